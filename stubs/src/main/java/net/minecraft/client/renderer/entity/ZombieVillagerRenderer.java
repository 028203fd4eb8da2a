// Stand-in for Minecraft 1.20.6 ZombieVillagerRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ZombieVillagerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.layers.VillagerProfessionLayer;
import net.minecraft.world.entity.monster.ZombieVillager;

/**
 * Vanilla extends HumanoidMobRenderer and also adds a humanoid armor layer.
 */
public class ZombieVillagerRenderer extends MobRenderer<ZombieVillager, ZombieVillagerModel<ZombieVillager>> {
	public ZombieVillagerRenderer(EntityRendererProvider.Context context) {
		super(context, new ZombieVillagerModel<>(new ModelPart()), 0.5F, "zombie_villager/zombie_villager");
		addLayer(new VillagerProfessionLayer(this));
	}
}
