// Stand-in for Minecraft 1.20.6 Item.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
	static final Map<Block, Item> BY_BLOCK = new HashMap<>();

	/**
	 * Properties are ignored; Minecraft takes components such as stack size from them.
	 */
	public Item(Properties properties) {}

	public static Item byBlock(Block block) { return BY_BLOCK.getOrDefault(block, Items.AIR); }

	@Override
	public Item asItem() { return this; }

	/**
	 * This always passes; Minecraft's base version starts eating when the item is food.
	 */
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		return InteractionResultHolder.pass(player.getItemInHand(hand));
	}

	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) { return stack; }

	public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {}

	public int getUseDuration(ItemStack stack) { return 0; }

	public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.NONE; }

	public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }

	@Override
	public String toString() { return BuiltInRegistries.ITEM.getKey(this).getPath(); }

	public static class Properties {
	}
}
