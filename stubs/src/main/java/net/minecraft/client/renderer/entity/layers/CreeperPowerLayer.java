// Stand-in for Minecraft 1.20.6 CreeperPowerLayer.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.entity.RenderLayerParent;

/**
 * Renders no charged aura, unlike vanilla.
 */
public class CreeperPowerLayer extends RenderLayer {
	public CreeperPowerLayer(RenderLayerParent renderer) { super(renderer); }
}
