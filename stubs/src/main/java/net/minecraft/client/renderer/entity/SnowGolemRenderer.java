// Stand-in for Minecraft 1.20.6 SnowGolemRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.SnowGolemModel;
import net.minecraft.client.renderer.entity.layers.SnowGolemHeadLayer;
import net.minecraft.world.entity.animal.SnowGolem;

public class SnowGolemRenderer extends MobRenderer<SnowGolem, SnowGolemModel<SnowGolem>> {
	public SnowGolemRenderer(EntityRendererProvider.Context context) {
		// Vanilla bakes the model through the context.
		super(context, new SnowGolemModel<>(), 0.5F, "snow_golem");
		addLayer(new SnowGolemHeadLayer(this));
	}
}
