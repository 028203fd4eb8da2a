// Stand-in for Minecraft 1.20.6 SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
	public static final SoundEvent ARROW_SHOOT = register("entity.arrow.shoot");
	public static final SoundEvent GENERIC_EAT = register("entity.generic.eat");
	public static final SoundEvent PLAYER_ATTACK_CRIT = register("entity.player.attack.crit");
	public static final SoundEvent PLAYER_ATTACK_KNOCKBACK = register("entity.player.attack.knockback");
	public static final SoundEvent PLAYER_ATTACK_NODAMAGE = register("entity.player.attack.nodamage");
	public static final SoundEvent PLAYER_ATTACK_STRONG = register("entity.player.attack.strong");
	public static final SoundEvent PLAYER_ATTACK_SWEEP = register("entity.player.attack.sweep");
	public static final SoundEvent PLAYER_ATTACK_WEAK = register("entity.player.attack.weak");

	/**
	 * Only creates the event; Minecraft's also adds it to the sound event registry.
	 */
	static SoundEvent register(String name) {
		return SoundEvent.createVariableRangeEvent(new ResourceLocation(name));
	}
}
