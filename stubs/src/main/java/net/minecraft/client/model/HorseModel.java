// Stand-in for Minecraft 1.20.6 HorseModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class HorseModel<T extends Entity> extends EntityModel<T> {
	/**
	 * Ignores root, from which Minecraft builds the horse's parts.
	 */
	public HorseModel(ModelPart root) {}
}
