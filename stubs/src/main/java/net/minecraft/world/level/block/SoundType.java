// Stand-in for Minecraft 1.20.6 SoundType.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
	public static final SoundType STONE = new SoundType(1.0F, 1.0F, "stone");
	public static final SoundType WOOD = new SoundType(1.0F, 1.0F, "wood");
	public static final SoundType GRAVEL = new SoundType(1.0F, 1.0F, "gravel");
	public static final SoundType GRASS = new SoundType(1.0F, 1.0F, "grass");
	private final float volume, pitch;
	private final SoundEvent placeSound;

	private SoundType(float volume, float pitch, String name) {
		this.volume = volume;
		this.pitch = pitch;
		// Only a place sound exists here, whereas the game's sound type also carries break, step,
		// hit and fall sounds.
		placeSound = SoundEvent.createVariableRangeEvent(new ResourceLocation("block." + name + ".place"));
	}

	public float getVolume() { return volume; }

	public float getPitch() { return pitch; }

	public SoundEvent getPlaceSound() { return placeSound; }
}
