// Stand-in for Minecraft 1.20.6 SpiderEyesLayer.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.entity.RenderLayerParent;

/**
 * Renders no eyes, unlike vanilla.
 */
public class SpiderEyesLayer extends RenderLayer {
	public SpiderEyesLayer(RenderLayerParent renderer) { super(renderer); }
}
