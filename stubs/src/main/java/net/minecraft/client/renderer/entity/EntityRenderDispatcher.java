// Stand-in for Minecraft 1.20.6 EntityRenderDispatcher: the renderer of each entity type.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
	private Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();
	public Entity crosshairPickEntity;

	public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
		// Built on first use, after the mods have registered their renderers.
		if (renderers.isEmpty()) {
			renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(this));
		}
		return (EntityRenderer<? super T>) renderers.get(entity.getType());
	}

	public <E extends Entity> void render(E entity, double x, double y, double z, float rotationYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		// Only calls the renderer; Minecraft also translates to x, y, z and draws shadow and fire.
		getRenderer(entity).render(entity, rotationYaw, partialTicks, poseStack, buffer, packedLight);
	}

	/**
	 * An identity rotation, not the camera's.
	 */
	public Quaternionf cameraOrientation() { return new Quaternionf(); }

	public double distanceToSqr(Entity entity) { return entity.distanceToSqr(Minecraft.getInstance().getCameraEntity()); }
}
