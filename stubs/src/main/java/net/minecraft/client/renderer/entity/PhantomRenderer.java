// Stand-in for Minecraft 1.20.6 PhantomRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.PhantomModel;
import net.minecraft.client.renderer.entity.layers.PhantomEyesLayer;
import net.minecraft.world.entity.monster.Phantom;

public class PhantomRenderer extends MobRenderer<Phantom, PhantomModel<Phantom>> {
	public PhantomRenderer(EntityRendererProvider.Context context) {
		// Vanilla bakes the model through the context.
		super(context, new PhantomModel<>(), 0.75F, "phantom");
		addLayer(new PhantomEyesLayer(this));
	}
}
