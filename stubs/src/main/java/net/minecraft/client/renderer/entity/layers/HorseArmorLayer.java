// Stand-in for Minecraft 1.20.6 HorseArmorLayer.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.entity.RenderLayerParent;

/**
 * Renders no horse armor, unlike vanilla.
 */
public class HorseArmorLayer extends RenderLayer {
	public HorseArmorLayer(RenderLayerParent renderer) { super(renderer); }
}
