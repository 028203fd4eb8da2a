// Stand-in for Minecraft 1.20.6 SheepFurModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class SheepFurModel<T extends Entity> extends EntityModel<T> {
	/**
	 * Ignores root, from which Minecraft builds the fur's parts.
	 */
	public SheepFurModel(ModelPart root) {}
}
