// Stand-in for Minecraft 1.20.6 net.minecraft.ResourceLocationException.
package net.minecraft;

public class ResourceLocationException extends RuntimeException {
	public ResourceLocationException(String message) { super(message); }
}
