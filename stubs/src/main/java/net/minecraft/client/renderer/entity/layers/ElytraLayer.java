// Stand-in for Minecraft 1.20.6 ElytraLayer.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.LivingEntity;

/**
 * Renders no elytra, unlike vanilla.
 */
public class ElytraLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
	public ElytraLayer(RenderLayerParent<T, M> renderer, EntityModelSet modelSet) { super(renderer); }
}
