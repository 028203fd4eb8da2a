// Stand-in for Minecraft 1.20.6 VillagerModel: records its use; its hat can be hidden.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class VillagerModel<T extends Entity> extends EntityModel<T> implements VillagerHeadModel {
	private final ModelPart hat = new ModelPart();

	public void hatVisible(boolean visible) { hat.visible = visible; }
}
