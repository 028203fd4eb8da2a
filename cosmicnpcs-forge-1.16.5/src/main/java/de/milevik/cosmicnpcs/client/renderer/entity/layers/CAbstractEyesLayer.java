/*
 * Builds an eye texture layer for an NPC renderer on top of the base eyes layer. The constructor
 * stores the NPC's "Layer" setting and a chosen EyeType. Each time the render type is requested,
 * getLayerTexture picks the texture: a PNG under config/cosmicnpcs if one exists, otherwise the
 * EyeType's built-in texture.
 */
package de.milevik.cosmicnpcs.client.renderer.entity.layers;

import de.milevik.cosmicnpcs.common.entity.CosmicNPCEntity;

import java.io.File;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.AbstractEyesLayer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * A layer for the current eye texture
 * 
 *
 * @param <T> LivingEntity
 * @param <M> EntityModel
 */
@OnlyIn(Dist.CLIENT)
public class CAbstractEyesLayer<T extends LivingEntity, M extends EntityModel<T>> extends AbstractEyesLayer<T, M>
{
    private String layerTexture;
    private EyeType eyeTextureType;

    public CAbstractEyesLayer(IEntityRenderer<T, M> rendererIn, CosmicNPCEntity npc, EyeType eyeTextureType)
    {
        super(rendererIn);
        // Read once here, so changing the NPC's "Layer" setting later does not affect an existing
        // layer.
        this.layerTexture = npc.getSettings().func_74779_i("Layer");
        this.eyeTextureType = eyeTextureType;
    }

    @Override
    public RenderType func_225636_a_()
    {
        // The texture is resolved again on every call, so the file check below runs each time this
        // render type is built.
        return RenderType.func_228652_i_(this.getLayerTexture());
    }

    /**
     * Get the location of the texture
     */
    public ResourceLocation getLayerTexture()
    {
        // First search in local file system
        String prefixPath = "config/cosmicnpcs";
        final File file = new File(prefixPath + "/resources/textures/layers/" + this.layerTexture + ".png");
        // "default" always falls back without touching the disk. For Layer "glow" with
        // config/cosmicnpcs/resources/textures/layers/glow.png present, the result is
        // npctextures:textures/layers/glow.png. The file only decides the branch; the returned
        // location names the npctextures namespace, not the disk path.
        if (!"default".equals(this.layerTexture) && file.exists())
        {
            return new ResourceLocation("npctextures", "textures/layers/" + this.layerTexture + ".png");
            // Else search in namespaces
        }
        else
        {
            return this.eyeTextureType.getResourceLocation();
        }
    }

    /**
     * A possible type of eye layer
     */
    public static enum EyeType
    {
        ENDERMAN(new ResourceLocation("textures/entity/enderman/enderman_eyes.png")),
        SPIDER(new ResourceLocation("textures/entity/spider_eyes.png")),
        PHANTOM(new ResourceLocation("textures/entity/phantom_eyes.png"));

        private ResourceLocation resourceLocation;

        private EyeType(ResourceLocation loc)
        {
            this.resourceLocation = loc;
        }

        /**
         * Private, but the outer class can still call it because the enum is nested inside it.
         */
        private ResourceLocation getResourceLocation()
        {
            return this.resourceLocation;
        }
    }
}
