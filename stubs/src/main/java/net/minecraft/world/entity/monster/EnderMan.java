// Stand-in for Minecraft 1.20.6 EnderMan.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

/**
 * Minecraft's EnderMan extends Monster instead.
 */
public class EnderMan extends Mob {
	public EnderMan(EntityType<? extends EnderMan> type, Level level) {
		super(type, level);
	}
}
