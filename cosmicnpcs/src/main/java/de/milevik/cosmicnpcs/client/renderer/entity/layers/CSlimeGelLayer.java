/*
 * Draws the translucent outer gel of a slime-shaped entity on top of its parent model, using a
 * model baked from the slime outer layer. The texture name is read from the NPC once, at
 * construction. Each render resolves that name to a custom PNG under the config folder when such a
 * file exists, and otherwise falls back to the parent renderer's texture.
 */
package de.milevik.cosmicnpcs.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import de.milevik.cosmicnpcs.common.entity.CosmicNPCEntity;

import java.io.File;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.SlimeModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CSlimeGelLayer<T extends LivingEntity> extends RenderLayer<T, SlimeModel<T>> {
    /**
     * Separate model for the outer shell, baked here rather than shared with the parent.
     */
    private final EntityModel<T> slimeModel;
    private String texture;

    public CSlimeGelLayer(RenderLayerParent<T, SlimeModel<T>> parent, EntityModelSet modelSet, CosmicNPCEntity entity) {
        super(parent);
        this.slimeModel = new SlimeModel<>(modelSet.bakeLayer(ModelLayers.SLIME_OUTER));
        // Captured once, so a later change to the NPC's texture name is not seen by this layer.
        this.texture = entity.getTextureName();
    }

    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T livingEntity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        if (!livingEntity.isInvisible()) {
            // Copies the parent's shared pose state into the gel model so both parts match before
            // the gel's own animation is set up.
            this.getParentModel().copyPropertiesTo(this.slimeModel);
            this.slimeModel.prepareMobModel(livingEntity, limbSwing, limbSwingAmount, partialTicks);
            this.slimeModel.setupAnim(livingEntity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
            VertexConsumer vertexconsumer = buffer.getBuffer(RenderType.entityTranslucent(this.getTextureLocation(livingEntity)));
            // No white hit flash is requested (0.0F) and all four colour factors are 1.0F, so the
            // texture is drawn untinted at its own alpha.
            this.slimeModel.renderToBuffer(poseStack, vertexconsumer, packedLight, LivingEntityRenderer.getOverlayCoords(livingEntity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
        }

    }

    public ResourceLocation getTextureLocation(T entity) {
        String folder = "config/cosmicnpcs";

        // Use a custom texture from the config folder if one exists for this NPC
        File textureFile =  new File(folder + "/resources/textures/main" + "/" + this.texture + ".png");
        // The file is checked on every call, and the name "default" always selects the parent
        // texture, even when a default.png exists.
        if (!"default".equals(this.texture) && textureFile.exists()) {
            return new ResourceLocation("npctextures", "textures/" + "main" + "/" + texture + ".png");
        }
        return super.getTextureLocation(entity);
    }
}
