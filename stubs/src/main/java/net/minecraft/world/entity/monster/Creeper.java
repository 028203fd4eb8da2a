// Stand-in for Minecraft 1.20.6 Creeper.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

/**
 * Minecraft's Creeper extends Monster instead.
 */
public class Creeper extends Mob {
	public Creeper(EntityType<? extends Creeper> type, Level level) {
		super(type, level);
	}
}
