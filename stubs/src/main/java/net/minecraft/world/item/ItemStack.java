// Stand-in for Minecraft 1.20.6 ItemStack: saved as {id, count}.
package net.minecraft.world.item;

import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack((Void) null);
	@Nullable
	private final Item item;
	private int count;

	private ItemStack(Void unused) {
		item = null;
	}

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item.asItem();
		this.count = count;
	}

	public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }

	public Item getItem() { return isEmpty() ? Items.AIR : item; }

	public int getCount() { return isEmpty() ? 0 : count; }

	public void setCount(int count) {
		if (this != EMPTY) {
			this.count = count;
		}
	}

	public void grow(int amount) { setCount(count + amount); }

	public void shrink(int amount) { grow(-amount); }

	public void consume(int amount, @Nullable LivingEntity entity) {
		if (entity == null || !entity.hasInfiniteMaterials()) {
			shrink(amount);
		}
	}

	public ItemStack copy() { return copyWithCount(count); }

	public ItemStack copyWithCount(int count) { return isEmpty() ? EMPTY : new ItemStack(item, count); }

	/**
	 * Only the item and the count are compared; Minecraft also compares data components.
	 */
	public static boolean matches(ItemStack a, ItemStack b) { return a.getItem() == b.getItem() && a.getCount() == b.getCount(); }

	/**
	 * This is always 0; Minecraft reads the stack's damage component.
	 */
	public int getDamageValue() { return 0; }

	public boolean is(TagKey<Item> tag) { return Items.TAGS.getOrDefault(tag, Set.of()).contains(getItem()); }

	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return getItem().use(level, player, hand); }

	public ItemStack finishUsingItem(Level level, LivingEntity entity) { return getItem().finishUsingItem(this, level, entity); }

	public void releaseUsing(Level level, LivingEntity entity, int timeLeft) { getItem().releaseUsing(this, level, entity, timeLeft); }

	public int getUseDuration() { return getItem().getUseDuration(this); }

	public UseAnim getUseAnimation() { return getItem().getUseAnimation(this); }

	public void hurtEnemy(LivingEntity target, Player attacker) { getItem().hurtEnemy(this, target, attacker); }

	public CompoundTag save(HolderLookup.Provider registries) { return (CompoundTag) save(registries, new CompoundTag()); }

	public Tag save(HolderLookup.Provider registries, Tag output) {
		if (isEmpty()) {
			throw new IllegalStateException("Cannot encode empty ItemStack");
		}
		CompoundTag tag = (CompoundTag) output;
		tag.putString("id", BuiltInRegistries.ITEM.getKey(item).toString());
		tag.putInt("count", count);
		return tag;
	}

	public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
		Item item = BuiltInRegistries.ITEM.getOptional(ResourceLocation.tryParse(tag.getString("id"))).orElse(Items.AIR);
		return item == Items.AIR ? EMPTY : new ItemStack(item, tag.contains("count") ? tag.getInt("count") : 1);
	}

	@Override
	public String toString() { return getCount() + " " + getItem(); }
}
