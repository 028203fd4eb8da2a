// Stand-in for Minecraft 1.20.6 ResourceLocationException.
package net.minecraft;

public class ResourceLocationException extends RuntimeException {
	public ResourceLocationException(String message) { super(message); }
}
