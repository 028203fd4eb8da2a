/*
 * Draws three copies of one block state as a render layer on a cow-model entity, choosing the
 * block once at construction from the npc's MushroomBlock setting. The constructor scans the block
 * registry for a key equal to that setting and keeps the red mushroom default state when none
 * matches. Each render places two blocks from a fixed offset in the parent's frame and a third
 * relative to the parent model's head, using the entity's overlay so the hurt tint applies to them
 * too.
 */
package de.milevik.cosmicnpcs.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import de.milevik.cosmicnpcs.common.entity.CosmicNPCEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.CowModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * A layer for mooshroom mushrooms
 * 
 *
 * @param <T> MushroomCow
 */
@OnlyIn(Dist.CLIENT)
public class CMooshroomMushroomLayer<T extends MushroomCow> extends RenderLayer<T, CowModel<T>> {
    /**
     * Set only in the constructor and reused every frame; it starts as the red mushroom, so it is
     * never null.
     */
    BlockState block;

    public CMooshroomMushroomLayer(RenderLayerParent<T, CowModel<T>> rendererIn, CosmicNPCEntity npc) {
        super(rendererIn);
        // A value without a namespace such as "brown_mushroom" parses into the minecraft
        // namespace.
        ResourceLocation loc = new ResourceLocation(npc.getSettings().getString("MushroomBlock"));
        this.block = Blocks.RED_MUSHROOM.defaultBlockState();
        // The loop does not stop early, but registry keys are unique, so at most one block
        // matches.
        for (Block block : BuiltInRegistries.BLOCK) {
            if (BuiltInRegistries.BLOCK.getKey(block).equals(loc)) {
                this.block = block.defaultBlockState();
            }
        }
    }

    /**
     * Runs inside the parent renderer's pushed and flipped pose, so these offsets are in the
     * parent model's frame.
     */
    public void render(PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn, T entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Nothing is drawn when either isBaby or isInvisible is true.
        if (!entitylivingbaseIn.isBaby() && !entitylivingbaseIn.isInvisible()) {
            BlockRenderDispatcher blockrendererdispatcher = Minecraft.getInstance().getBlockRenderer();
            BlockState blockstate = this.block;
            // Progress 0 means no white flash; only the red hurt or death tint can apply.
            int overlay = LivingEntityRenderer.getOverlayCoords(entitylivingbaseIn, 0.0F);
            // Each block is drawn between its own pushPose and popPose calls, so one block's
            // transforms don't carry into the next or into later layers. The two calls must stay
            // paired.
            matrixStackIn.pushPose();
            // Both body blocks start from this same offset; the second adds a 42-degree turn and a
            // 0.1, -0.6 shift before its own -48-degree turn.
            matrixStackIn.translate((double) 0.2F, (double) -0.35F, (double) 0.5F);
            matrixStackIn.mulPose(Axis.YP.rotationDegrees(-48.0F));
            matrixStackIn.scale(-1.0F, -1.0F, 1.0F);
            // The -0.5 shift centres the unit block on the transformed origin, so the rotation and
            // flip above pivot around its middle.
            matrixStackIn.translate(-0.5D, -0.5D, -0.5D);
            blockrendererdispatcher.renderSingleBlock(blockstate, matrixStackIn, bufferIn, packedLightIn, overlay);
            matrixStackIn.popPose();
            matrixStackIn.pushPose();
            matrixStackIn.translate((double) 0.2F, (double) -0.35F, (double) 0.5F);
            matrixStackIn.mulPose(Axis.YP.rotationDegrees(42.0F));
            matrixStackIn.translate(0.1F, 0.0D, -0.6F);
            matrixStackIn.mulPose(Axis.YP.rotationDegrees(-48.0F));
            matrixStackIn.scale(-1.0F, -1.0F, 1.0F);
            matrixStackIn.translate(-0.5D, -0.5D, -0.5D);
            blockrendererdispatcher.renderSingleBlock(blockstate, matrixStackIn, bufferIn, packedLightIn, overlay);
            matrixStackIn.popPose();
            matrixStackIn.pushPose();
            // Unlike the first two, the third block starts from getHead of the parent model
            // rather than from fixed offsets alone.
            this.getParentModel().getHead().translateAndRotate(matrixStackIn);
            // Negative Y is up in this flipped frame, so -0.7 lifts the block above the head's
            // pivot.
            matrixStackIn.translate(0.0D, -0.7F, -0.2F);
            matrixStackIn.mulPose(Axis.YP.rotationDegrees(-78.0F));
            matrixStackIn.scale(-1.0F, -1.0F, 1.0F);
            matrixStackIn.translate(-0.5D, -0.5D, -0.5D);
            blockrendererdispatcher.renderSingleBlock(blockstate, matrixStackIn, bufferIn, packedLightIn, overlay);
            matrixStackIn.popPose();
        }
    }
}
