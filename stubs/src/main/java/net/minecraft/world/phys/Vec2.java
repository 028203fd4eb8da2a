// Stand-in for Minecraft 1.20.6 Vec2.
package net.minecraft.world.phys;

public class Vec2 {
	public Vec2(float x, float y) {}
}
