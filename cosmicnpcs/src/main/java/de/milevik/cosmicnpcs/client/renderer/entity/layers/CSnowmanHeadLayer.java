/*
 * Draws an item stack in place of a snow golem's head, chosen once from the NPC's "Head" setting,
 * with a carved pumpkin when that setting is "default". On each render the item is placed by the
 * parent model's head transform, then offset, turned and scaled before the item renderer draws it
 * in the HEAD display context.
 */
package de.milevik.cosmicnpcs.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import de.milevik.cosmicnpcs.common.entity.CosmicNPCEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.SnowGolemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CSnowmanHeadLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<SnowGolem, SnowGolemModel<SnowGolem>> {
    /**
     * Set only in the constructor, so later changes to the Head setting do not reach this layer.
     */
    private ItemStack headBlock;
    public CSnowmanHeadLayer(RenderLayerParent<SnowGolem, SnowGolemModel<SnowGolem>> parent, CosmicNPCEntity npc) {
        super(parent);
        String block = npc.getSettings().getString("Head");
        this.headBlock = new ItemStack(Blocks.CARVED_PUMPKIN);
        // Only the exact string "default" keeps the pumpkin. Any other value is read as an item
        // id, and characters not allowed in a ResourceLocation throw here.
        if (!block.equals("default")) {
            this.headBlock = new ItemStack(BuiltInRegistries.ITEM.get(new ResourceLocation(block)));
        }
    }

    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, SnowGolem snowGolem, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        if (!snowGolem.isInvisible() && this.headBlock != ItemStack.EMPTY) {
            // The push and pop pair keeps these head transforms from leaking into later layers.
            poseStack.pushPose();
            // Starting from the head part's pose makes the item turn and tilt with the golem's
            // head each frame.
            this.getParentModel().getHead().translateAndRotate(poseStack);
            poseStack.translate(0.0D, -0.34375D, 0.0D);
            // The half turn about y, together with the mirrored scale below, sets which way the
            // item faces.
            poseStack.mulPose(Axis.YP.rotationDegrees(180.0F));
            // Shrink the item to 62.5% size. The negative y and z factors mirror those axes in
            // head space.
            poseStack.scale(0.625F, -0.625F, -0.625F);
            ItemStack itemstack = this.headBlock;
            // Seeding with the entity id keeps any randomised item model stable per golem between
            // frames.
            Minecraft.getInstance().getItemRenderer().renderStatic(snowGolem, itemstack, ItemDisplayContext.HEAD, false, poseStack, buffer, snowGolem.level(), packedLight, LivingEntityRenderer.getOverlayCoords(snowGolem, 0.0F), snowGolem.getId());
            poseStack.popPose();
        }

    }

}
