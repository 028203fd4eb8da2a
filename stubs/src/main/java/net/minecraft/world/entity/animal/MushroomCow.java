// Stand-in for Minecraft 1.20.6 MushroomCow.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

/**
 * Minecraft's MushroomCow extends Cow instead.
 */
public class MushroomCow extends Mob {
	public MushroomCow(EntityType<? extends MushroomCow> type, Level level) {
		super(type, level);
	}
}
