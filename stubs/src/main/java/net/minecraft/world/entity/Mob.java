// Stand-in for Minecraft 1.20.6 Mob: no AI.
package net.minecraft.world.entity;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
	private final NonNullList<ItemStack> handItems = NonNullList.withSize(2, ItemStack.EMPTY), armorItems = NonNullList.withSize(4, ItemStack.EMPTY);
	private ItemStack bodyArmorItem = ItemStack.EMPTY;
	private boolean baby;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
	}

	@Override
	public Iterable<ItemStack> getArmorSlots() { return armorItems; }

	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return switch (slot.getType()) {
			case HAND -> handItems.get(slot.getIndex());
			case HUMANOID_ARMOR -> armorItems.get(slot.getIndex());
			default -> bodyArmorItem;
		};
	}

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		switch (slot.getType()) {
			case HAND -> handItems.set(slot.getIndex(), stack);
			case HUMANOID_ARMOR -> armorItems.set(slot.getIndex(), stack);
			default -> bodyArmorItem = stack;
		}
	}

	@Override
	public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }

	@Override
	public void aiStep() { updateSwingTime(); }

	@Override
	public boolean isBaby() { return baby; }

	public void setBaby(boolean baby) { this.baby = baby; }

	/**
	 * This does nothing here, while Minecraft's Mob stores the value in a synced flag that
	 * isAggressive reads.
	 */
	public void setAggressive(boolean aggressive) {}
}
