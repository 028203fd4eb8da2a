// Stand-in for Minecraft 1.20.6 ZombieVillagerModel: records its use; its hat can be hidden.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class ZombieVillagerModel<T extends LivingEntity> extends HumanoidModel<T> implements VillagerHeadModel {
	public ZombieVillagerModel(ModelPart root) { super(root); }

	public void hatVisible(boolean visible) { hat.visible = visible; }
}
