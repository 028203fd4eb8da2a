// Stand-in for NeoForge 20.6 ArrowLooseEvent: a player lets go of a drawn bow.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.ICancellableEvent;

public class ArrowLooseEvent extends PlayerEvent implements ICancellableEvent {
	private final Level level;
	private final int charge;

	/**
	 * Drops bow and hasAmmo; NeoForge exposes both via getBow, hasAmmo.
	 */
	public ArrowLooseEvent(Player player, ItemStack bow, Level level, int charge, boolean hasAmmo) {
		super(player);
		this.level = level;
		this.charge = charge;
	}

	public Level getLevel() {
		return level;
	}

	public int getCharge() {
		return charge;
	}
}
