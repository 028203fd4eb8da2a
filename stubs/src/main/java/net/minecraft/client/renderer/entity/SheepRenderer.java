// Stand-in for Minecraft 1.20.6 SheepRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.SheepModel;
import net.minecraft.client.renderer.entity.layers.SheepFurLayer;
import net.minecraft.world.entity.animal.Sheep;

public class SheepRenderer extends MobRenderer<Sheep, SheepModel<Sheep>> {
	public SheepRenderer(EntityRendererProvider.Context context) {
		// Vanilla bakes the model through the context.
		super(context, new SheepModel<>(), 0.7F, "sheep/sheep");
		addLayer(new SheepFurLayer(this));
	}
}
