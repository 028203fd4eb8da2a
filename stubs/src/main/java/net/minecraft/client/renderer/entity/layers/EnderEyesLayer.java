// Stand-in for Minecraft 1.20.6 EnderEyesLayer.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.entity.RenderLayerParent;

/**
 * Renders no eyes, unlike vanilla.
 */
public class EnderEyesLayer extends RenderLayer {
	public EnderEyesLayer(RenderLayerParent renderer) { super(renderer); }
}
