// Stand-in for Minecraft 1.20.6 EnderDragonPart (none are made here).
package net.minecraft.world.entity.boss;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;

public abstract class EnderDragonPart extends Entity {
	public final EnderDragon parentMob;

	/**
	 * Minecraft's constructor also takes a name and size.
	 */
	protected EnderDragonPart(EnderDragon parentMob) {
		super(parentMob.getType(), parentMob.level());
		this.parentMob = parentMob;
	}
}
