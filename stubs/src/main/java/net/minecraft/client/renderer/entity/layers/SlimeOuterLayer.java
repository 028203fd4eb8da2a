// Stand-in for Minecraft 1.20.6 SlimeOuterLayer.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.entity.RenderLayerParent;

/**
 * Renders no outer body, unlike vanilla.
 */
public class SlimeOuterLayer extends RenderLayer {
	public SlimeOuterLayer(RenderLayerParent renderer) { super(renderer); }
}
