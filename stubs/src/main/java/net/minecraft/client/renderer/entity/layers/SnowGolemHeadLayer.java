// Stand-in for Minecraft 1.20.6 SnowGolemHeadLayer.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.entity.RenderLayerParent;

/**
 * Renders no pumpkin head, unlike vanilla.
 */
public class SnowGolemHeadLayer extends RenderLayer {
	public SnowGolemHeadLayer(RenderLayerParent renderer) { super(renderer); }
}
