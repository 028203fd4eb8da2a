// Stand-in for Minecraft 1.20.6 SoundEvent.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
	/**
	 * The location is not kept; Minecraft's SoundEvent stores it.
	 */
	private SoundEvent(ResourceLocation location) {}

	public static SoundEvent createVariableRangeEvent(ResourceLocation location) {
		return new SoundEvent(location);
	}
}
