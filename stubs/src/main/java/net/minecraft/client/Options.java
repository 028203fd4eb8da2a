// Stand-in for Minecraft 1.20.6 Options: the client settings, at their defaults.
package net.minecraft.client;

public class Options {
	public boolean hideGui;

	public float getBackgroundOpacity(float opacity) {
		return opacity;
	}
}
