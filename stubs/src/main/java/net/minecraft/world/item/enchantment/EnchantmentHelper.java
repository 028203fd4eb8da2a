// Stand-in for Minecraft 1.20.6 EnchantmentHelper: nothing is enchanted here.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;

/**
 * Every bonus is zero and the post-hit effects do nothing here, whereas the game reads them from
 * the stack's enchantments.
 */
public class EnchantmentHelper {
	public static float getDamageBonus(ItemStack stack, EntityType<?> type) { return 0.0F; }

	public static int getKnockbackBonus(LivingEntity entity) { return 0; }

	public static int getFireAspect(LivingEntity entity) { return 0; }

	public static float getSweepingDamageRatio(LivingEntity entity) { return 0.0F; }

	public static void doPostHurtEffects(LivingEntity target, Entity attacker) {}

	public static void doPostDamageEffects(LivingEntity attacker, Entity target) {}
}
