/*
 * Draws a block item on the head of a snow golem model for an NPC, with the item chosen once from
 * the NPC's "Head" setting. The constructor turns that setting into a stored stack, and each
 * render call moves onto the model's head part and draws the stack with the head camera transform.
 */
package de.milevik.cosmicnpcs.client.renderer.entity.layers;

import com.mojang.blaze3d.matrix.MatrixStack;

import de.milevik.cosmicnpcs.common.entity.CosmicNPCEntity;

import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.entity.model.SnowManModel;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.passive.SnowGolemEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

@OnlyIn(Dist.CLIENT)
public class CSnowmanHeadLayer<T extends LivingEntity, M extends EntityModel<T>> extends LayerRenderer<SnowGolemEntity, SnowManModel<SnowGolemEntity>>
{
	/**
	 * Set only in the constructor; every render call draws this same stack.
	 */
	private ItemStack headBlock;
	
	public CSnowmanHeadLayer(IEntityRenderer<SnowGolemEntity, SnowManModel<SnowGolemEntity>> rendererIn, CosmicNPCEntity npc)
    {
         super(rendererIn);
         
         String head = npc.getSettings().func_74779_i("Head");
         this.headBlock = new ItemStack(Blocks.field_196625_cS);

         // The literal "default" keeps the fixed fallback block; any other value is parsed as a
         // registry id, so "minecraft:stone" would replace it.
         if(head.equals("default")) return;
         headBlock = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(head)));
    }

	@Override
	public void func_225628_a_(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn, SnowGolemEntity entitylivingbaseIn,
			float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
		// Nothing is drawn when the entity reports true from func_82150_aj, or when the stored
		// stack is the shared empty constant itself.
		if (!entitylivingbaseIn.func_82150_aj() && this.headBlock != ItemStack.field_190927_a)
	      {
	         // Saves the matrix state, which the call after drawing restores, so the head offset,
	         // turn and scale do not carry into later layers.
	         matrixStackIn.func_227860_a_();

	         // Moves the matrix onto the model's head part, so the offsets below are relative to
	         // the head and follow its rotation.
	         this.func_215332_c().func_205070_a().func_228307_a_(matrixStackIn);

	         float scale = 0.625F;
	         
	         // Lowers the item by 0.34375, turns it 180 degrees, then scales it to 0.625 with Y
	         // and Z negated, which gives a block five eighths of full size.
	         matrixStackIn.func_227861_a_(0.0D, -0.34375D, 0.0D);
	         matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F));
	         matrixStackIn.func_227862_a_(scale, -scale, -scale);
	         ItemStack itemstack = this.headBlock;
	         Minecraft.func_71410_x().func_175599_af().func_229109_a_(entitylivingbaseIn, itemstack, ItemCameraTransforms.TransformType.HEAD, false, matrixStackIn, bufferIn,
	        		 entitylivingbaseIn.field_70170_p, packedLightIn, LivingRenderer.func_229117_c_(entitylivingbaseIn, 0.0F));
	         matrixStackIn.func_227865_b_();
	         
	      }
	}

}
