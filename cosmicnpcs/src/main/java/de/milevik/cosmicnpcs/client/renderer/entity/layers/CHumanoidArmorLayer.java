/*
 * Wraps the vanilla humanoid armor layer so that a layer built with slim set to false skips NPCs
 * whose model is minecraft:player_slim. Every other entity, and every NPC on a layer built with
 * slim set to true, gets armor rendered just as the parent layer does it.
 */
package de.milevik.cosmicnpcs.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import de.milevik.cosmicnpcs.common.entity.CosmicNPCEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class CHumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>> extends HumanoidArmorLayer<T, M, A> {

	/**
	 * Set once by the constructor; true marks this layer as the one allowed to draw armor on
	 * slim-model NPCs.
	 */
	boolean slim;
	public CHumanoidArmorLayer(boolean slim, RenderLayerParent<T, M> parent, A innerModel, A outerModel, ModelManager modelManager) {
		super(parent, innerModel, outerModel, modelManager);
		this.slim = slim;
	}

	@Override
	public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T livingEntity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
		// Slim NPCs only get armor from the slim layer.
		if (livingEntity instanceof CosmicNPCEntity npc) {
			// A new ResourceLocation is built on each call and compared by value, so only the
			// namespace and path have to match.
			if (npc.getModel().equals(new ResourceLocation("minecraft:player_slim")) && !this.slim) return;
		}
		super.render(poseStack, buffer, packedLight, livingEntity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch);
	}
}
