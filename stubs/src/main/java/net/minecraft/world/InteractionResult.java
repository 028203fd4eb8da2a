// Stand-in for Minecraft 1.20.6 InteractionResult.
package net.minecraft.world;

public enum InteractionResult {
	CONSUME, PASS
}
