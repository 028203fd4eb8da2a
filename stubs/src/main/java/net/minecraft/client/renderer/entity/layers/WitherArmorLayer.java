// Stand-in for Minecraft 1.20.6 WitherArmorLayer.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.entity.RenderLayerParent;

/**
 * Renders no armor aura, unlike vanilla.
 */
public class WitherArmorLayer extends RenderLayer {
	public WitherArmorLayer(RenderLayerParent renderer) { super(renderer); }
}
