// Stand-in for Minecraft 1.20.6 Arrow.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * No potion contents or effects, unlike Minecraft's Arrow.
 */
public class Arrow extends AbstractArrow {
	public Arrow(EntityType<? extends Arrow> type, Level level) {
		super(type, level);
	}

	public Arrow(Level level, LivingEntity owner, ItemStack pickupItemStack) {
		super(EntityType.ARROW, owner, level, pickupItemStack);
	}
}
