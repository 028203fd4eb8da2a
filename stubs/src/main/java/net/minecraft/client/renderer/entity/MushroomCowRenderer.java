// Stand-in for Minecraft 1.20.6 MushroomCowRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.CowModel;
import net.minecraft.client.renderer.entity.layers.MushroomCowMushroomLayer;
import net.minecraft.world.entity.animal.MushroomCow;

public class MushroomCowRenderer extends MobRenderer<MushroomCow, CowModel<MushroomCow>> {
	public MushroomCowRenderer(EntityRendererProvider.Context context) {
		// Always the red texture; Minecraft picks it by variant.
		super(context, new CowModel<>(), 0.7F, "cow/red_mooshroom");
		addLayer(new MushroomCowMushroomLayer(this));
	}
}
