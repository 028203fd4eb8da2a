// Stand-in for Minecraft 1.20.6 ItemDisplayContext.
package net.minecraft.world.item;

public enum ItemDisplayContext {
	HEAD
}
