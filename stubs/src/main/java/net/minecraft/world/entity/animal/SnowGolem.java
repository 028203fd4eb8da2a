// Stand-in for Minecraft 1.20.6 SnowGolem.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

/**
 * Minecraft's SnowGolem extends AbstractGolem instead.
 */
public class SnowGolem extends Mob {
	public SnowGolem(EntityType<? extends SnowGolem> type, Level level) {
		super(type, level);
	}
}
