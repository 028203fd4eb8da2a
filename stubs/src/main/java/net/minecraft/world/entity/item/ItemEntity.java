// Stand-in for Minecraft 1.20.6 ItemEntity: does not move.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
	private ItemStack item = ItemStack.EMPTY;
	private int pickupDelay;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
		super(type, level);
	}

	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
		this(EntityType.ITEM, level);
		setPos(x, y, z);
		setItem(stack);
		setDeltaMovement(random.nextDouble() * 0.2 - 0.1, 0.2, random.nextDouble() * 0.2 - 0.1);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {}

	@Override
	public void tick() {
		super.tick();
		if (pickupDelay > 0 && pickupDelay != 32767) {
			pickupDelay--;
		}
	}

	public ItemStack getItem() { return item; }

	public void setItem(ItemStack stack) { item = stack; }

	public void setPickUpDelay(int ticks) { pickupDelay = ticks; }

	public boolean hasPickUpDelay() { return pickupDelay > 0; }

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		// Only Item is saved; Minecraft also saves age, health, pickup delay and owner.
		tag.put("Item", item.save(registryAccess()));
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		setItem(ItemStack.parseOptional(registryAccess(), tag.getCompound("Item")));
	}
}
