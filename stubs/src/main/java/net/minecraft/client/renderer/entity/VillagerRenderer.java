// Stand-in for Minecraft 1.20.6 VillagerRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.renderer.entity.layers.CustomHeadLayer;
import net.minecraft.client.renderer.entity.layers.VillagerProfessionLayer;
import net.minecraft.world.entity.npc.Villager;

public class VillagerRenderer extends MobRenderer<Villager, VillagerModel<Villager>> {
	public VillagerRenderer(EntityRendererProvider.Context context) {
		super(context, new VillagerModel<>(), 0.5F, "villager/villager");
		addLayer(new CustomHeadLayer<>(this, context.getModelSet(), context.getItemInHandRenderer()));
		// Vanilla also adds a crossed-arms item layer here.
		addLayer(new VillagerProfessionLayer(this));
	}
}
