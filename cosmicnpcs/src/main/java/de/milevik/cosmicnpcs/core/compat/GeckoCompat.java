/*
 * Draws a model entity through its GeckoLib renderer on behalf of an NPC, optionally swapping in a
 * custom texture. When the NPC's texture name is not "default", renderGeoModels reads the
 * renderer's model field by reflection. It caches the first model seen for each NPC model key in a
 * static map shared by every instance. It then installs a CGeoModel that reuses that cached
 * model's animation and geometry but looks up the texture per entity. CGeoModel finds the texture
 * from the entity's persisted "TextureName", checked against a PNG file under the config folder.
 */
package de.milevik.cosmicnpcs.core.compat;

import com.mojang.blaze3d.vertex.PoseStack;

import de.milevik.cosmicnpcs.common.entity.CosmicNPCEntity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.fml.util.ObfuscationReflectionHelper;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GeckoCompat {
    private static Map<String, GeoModel> geoModelProviders = new HashMap<>();

    public void renderGeoModels(EntityRenderDispatcher entityRenderDispatcher, LivingEntity modelEntity,
	    CosmicNPCEntity npc, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferIn,
	    int packedLightIn) {
	// Entities whose renderer is not a GeckoLib one are not drawn by this method at all.
	if (entityRenderDispatcher.getRenderer(modelEntity) instanceof GeoEntityRenderer) {
	    GeoEntityRenderer geoEntityRenderer = (GeoEntityRenderer) entityRenderDispatcher.getRenderer(modelEntity);

	    if (!"default".equals(npc.getTextureName())) {
		try {
		    Field modelProviderField = null;

		    modelProviderField = ObfuscationReflectionHelper.findField(GeoEntityRenderer.class, "model");

		    modelProviderField.setAccessible(true);

		    // Remember the renderer's original model so it is not lost once replaced
		    if (!geoModelProviders.containsKey(npc.getModel().toString()))
			geoModelProviders.put(npc.getModel().toString(),
				(GeoModel) modelProviderField.get(geoEntityRenderer));

		    // modelEntity must be a GeoAnimatable for these casts to succeed.
		    GeoModel originalModelProvider = geoModelProviders.get(npc.getModel().toString());
		    CGeoModel newModelProvider = new CGeoModel(
			    originalModelProvider.getAnimationResource((GeoAnimatable) modelEntity),
			    originalModelProvider.getModelResource((GeoAnimatable) modelEntity),
			    originalModelProvider.getTextureResource((GeoAnimatable) modelEntity));
		    // A fresh CGeoModel replaces the renderer's model on each call that has a custom
		    // texture, and the replacement remains in the renderer after this call returns.
		    modelProviderField.set(geoEntityRenderer, newModelProvider);
		} catch (SecurityException | IllegalArgumentException | IllegalAccessException e) {
		    // Reflection failures are only printed; the render call below still runs with whatever
		    // model the renderer then holds.
		    e.printStackTrace();
		}
	    }

	    geoEntityRenderer.render(modelEntity, entityYaw, partialTicks, poseStack, bufferIn, packedLightIn);
	}
    }

    public class CGeoModel extends GeoModel<GeoAnimatable> {
	public ResourceLocation animationFile;
	public ResourceLocation modelLocation;
	public ResourceLocation textureLocation;

	public CGeoModel(ResourceLocation animFile, ResourceLocation modelLoc, ResourceLocation texLoc) {
	    animationFile = animFile;
	    modelLocation = modelLoc;
	    textureLocation = texLoc;
	}

	@Override
	public ResourceLocation getAnimationResource(GeoAnimatable animatable) {
	    return animationFile;
	}

	@Override
	public ResourceLocation getModelResource(GeoAnimatable object) {
	    return modelLocation;
	}

	@Override
	public ResourceLocation getTextureResource(GeoAnimatable object) {
	    // Non-living animatables keep the fixed texture given to the constructor.
	    if (!(object instanceof LivingEntity))
		return textureLocation;
	    LivingEntity entity = (LivingEntity) object;

	    String textureName = entity.getPersistentData().getString("TextureName");

	    return getCustomTextureLocation(textureName);
	}

	/**
	 * Example: "bob" is used only if config/cosmicnpcs/resources/textures/main/bob.png exists
	 * relative to the working directory, yielding npctextures:textures/main/bob.png; "default" or
	 * a missing file falls back to textureLocation.
	 */
	public ResourceLocation getCustomTextureLocation(String textureName) {

	    String path = "config/cosmicnpcs";
	    File textureFile = new File(path + "/resources/textures/main/" + textureName + ".png");

	    if (!"default".equals(textureName) && textureFile.exists()) {
		return new ResourceLocation("npctextures", "textures/main/" + textureName + ".png");
	    } else {
		return textureLocation;
	    }

	}
    }
}
