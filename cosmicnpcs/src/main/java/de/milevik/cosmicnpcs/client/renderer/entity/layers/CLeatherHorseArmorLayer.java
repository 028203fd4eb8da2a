/*
 * Renders horse armor on an NPC from its Armor and Color settings, both read once at construction:
 * the Armor id is resolved to an item, and the Color string is parsed to a packed RGB int. Each
 * frame the horse armor model is synced with the parent model and posed, then drawn with the
 * item's texture, tinted by the colour only when the item is dyeable.
 */
package de.milevik.cosmicnpcs.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import de.milevik.cosmicnpcs.common.entity.CosmicNPCEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HorseModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.item.AnimalArmorItem;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.apache.commons.lang3.math.NumberUtils;

@OnlyIn(Dist.CLIENT)
public class CLeatherHorseArmorLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<Horse, HorseModel<Horse>> {

	private final HorseModel<Horse> model;
	private ItemStack armor;
	private int color;

	public CLeatherHorseArmorLayer(RenderLayerParent<Horse, HorseModel<Horse>> parent, EntityModelSet modelSet, CosmicNPCEntity npc) {
		super(parent);
		this.model = new HorseModel<>(modelSet.bakeLayer(ModelLayers.HORSE_ARMOR));
		String armorString = npc.getSettings().getString("Armor");
		// An id with no registered item resolves to the registry's default entry, which is not
		// animal armor, so render then draws nothing.
		this.armor = new ItemStack(BuiltInRegistries.ITEM.get(new ResourceLocation(armorString)));
		String colorString = npc.getSettings().getString("Color");
		// NumberUtils.toInt returns 0 for a null or unparseable string, which tints dyeable armor
		// black.
		this.color = NumberUtils.toInt(colorString);
	}

	public void render(PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn, Horse entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {

		ItemStack itemStack = this.armor;
		if (itemStack.getItem() instanceof AnimalArmorItem animalArmor) {
			// The parent's properties are copied first, then prepareMobModel and setupAnim pose
			// the armor to follow the horse.
			this.getParentModel().copyPropertiesTo(this.model);
			this.model.prepareMobModel(entity, limbSwing, limbSwingAmount, partialTicks);
			this.model.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
			float red;
			float green;
			float blue;
			// Dyeable armor is tinted with the configured color.
			if (itemStack.is(ItemTags.DYEABLE)) {
				int rgb = color;
				// For a colour of 16711680 (0xFF0000), this gives red 1.0, green 0.0 and blue 0.0.
				red = (rgb >> 16 & 255) / 255.0F;
				green = (rgb >> 8 & 255) / 255.0F;
				blue = (rgb & 255) / 255.0F;
			} else {
				red = 1.0F;
				green = 1.0F;
				blue = 1.0F;
			}

			// Cutout with no culling draws the armor texture with its transparent pixels cut away
			// and both faces visible.
			VertexConsumer vertexConsumer = bufferIn.getBuffer(RenderType.entityCutoutNoCull(animalArmor.getTexture()));
			this.model.renderToBuffer(matrixStackIn, vertexConsumer, packedLightIn, OverlayTexture.NO_OVERLAY, red, green, blue, 1.0F);
		}

	}
}
