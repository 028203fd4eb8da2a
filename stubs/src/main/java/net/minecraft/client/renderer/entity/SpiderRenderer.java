// Stand-in for Minecraft 1.20.6 SpiderRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.SpiderModel;
import net.minecraft.client.renderer.entity.layers.SpiderEyesLayer;
import net.minecraft.world.entity.monster.Spider;

public class SpiderRenderer extends MobRenderer<Spider, SpiderModel<Spider>> {
	public SpiderRenderer(EntityRendererProvider.Context context) {
		// Vanilla bakes the model through the context.
		super(context, new SpiderModel<>(), 0.8F, "spider/spider");
		addLayer(new SpiderEyesLayer(this));
	}
}
