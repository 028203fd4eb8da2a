// Stand-in for Minecraft 1.20.6 SoundSource.
package net.minecraft.sounds;

public enum SoundSource {
	BLOCKS, NEUTRAL, PLAYERS
}
