// Stand-in for Minecraft 1.20.6 HorseRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HorseModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.layers.HorseArmorLayer;
import net.minecraft.world.entity.animal.horse.Horse;

public class HorseRenderer extends MobRenderer<Horse, HorseModel<Horse>> {
	public HorseRenderer(EntityRendererProvider.Context context) {
		// One fixed texture; Minecraft picks it from the horse's variant.
		super(context, new HorseModel<>(new ModelPart()), 0.75F, "horse/horse_white");
		addLayer(new HorseArmorLayer(this));
	}
}
