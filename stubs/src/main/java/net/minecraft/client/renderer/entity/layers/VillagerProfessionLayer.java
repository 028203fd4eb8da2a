// Stand-in for Minecraft 1.20.6 VillagerProfessionLayer.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.entity.RenderLayerParent;

/**
 * Renders no profession overlays, unlike vanilla.
 */
public class VillagerProfessionLayer extends RenderLayer {
	public VillagerProfessionLayer(RenderLayerParent renderer) { super(renderer); }
}
