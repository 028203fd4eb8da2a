// Stand-in for Minecraft 1.20.6 Spider.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

/**
 * Minecraft's Spider extends Monster instead.
 */
public class Spider extends Mob {
	public Spider(EntityType<? extends Spider> type, Level level) {
		super(type, level);
	}
}
