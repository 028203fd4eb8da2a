// Stand-in for Minecraft 1.20.6 CowModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/**
 * The head is a fresh part, where Minecraft's cow takes it from a baked root.
 */
public class CowModel<T extends Entity> extends EntityModel<T> {
	private final ModelPart head = new ModelPart();

	public ModelPart getHead() { return head; }
}
