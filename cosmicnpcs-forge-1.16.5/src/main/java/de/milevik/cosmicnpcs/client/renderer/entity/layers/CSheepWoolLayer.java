/*
 * Draws a tinted wool layer on a sheep-model NPC. The colour, the sheared flag and an optional
 * texture override are read from the NPC's settings at construction. On each frame the render
 * method skips drawing when sheared. Otherwise it picks the tint either from a cycling rainbow or
 * from a named dye colour. It then passes the tint to func_229140_a_ together with the wool model
 * and the texture from getLayerTexture.
 */
package de.milevik.cosmicnpcs.client.renderer.entity.layers;

import com.mojang.blaze3d.matrix.MatrixStack;

import de.milevik.cosmicnpcs.common.entity.CosmicNPCEntity;

import java.io.File;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.entity.model.SheepWoolModel;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.passive.SheepEntity;
import net.minecraft.item.DyeColor;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * A layer for wool
 * 
 *
 * @param <T> LivingEntity
 * @param <M> EntityModel
 */
@OnlyIn(Dist.CLIENT)
public class CSheepWoolLayer<T extends LivingEntity, M extends EntityModel<T>> extends LayerRenderer<T, M>
{
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/sheep/sheep_fur.png");
    /**
     * A raw cast through EntityModel, so the wool model fits the layer's M type parameter.
     */
    private final M sheepModel = (M) (EntityModel) new SheepWoolModel();
    private String layerTexture;
    private String color;
    private boolean sheared;

    public CSheepWoolLayer(IEntityRenderer<T, M> rendererIn, CosmicNPCEntity npc)
    {
        super(rendererIn);
        this.layerTexture = npc.getSettings().func_74779_i("Layer");
        this.color = npc.getSettings().func_74779_i("Color");
        this.sheared = npc.getSettings().func_74767_n("Sheared");
    }

    @Override
    public void func_225628_a_(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn,
            T entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
            float netHeadYaw, float headPitch)
    {
        if (!this.sheared && !entitylivingbaseIn.func_82150_aj())
        {
            float r;
            float g;
            float b;
            // Operator precedence groups this as (the entity has a custom name equal to "jeb_") or
            // (Color is "rainbow" in any letter case).
            if (entitylivingbaseIn.func_145818_k_() && "jeb_".equals(entitylivingbaseIn.func_200200_C_().func_150261_e())
                    || this.color.toLowerCase().equals("rainbow"))
            {
                // Dividing by 25 moves to the next colour every 25 ticks. Adding func_145782_y
                // offsets each entity, so separate rainbow NPCs are out of step with each other.
                int step = entitylivingbaseIn.field_70173_aa / 25 + entitylivingbaseIn.func_145782_y();
                int colorCount = DyeColor.values().length;
                // Both indexes wrap. With 16 colours and step=31, currentColor=15 and nextColor=0.
                int currentColor = step % colorCount;
                int nextColor = (step + 1) % colorCount;
                // progress runs from 0 to just under 1 within each 25-tick step. For example, tick 110
                // plus 0.5 gives 10.5/25 = 0.42.
                float progress = ((entitylivingbaseIn.field_70173_aa % 25) + partialTicks) / 25.0F;
                float[] currentRgb = SheepEntity.func_175513_a(DyeColor.func_196056_a(currentColor));
                float[] nextRgb = SheepEntity.func_175513_a(DyeColor.func_196056_a(nextColor));
                // A linear blend per channel. At progress 0.42, r = 0.58 × current red + 0.42 ×
                // next red, so the tint reaches the next colour just as step advances.
                r = currentRgb[0] * (1.0F - progress) + nextRgb[0] * progress;
                g = currentRgb[1] * (1.0F - progress) + nextRgb[1] * progress;
                b = currentRgb[2] * (1.0F - progress) + nextRgb[2] * progress;
            }
            else
            {
                // The cast runs before the name match, so on this branch the entity must be a
                // SheepEntity even when Color names a dye. The entity's own colour is the default.
                float[] rgb = SheepEntity.func_175513_a(((SheepEntity) entitylivingbaseIn).func_175509_cj());
                for (DyeColor dyeColor : DyeColor.values())
                {
                    // An exact, case-sensitive comparison with each dye's func_176762_d, unlike
                    // the rainbow check. An unmatched name keeps the entity's own colour.
                    if (dyeColor.func_176762_d().equals(this.color))
                    {
                        rgb = SheepEntity.func_175513_a(dyeColor);
                    }
                }
                r = rgb[0];
                g = rgb[1];
                b = rgb[2];
            }
            func_229140_a_(this.func_215332_c(), this.sheepModel, this.getLayerTexture(), matrixStackIn, bufferIn,
                    packedLightIn, entitylivingbaseIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch,
                    partialTicks, r, g, b);
        }

    }

    /**
     * Get the location of the texture
     */
    public ResourceLocation getLayerTexture()
    {
        // First search in local file system
        String prefixPath = "config/cosmicnpcs";
        final File file = new File(prefixPath + "/resources/textures/layers/" + this.layerTexture + ".png");
        // A missing file or "default" falls back to TEXTURE. The disk is checked on every frame
        // that draws wool.
        if (!"default".equals(this.layerTexture) && file.exists())
        {
            return new ResourceLocation("npctextures", "textures/layers/" + this.layerTexture + ".png");
            // Else search in namespaces
        }
        else
        {
            return TEXTURE;
        }
    }
}
