// Stand-in for Minecraft 1.20.6 Horse.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

/**
 * Minecraft's Horse extends AbstractHorse instead.
 */
public class Horse extends Mob {
	public Horse(EntityType<? extends Horse> type, Level level) {
		super(type, level);
	}
}
