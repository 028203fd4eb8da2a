package de.milevik.cosmicnpcs.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import de.milevik.cosmicnpcs.common.entity.CosmicNPCEntity;

import java.io.File;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.SheepFurModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.DyeColor;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * A layer for wool
 * 
 *
 * @param <T> LivingEntity
 * @param <M> EntityModel
 */
@OnlyIn(Dist.CLIENT)
public class CSheepWoolLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/sheep/sheep_fur.png");
    /**
     * The wool model is created per layer and shared by every entity drawn with it.
     */
    private final M sheepModel;
    private String layerTexture;
    private String color;
    private boolean sheared;

    public CSheepWoolLayer(RenderLayerParent<T, M> rendererIn, EntityModelSet modelSet, CosmicNPCEntity npc) {
        super(rendererIn);
        this.sheepModel = (M) (EntityModel) new SheepFurModel<>(modelSet.bakeLayer(ModelLayers.SHEEP_FUR));
        // These settings are read once, so later edits are not picked up.
        this.layerTexture = npc.getSettings().getString("Layer");
        this.color = npc.getSettings().getString("Color");
        this.sheared = npc.getSettings().getBoolean("Sheared");
    }

    public void render(PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn, T entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Sheared comes from the NPC settings, not from the entity's own state.
        if (!this.sheared && !entitylivingbaseIn.isInvisible()) {
            float r;
            float g;
            float b;
            // && binds tighter than ||, so the name test and "rainbow" each enable cycling on
            // their own. "rainbow" is matched in any case.
            if (entitylivingbaseIn.hasCustomName() && "jeb_".equals(entitylivingbaseIn.getName().getString())
                    || this.color.toLowerCase().equals("rainbow")) {
                // The colour advances every 25 ticks and is offset by getId, which puts
                // different entities out of step.
                int step = entitylivingbaseIn.tickCount / 25 + entitylivingbaseIn.getId();
                int colorCount = DyeColor.values().length;
                // Both indexes wrap. With 16 colours and step=31, currentColor=15 and nextColor=0.
                int currentColor = step % colorCount;
                int nextColor = (step + 1) % colorCount;
                // progress runs from 0 to just under 1 within each 25-tick step. For example, tick 110
                // plus 0.5 gives 10.5/25 = 0.42.
                float progress = ((entitylivingbaseIn.tickCount % 25) + partialTicks) / 25.0F;
                float[] currentRgb = Sheep.getColorArray(DyeColor.byId(currentColor));
                float[] nextRgb = Sheep.getColorArray(DyeColor.byId(nextColor));
                // This blends linearly from the current colour to the next one.
                r = currentRgb[0] * (1.0F - progress) + nextRgb[0] * progress;
                g = currentRgb[1] * (1.0F - progress) + nextRgb[1] * progress;
                b = currentRgb[2] * (1.0F - progress) + nextRgb[2] * progress;
            } else {
                // This branch casts to Sheep, so a non-sheep entity here throws
                // ClassCastException. The entity's own colour is used unless a name matches.
                float[] rgb = Sheep.getColorArray(((Sheep) entitylivingbaseIn).getColor());
                for (DyeColor dyeColor : DyeColor.values()) {
                    // Unlike "rainbow", this name match is case-sensitive.
                    if (dyeColor.getName().equals(this.color)) {
                        rgb = Sheep.getColorArray(dyeColor);
                    }
                }
                r = rgb[0];
                g = rgb[1];
                b = rgb[2];
            }
            coloredCutoutModelCopyLayerRender(this.getParentModel(), this.sheepModel, this.getLayerTexture(), matrixStackIn, bufferIn,
                    packedLightIn, entitylivingbaseIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch,
                    partialTicks, r, g, b);
        }

    }

    /**
     * Get the location of the texture
     */
    public ResourceLocation getLayerTexture() {
        // First search in local file system
        String prefixPath = "config/cosmicnpcs";
        final File file = new File(prefixPath + "/resources/textures/layers/" + this.layerTexture + ".png");
        // The value "default" or a missing file falls back to the built-in fur texture.
        if (!"default".equals(this.layerTexture) && file.exists()) {
            return new ResourceLocation("npctextures", "textures/layers/" + this.layerTexture + ".png");
            // Else search in namespaces
        } else {
            return TEXTURE;
        }
    }
}
