// Stand-in for Minecraft 1.20.6 PlayerModelPart.
package net.minecraft.world.entity.player;

public enum PlayerModelPart {
	CAPE
}
