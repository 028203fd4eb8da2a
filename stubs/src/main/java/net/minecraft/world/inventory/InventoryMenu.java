// Stand-in for Minecraft 1.20.6 InventoryMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.*;

public class InventoryMenu extends AbstractContainerMenu {
	public InventoryMenu(Inventory inventory, boolean active, Player owner) {
		// No slots are added; Minecraft's menu holds crafting, armor and inventory slots.
		super(0);
	}
}
