/*
 * Draws three copies of a configurable block on a cow-model NPC, where a mooshroom carries its
 * mushrooms. The constructor turns the "MushroomBlock" setting into a block state once, with
 * Blocks.field_150337_Q as the default. On each frame, when the entity checks pass, the render
 * method draws the block three times. Each time it pushes a matrix, moves, turns and flips the
 * block, renders it through the game's block renderer, and pops.
 */
package de.milevik.cosmicnpcs.client.renderer.entity.layers;

import com.mojang.blaze3d.matrix.MatrixStack;

import de.milevik.cosmicnpcs.common.entity.CosmicNPCEntity;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.CowModel;
import net.minecraft.entity.passive.MooshroomEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A layer for mooshroom mushrooms
 * 
 *
 * @param <T> MooshroomEntity
 */
@OnlyIn(Dist.CLIENT)
public class CMooshroomMushroomLayer<T extends MooshroomEntity> extends LayerRenderer<T, CowModel<T>>
{
    /**
     * Set only in the constructor; the same state is used for all three copies.
     */
    BlockState block;

    public CMooshroomMushroomLayer(IEntityRenderer<T, CowModel<T>> rendererIn, CosmicNPCEntity npc)
    {
        super(rendererIn);
        ResourceLocation loc = new ResourceLocation(npc.getSettings().func_74779_i("MushroomBlock"));
        // This default stays if no registered block's name equals the setting, for example when
        // the id is misspelt.
        this.block = Blocks.field_150337_Q.func_176223_P();
        // A linear scan over every registered block, comparing registry names; it runs once per
        // layer, not per frame.
        for (Block block : ForgeRegistries.BLOCKS.getValues())
        {
            if (block.getRegistryName().equals(loc))
            {
                this.block = block.func_176223_P();
            }
        }
    }

    @Override
    public void func_225628_a_(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn,
            T entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
            float netHeadYaw, float headPitch)
    {
        // Nothing is drawn when either check on the entity is true.
        if (!entitylivingbaseIn.func_70631_g_() && !entitylivingbaseIn.func_82150_aj())
        {
            BlockRendererDispatcher blockrendererdispatcher = Minecraft.func_71410_x().func_175602_ab();
            BlockState blockstate = this.block;
            // Computed once with 0.0F and reused for all three copies.
            int overlay = LivingRenderer.func_229117_c_(entitylivingbaseIn, 0.0F);
            // Each copy is wrapped in its own push and pop, so its transforms do not carry into
            // the next copy or back to the caller.
            matrixStackIn.func_227860_a_();
            matrixStackIn.func_227861_a_(0.2F, -0.35F, 0.5F);
            matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-48.0F));
            // Scaling by (-1, -1, 1) flips X and Y. The translate by -0.5 on each axis then
            // centres the unit block on the point chosen above.
            matrixStackIn.func_227862_a_(-1.0F, -1.0F, 1.0F);
            matrixStackIn.func_227861_a_(-0.5D, -0.5D, -0.5D);
            blockrendererdispatcher.func_228791_a_(blockstate, matrixStackIn, bufferIn, packedLightIn, overlay);
            matrixStackIn.func_227865_b_();
            matrixStackIn.func_227860_a_();
            matrixStackIn.func_227861_a_(0.2F, -0.35F, 0.5F);
            // The second body copy starts from the same point as the first. It turns 42 degrees,
            // steps 0.1 and -0.6 along the turned axes, then turns -48 degrees like the first
            // copy.
            matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(42.0F));
            matrixStackIn.func_227861_a_(0.1F, 0.0D, -0.6F);
            matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-48.0F));
            matrixStackIn.func_227862_a_(-1.0F, -1.0F, 1.0F);
            matrixStackIn.func_227861_a_(-0.5D, -0.5D, -0.5D);
            blockrendererdispatcher.func_228791_a_(blockstate, matrixStackIn, bufferIn, packedLightIn, overlay);
            matrixStackIn.func_227865_b_();
            matrixStackIn.func_227860_a_();
            // The third copy first passes the stack to a part of the parent model, so the offsets
            // below are measured from that part rather than from the body.
            this.func_215332_c().func_205063_a().func_228307_a_(matrixStackIn);
            matrixStackIn.func_227861_a_(0.0D, -0.7F, -0.2F);
            matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-78.0F));
            matrixStackIn.func_227862_a_(-1.0F, -1.0F, 1.0F);
            matrixStackIn.func_227861_a_(-0.5D, -0.5D, -0.5D);
            blockrendererdispatcher.func_228791_a_(blockstate, matrixStackIn, bufferIn, packedLightIn, overlay);
            matrixStackIn.func_227865_b_();
        }
    }
}
