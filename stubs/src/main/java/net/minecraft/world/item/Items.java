// Stand-in for Minecraft 1.20.6 Items.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.*;
import net.minecraft.tags.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;

/**
 * Tag contents are fixed here and hold only the dyeable tag, whereas the game fills item tags from
 * data packs.
 */
public class Items {
	public static final Item AIR = registerBlock(Blocks.AIR);
	public static final Item STONE = registerBlock(Blocks.STONE);
	public static final Item GRASS_BLOCK = registerBlock(Blocks.GRASS_BLOCK);
	public static final Item DIRT = registerBlock(Blocks.DIRT);
	public static final Item OAK_PLANKS = registerBlock(Blocks.OAK_PLANKS);
	public static final Item BROWN_MUSHROOM = registerBlock(Blocks.BROWN_MUSHROOM);
	public static final Item RED_MUSHROOM = registerBlock(Blocks.RED_MUSHROOM);
	public static final Item CARVED_PUMPKIN = registerBlock(Blocks.CARVED_PUMPKIN);
	public static final Item OAK_DOOR = registerBlock(Blocks.OAK_DOOR);
	public static final Item OAK_SIGN = registerBlock(Blocks.OAK_SIGN);
	/**
	 * Eating is coded into the item here, with 32 ticks and the eat animation, whereas the game's
	 * apple is a plain item with food properties.
	 */
	public static final Item APPLE = register("apple", new Item(new Item.Properties()) {
		@Override
		public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
			player.startUsingItem(hand);
			return InteractionResultHolder.consume(player.getItemInHand(hand));
		}

		@Override
		public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
			level.playSound(null, entity.getX(), entity.getY(), entity.getZ(), SoundEvents.GENERIC_EAT, SoundSource.NEUTRAL, 1.0F, 1.0F);
			return entity.eat(level, stack);
		}

		@Override
		public int getUseDuration(ItemStack stack) { return 32; }

		@Override
		public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.EAT; }
	});
	public static final Item BOW = register("bow", new BowItem(new Item.Properties()));
	public static final Item ARROW = register("arrow", new ArrowItem(new Item.Properties()));
	public static final Item IRON_SWORD = register("iron_sword", new SwordItem(new Item.Properties()));
	public static final Item LEATHER_HELMET = armor("leather_helmet", ArmorItem.Type.HELMET);
	public static final Item LEATHER_CHESTPLATE = armor("leather_chestplate", ArmorItem.Type.CHESTPLATE);
	public static final Item LEATHER_LEGGINGS = armor("leather_leggings", ArmorItem.Type.LEGGINGS);
	public static final Item LEATHER_BOOTS = armor("leather_boots", ArmorItem.Type.BOOTS);
	public static final Item IRON_HELMET = armor("iron_helmet", ArmorItem.Type.HELMET);
	public static final Item IRON_CHESTPLATE = armor("iron_chestplate", ArmorItem.Type.CHESTPLATE);
	public static final Item IRON_LEGGINGS = armor("iron_leggings", ArmorItem.Type.LEGGINGS);
	public static final Item IRON_BOOTS = armor("iron_boots", ArmorItem.Type.BOOTS);
	public static final Item IRON_HORSE_ARMOR = register("iron_horse_armor", new AnimalArmorItem("iron", new Item.Properties()));
	public static final Item LEATHER_HORSE_ARMOR = register("leather_horse_armor", new AnimalArmorItem("leather", new Item.Properties()));
	public static final Item CROSSBOW = register("crossbow", new CrossbowItem(new Item.Properties()));
	static final Map<TagKey<Item>, Set<Item>> TAGS = Map.of(ItemTags.DYEABLE, Set.of(LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS, LEATHER_HORSE_ARMOR));

	private static Item armor(String id, ArmorItem.Type type) {
		return register(id, new ArmorItem(type, new Item.Properties()));
	}

	private static Item registerBlock(Block block) {
		Item item = register(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, new Item.Properties()));
		Item.BY_BLOCK.put(block, item);
		return item;
	}

	private static Item register(String id, Item item) {
		return Registry.register(BuiltInRegistries.ITEM, id, item);
	}
}
