/*
 * Supplies an eyes-style render layer whose texture is either a custom PNG named by the NPC's
 * Layer setting or a fixed vanilla eyes texture chosen by EyeType. The setting is read once at
 * construction, while the file check runs on every renderType call.
 */
package de.milevik.cosmicnpcs.client.renderer.entity.layers;

import de.milevik.cosmicnpcs.common.entity.CosmicNPCEntity;

import java.io.File;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CAbstractEyesLayer<T extends LivingEntity, M extends EntityModel<T>> extends EyesLayer<T, M> {

	private String layerTexture;
	private EyeType eyeTextureType;

	public CAbstractEyesLayer(RenderLayerParent<T, M> rendererIn, CosmicNPCEntity npc, EyeType eyeTextureType) {
		super(rendererIn);
		this.layerTexture = npc.getSettings().getString("Layer");
		this.eyeTextureType = eyeTextureType;
	}

	@Override
	public RenderType renderType() {
		return RenderType.eyes(this.getLayerTexture());
	}

	public ResourceLocation getLayerTexture(){
		String path = "config/cosmicnpcs";
		File textureFile = new File(path + "/resources/textures/layers/" + layerTexture + ".png");
		// For Layer "glow", this checks config/cosmicnpcs/resources/textures/layers/glow.png
		// relative to the working directory and, if the file is there, returns
		// npctextures:textures/layers/glow.png; "default" or a missing file falls back to the
		// EyeType texture.
		if(!"default".equals(this.layerTexture) && textureFile.exists()){
			return new ResourceLocation("npctextures", "textures/layers/" + layerTexture + ".png");
		}else{
			return this.eyeTextureType.getResourceLocation();
		}
	}

	/**
	 * Each constant binds one vanilla eyes texture, which is used as the fallback.
	 */
	public enum EyeType {
		ENDERMAN(new ResourceLocation("textures/entity/enderman/enderman_eyes.png")),
		SPIDER(new ResourceLocation("textures/entity/spider_eyes.png")),
		PHANTOM(new ResourceLocation("textures/entity/phantom_eyes.png")),;
		private ResourceLocation resourceLocation;
		EyeType(ResourceLocation loc)
		{
			this.resourceLocation = loc;
		}

		private ResourceLocation getResourceLocation() {
			return this.resourceLocation;
		}
	}
}
