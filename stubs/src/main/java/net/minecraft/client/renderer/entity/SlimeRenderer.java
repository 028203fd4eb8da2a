// Stand-in for Minecraft 1.20.6 SlimeRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.SlimeModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.layers.SlimeOuterLayer;
import net.minecraft.world.entity.monster.Slime;

public class SlimeRenderer extends MobRenderer<Slime, SlimeModel<Slime>> {
	public SlimeRenderer(EntityRendererProvider.Context context) {
		// Vanilla bakes this part through the context.
		super(context, new SlimeModel<>(new ModelPart()), 0.25F, "slime/slime");
		addLayer(new SlimeOuterLayer(this));
	}
}
