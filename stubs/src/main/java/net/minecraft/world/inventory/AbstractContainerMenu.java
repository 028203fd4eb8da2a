// Stand-in for Minecraft 1.20.6 AbstractContainerMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;

public abstract class AbstractContainerMenu {
	protected AbstractContainerMenu(int containerId) {}

	/**
	 * This does nothing here; Minecraft sends changed slots to the menu's listeners.
	 */
	public void broadcastChanges() {}

	public void removed(Player player) {}
}
