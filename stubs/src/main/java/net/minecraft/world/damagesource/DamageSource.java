// Stand-in for Minecraft 1.20.6 DamageSource.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
	/**
	 * This stub keeps none of its arguments, while Minecraft's DamageSource stores its type and
	 * both entities and reports them back.
	 */
	public DamageSource(ResourceKey<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {}
}
