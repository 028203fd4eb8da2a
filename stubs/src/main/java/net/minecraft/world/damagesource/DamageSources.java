// Stand-in for Minecraft 1.20.6 DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
	/**
	 * Each call here builds a new source, while Minecraft's DamageSources returns one cached
	 * instance for each of these types.
	 */
	public DamageSource inFire() { return new DamageSource(DamageTypes.IN_FIRE, null, null); }

	public DamageSource onFire() { return new DamageSource(DamageTypes.ON_FIRE, null, null); }

	public DamageSource lava() { return new DamageSource(DamageTypes.LAVA, null, null); }

	public DamageSource drown() { return new DamageSource(DamageTypes.DROWN, null, null); }

	public DamageSource fall() { return new DamageSource(DamageTypes.FALL, null, null); }

	public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(DamageTypes.MOB_ATTACK, mob, mob); }
}
