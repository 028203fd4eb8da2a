/*
 * Draws a scrolling energy-swirl overlay over an NPC when its Charged setting was true at
 * construction, using either a creeper-armor or a wither-armor model picked by Type. Both models
 * are baked up front. The Layer setting selects a custom texture from the config folder, or the
 * layer falls back to the Type's vanilla armor texture. The swirl's texture offsets come from the
 * entity's tick count plus the partial tick, so the overlay scrolls smoothly between ticks.
 */
package de.milevik.cosmicnpcs.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import de.milevik.cosmicnpcs.common.entity.CosmicNPCEntity;

import java.io.File;

import net.minecraft.client.model.CreeperModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.WitherBossModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Creeper;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CEnergyLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {

	private final CreeperModel<Creeper> creeperModel;
	private final WitherBossModel<WitherBoss> witherModel;

	private Type type;
	private boolean isCharged;
	private String layerTexture;

	public CEnergyLayer(RenderLayerParent<T, M> parent, EntityModelSet modelSet, CosmicNPCEntity npc, Type type) {
		super(parent);
		this.creeperModel = new CreeperModel<>(modelSet.bakeLayer(ModelLayers.CREEPER_ARMOR));
		this.witherModel = new WitherBossModel<>(modelSet.bakeLayer(ModelLayers.WITHER_ARMOR));
		this.type = type;
		// Charged is read once here, so later changes to the setting do not show until a new layer
		// is built.
		this.isCharged = npc.getSettings().getBoolean("Charged");
		this.layerTexture = npc.getSettings().getString("Layer");
	}

	public void render(PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
		if (this.isCharged) {
			float time = entity.tickCount + partialTicks;
			EntityModel<T> entitymodel = model();
			entitymodel.prepareMobModel(entity, limbSwing, limbSwingAmount, partialTicks);
			// Copying from the parent model after prepareMobModel carries state such as attack
			// time, riding and young into the overlay model before setupAnim poses it.
			this.getParentModel().copyPropertiesTo(entitymodel);
			VertexConsumer vertexConsumer = bufferIn.getBuffer(RenderType.energySwirl(this.getLayerTexture(), this.xOffset(time), time * 0.01F));
			entitymodel.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
			// A multiplier of 0.5 on each colour channel draws the swirl at half brightness with
			// full alpha.
			entitymodel.renderToBuffer(matrixStackIn, vertexConsumer, packedLightIn, OverlayTexture.NO_OVERLAY, 0.5F, 0.5F, 0.5F, 1.0F);
		}

	}

	/**
	 * At time 100 the creeper offset is 100 * 0.01 = 1.0, while the wither offset is cos(2) * 3 ≈
	 * -1.25, so the wither swirl sways back and forth instead of scrolling steadily.
	 */
	protected float xOffset(float time) {
		if (this.type == Type.WITHER){
			return Mth.cos(time * 0.02F) * 3.0F;
		}else {
			return time * 0.01F;
		}
	}

	/**
	 * The cast lets a fixed-type model stand in for the parent's model type; any Type other than
	 * WITHER uses the creeper model.
	 */
	protected EntityModel<T> model() {
		if (this.type == Type.WITHER){
			return (EntityModel<T>) this.witherModel;
		}else {
			return (EntityModel<T>) this.creeperModel;
		}
	}

	public ResourceLocation getLayerTexture(){
		String path = "config/cosmicnpcs";
		File textureFile = new File(path + "/resources/textures/layers/" + layerTexture + ".png");
		if(!"default".equals(this.layerTexture) && textureFile.exists()){
			return new ResourceLocation("npctextures", "textures/layers/" + layerTexture + ".png");
		}else{
			return this.type.getResourceLocation();
		}
	}

	public enum Type {
		CREEPER(new ResourceLocation("textures/entity/creeper/creeper_armor.png")),
		WITHER(new ResourceLocation("textures/entity/wither/wither_armor.png")),;

		private ResourceLocation resourceLocation;
		Type(ResourceLocation loc)
		{
			this.resourceLocation = loc;
		}

		private ResourceLocation getResourceLocation() {
			return this.resourceLocation;
		}
	}
}
