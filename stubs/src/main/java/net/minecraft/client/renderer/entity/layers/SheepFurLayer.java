// Stand-in for Minecraft 1.20.6 SheepFurLayer.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.entity.RenderLayerParent;

/**
 * Renders no wool, unlike vanilla.
 */
public class SheepFurLayer extends RenderLayer {
	public SheepFurLayer(RenderLayerParent renderer) { super(renderer); }
}
