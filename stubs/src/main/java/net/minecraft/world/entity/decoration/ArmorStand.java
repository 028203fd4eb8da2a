// Stand-in for Minecraft 1.20.6 ArmorStand (none are made here).
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public abstract class ArmorStand extends LivingEntity {
	protected ArmorStand(EntityType<? extends ArmorStand> type, Level level) {
		super(type, level);
	}

	public abstract boolean isMarker();
}
