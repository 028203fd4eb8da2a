// Stand-in for Minecraft 1.20.6 EndermanRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EndermanModel;
import net.minecraft.client.renderer.entity.layers.EnderEyesLayer;
import net.minecraft.world.entity.monster.EnderMan;

public class EndermanRenderer extends MobRenderer<EnderMan, EndermanModel<EnderMan>> {
	public EndermanRenderer(EntityRendererProvider.Context context) {
		super(context, new EndermanModel<>(), 0.5F, "enderman/enderman");
		// Minecraft also adds a carried block layer.
		addLayer(new EnderEyesLayer(this));
	}
}
