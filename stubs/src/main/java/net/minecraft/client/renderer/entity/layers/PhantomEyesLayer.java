// Stand-in for Minecraft 1.20.6 PhantomEyesLayer.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.entity.RenderLayerParent;

/**
 * Renders no eyes, unlike vanilla.
 */
public class PhantomEyesLayer extends RenderLayer {
	public PhantomEyesLayer(RenderLayerParent renderer) { super(renderer); }
}
