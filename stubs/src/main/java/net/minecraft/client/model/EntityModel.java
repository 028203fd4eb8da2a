// Stand-in for Minecraft 1.20.6 EntityModel: a model's animation state; drawing records its use.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.RenderLog;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
	public float attackTime;
	public boolean riding;
	public boolean young = true;

	public RenderType renderType(ResourceLocation location) { return RenderType.entityCutoutNoCull(location); }

	public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Only records the model class, colour and age in RenderLog; in Minecraft this method is
		// abstract and models draw vertices.
		RenderLog.add("model " + getClass().getSimpleName() + " " + red + " " + green + " " + blue + " " + alpha + (young ? " young" : ""));
	}

	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {}

	public void prepareMobModel(T entity, float limbSwing, float limbSwingAmount, float partialTick) {}

	public void copyPropertiesTo(EntityModel<T> otherModel) {
		otherModel.attackTime = attackTime;
		otherModel.riding = riding;
		otherModel.young = young;
	}
}
