// Stand-in for Minecraft 1.20.6 ModelPart: a model part's visibility (no geometry).
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;

public final class ModelPart {
	public boolean visible = true;

	public void translateAndRotate(PoseStack poseStack) {}

	public void copyFrom(ModelPart modelPart) {}
}
