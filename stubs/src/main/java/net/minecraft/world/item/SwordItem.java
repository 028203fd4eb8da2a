// Stand-in for Minecraft 1.20.6 SwordItem.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;

public class SwordItem extends Item {
	public SwordItem(Properties properties) {
		super(properties);
	}

	/**
	 * Unlike the game's sword, a hit here costs no durability.
	 */
	@Override
	public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) { return true; }
}
