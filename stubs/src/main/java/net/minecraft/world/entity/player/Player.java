// Stand-in for Minecraft 1.20.6 Player.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;
import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory(this);
	public final InventoryMenu inventoryMenu;
	public AbstractContainerMenu containerMenu;
	private final GameProfile gameProfile;

	public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
		super(EntityType.PLAYER, level);
		setUUID(gameProfile.getId());
		this.gameProfile = gameProfile;
		inventoryMenu = new InventoryMenu(inventory, !level.isClientSide, this);
		containerMenu = inventoryMenu;
		absMoveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0.0F);
	}

	public abstract boolean isSpectator();

	public abstract boolean isCreative();

	@Override
	public boolean hasInfiniteMaterials() { return isCreative(); }

	public Inventory getInventory() { return inventory; }

	public GameProfile getGameProfile() { return gameProfile; }

	@Override
	public Component getName() { return Component.literal(gameProfile.getName()); }

	/**
	 * This is always true; Minecraft checks the player's skin customisation flags.
	 */
	public boolean isModelPartShown(PlayerModelPart part) { return true; }

	public OptionalInt openMenu(MenuProvider menu) { return OptionalInt.empty(); }

	public void closeContainer() { containerMenu = inventoryMenu; }

	@Override
	public void aiStep() { updateSwingTime(); }

	/**
	 * includeThrowerName is ignored and an empty stack still spawns an entity; Minecraft returns
	 * null for an empty stack and records the thrower when the flag is set.
	 */
	public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
		ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
		item.setPickUpDelay(40);
		item.setDeltaMovement(getLookAngle().scale(0.3).add(0.0, 0.1, 0.0));
		level().addFreshEntity(item);
		return item;
	}

	@Override
	public Iterable<ItemStack> getArmorSlots() { return inventory.armor; }

	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : slot == EquipmentSlot.OFFHAND ? inventory.offhand.get(0)
				: slot.getType() == EquipmentSlot.Type.HUMANOID_ARMOR ? inventory.armor.get(slot.getIndex()) : ItemStack.EMPTY;
	}

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		if (slot == EquipmentSlot.MAINHAND) {
			inventory.items.set(inventory.selected, stack);
		} else if (slot == EquipmentSlot.OFFHAND) {
			inventory.offhand.set(0, stack);
		} else if (slot.getType() == EquipmentSlot.Type.HUMANOID_ARMOR) {
			inventory.armor.set(slot.getIndex(), stack);
		}
	}

	/**
	 * This is fixed to RIGHT; Minecraft reads the player's main-arm setting.
	 */
	@Override
	public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }
}
