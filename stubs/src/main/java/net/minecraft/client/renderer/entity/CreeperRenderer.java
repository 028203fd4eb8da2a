// Stand-in for Minecraft 1.20.6 CreeperRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.CreeperModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.layers.CreeperPowerLayer;
import net.minecraft.world.entity.monster.Creeper;

public class CreeperRenderer extends MobRenderer<Creeper, CreeperModel<Creeper>> {
	public CreeperRenderer(EntityRendererProvider.Context context) {
		// An unbaked model; Minecraft bakes the creeper layer.
		super(context, new CreeperModel<>(new ModelPart()), 0.5F, "creeper/creeper");
		addLayer(new CreeperPowerLayer(this));
	}
}
