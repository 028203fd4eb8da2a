// Stand-in for Minecraft 1.20.6 BlockRenderDispatcher: records each block drawn.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderLog;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
	public void renderSingleBlock(BlockState state, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
		// Logs the block id instead of drawing the block.
		RenderLog.add("block " + BuiltInRegistries.BLOCK.getKey(state.getBlock()));
	}
}
