// Stand-in for Minecraft 1.20.6 WitherBossModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class WitherBossModel<T extends Entity> extends EntityModel<T> {
	/**
	 * Ignores root, from which Minecraft builds the wither's parts.
	 */
	public WitherBossModel(ModelPart root) {}
}
