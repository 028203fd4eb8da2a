// Stand-in for Minecraft 1.20.6 MobRenderer: a mob's model, layers and texture (by its path under textures/entity).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, M extends EntityModel<T>> extends LivingEntityRenderer<T, M> {
	private final ResourceLocation texture;

	public MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius, String texture) {
		super(context, model, shadowRadius);
		this.texture = new ResourceLocation("textures/entity/" + texture + ".png");
	}

	public ResourceLocation getTextureLocation(T entity) { return texture; }
}
