// Stand-in for Minecraft 1.20.6 SnowGolemModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class SnowGolemModel<T extends Entity> extends EntityModel<T> {
	/**
	 * A fresh part; Minecraft's comes from the baked root.
	 */
	private final ModelPart head = new ModelPart();

	public ModelPart getHead() { return head; }
}
