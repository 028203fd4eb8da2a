// Stand-in for NeoForge 20.6 PlayerContainerEvent: a player opens or closes a container.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class PlayerContainerEvent extends PlayerEvent {
	/**
	 * The container is dropped here; NeoForge returns it from getContainer.
	 */
	public PlayerContainerEvent(Player player, AbstractContainerMenu container) {
		super(player);
	}

	public static class Open extends PlayerContainerEvent {
		public Open(Player player, AbstractContainerMenu container) {
			super(player, container);
		}
	}

	public static class Close extends PlayerContainerEvent {
		public Close(Player player, AbstractContainerMenu container) {
			super(player, container);
		}
	}
}
