/*
 * Draws a charged-creeper or wither armour layer over an NPC. The Type given to the constructor
 * selects three things: the model (func_225635_b_), the first float passed to the render type
 * (func_225634_a_), and the fallback texture. The "Charged" and "Layer" settings are read once at
 * construction. On each frame the render method does nothing unless the NPC is charged. Otherwise
 * it prepares the chosen model from the entity's animation values and draws it with a
 * half-intensity grey tint.
 */
package de.milevik.cosmicnpcs.client.renderer.entity.layers;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import de.milevik.cosmicnpcs.common.entity.CosmicNPCEntity;

import java.io.File;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.CreeperModel;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.entity.model.WitherModel;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.boss.WitherEntity;
import net.minecraft.entity.monster.CreeperEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * A layer for charged creepers and withers
 * 
 *
 * @param <T> LivingEntity
 * @param <M> EntityModel
 */
@OnlyIn(Dist.CLIENT)
public class CEnergyLayer<T extends LivingEntity, M extends EntityModel<T>> extends LayerRenderer<T, M>
{
    /**
     * Both models are built for every instance, but only the one that matches type is ever drawn.
     */
    private final CreeperModel<CreeperEntity> creeperModel = new CreeperModel<>(2.0F);
    private final WitherModel<WitherEntity> witherModel = new WitherModel<>(0.5F);
    private Type type;
    private boolean isCharged;
    private String layerTexture;

    public CEnergyLayer(IEntityRenderer<T, M> rendererIn, CosmicNPCEntity npc, Type type)
    {
        super(rendererIn);
        this.type = type;
        // Fixed at construction, so toggling "Charged" on the NPC later does not show or hide this
        // layer instance.
        this.isCharged = npc.getSettings().func_74767_n("Charged");
        this.layerTexture = npc.getSettings().func_74779_i("Layer");
    }

    @Override
    public void func_225628_a_(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn,
            T entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
            float netHeadYaw, float headPitch)
    {
        if (this.isCharged)
        {
            // Whole ticks plus the partial tick, so the values derived from time change smoothly
            // between ticks; for example, 200 ticks and 0.5 partial give 200.5.
            float time = entitylivingbaseIn.field_70173_aa + partialTicks;
            EntityModel<T> entitymodel = this.func_225635_b_();
            // The model is set up and handed to the parent model before the buffer is fetched. Its
            // pose is set with ageInTicks and the head angles only afterwards. Both steps must
            // come before the render call below.
            entitymodel.func_212843_a_(entitylivingbaseIn, limbSwing, limbSwingAmount, partialTicks);
            this.func_215332_c().func_217111_a(entitymodel);
            // The second float is time * 0.01 for both types, so a time of 200.5 gives about
            // 2.005.
            IVertexBuilder ivertexbuilder = bufferIn.getBuffer(
                    RenderType.func_228636_a_(this.getLayerTexture(), this.func_225634_a_(time), time * 0.01F));
            entitymodel.func_225597_a_(entitylivingbaseIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw,
                    headPitch);
            entitymodel.func_225598_a_(matrixStackIn, ivertexbuilder, packedLightIn, OverlayTexture.field_229196_a_,
                    0.5F, 0.5F, 0.5F, 1.0F);
        }

    }

    protected float func_225634_a_(float time)
    {
        // For WITHER, a time of 100 gives 100 * 0.02 = 2.0, which is passed to
        // MathHelper.func_76134_b and the result multiplied by 3. For CREEPER, the same time gives
        // a linear 100 * 0.01 = 1.0.
        if (this.type == Type.WITHER)
        {
            return MathHelper.func_76134_b(time * 0.02F) * 3.0F;
        }
        else
        {
            return time * 0.01F;
        }
    }

    protected EntityModel<T> func_225635_b_()
    {
        if (this.type == Type.WITHER)
        {
            return (EntityModel<T>) this.witherModel;
        }
        else
        {
            return (EntityModel<T>) this.creeperModel;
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
        // Checked on every frame while charged. "default" or a missing file falls back to the
        // vanilla armour texture of the Type.
        if (!"default".equals(this.layerTexture) && file.exists())
        {
            return new ResourceLocation("npctextures", "textures/layers/" + this.layerTexture + ".png");

        }
        else
        {
            return this.type.getResourceLocation();
        }
    }

    /**
     * What type of layer to use
     */
    public static enum Type
    {
        CREEPER(new ResourceLocation("textures/entity/creeper/creeper_armor.png")),
        WITHER(new ResourceLocation("textures/entity/wither/wither_armor.png"));

        private ResourceLocation resourceLocation;

        private Type(ResourceLocation loc)
        {
            this.resourceLocation = loc;
        }

        private ResourceLocation getResourceLocation()
        {
            return this.resourceLocation;
        }
    }
}
