// Stand-in for Minecraft 1.20.6 MushroomCowMushroomLayer.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.entity.RenderLayerParent;

/**
 * Renders no mushrooms, unlike vanilla.
 */
public class MushroomCowMushroomLayer extends RenderLayer {
	public MushroomCowMushroomLayer(RenderLayerParent renderer) { super(renderer); }
}
