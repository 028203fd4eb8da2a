// Stand-in for Minecraft 1.20.6 Sheep.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

public class Sheep extends Mob {
	private DyeColor color = DyeColor.WHITE;

	public Sheep(EntityType<? extends Sheep> type, Level level) {
		super(type, level);
	}

	public static float[] getColorArray(DyeColor color) {
		if (color == DyeColor.WHITE) {
			return new float[] {0.9019608F, 0.9019608F, 0.9019608F};
		}
		float[] diffuse = color.getTextureDiffuseColors();
		return new float[] {diffuse[0] * 0.75F, diffuse[1] * 0.75F, diffuse[2] * 0.75F};
	}

	/**
	 * This is always WHITE because the stub has no setter; Minecraft keeps the wool colour in
	 * synced data that can be changed.
	 */
	public DyeColor getColor() { return color; }
}
