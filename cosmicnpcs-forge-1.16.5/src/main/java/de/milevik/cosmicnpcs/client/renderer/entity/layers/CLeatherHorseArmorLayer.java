/*
 * Draws horse armour on a horse-model NPC, using an item and a tint taken from the NPC's "Armor"
 * and "Color" settings. The constructor resolves the item once through the Forge item registry and
 * parses the colour once. On each frame the render method draws nothing unless that item is a
 * HorseArmorItem. Otherwise it poses its own horse model from the entity and draws it with the
 * item's texture, tinted only for dyeable armour.
 */
package de.milevik.cosmicnpcs.client.renderer.entity.layers;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import de.milevik.cosmicnpcs.common.entity.CosmicNPCEntity;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.entity.model.HorseModel;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.passive.horse.HorseEntity;
import net.minecraft.item.DyeableHorseArmorItem;
import net.minecraft.item.HorseArmorItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * A layer for horse armor
 * 
 *
 * @param <T> LivingEntity
 * @param <M> EntityModel
 */
@OnlyIn(Dist.CLIENT)
public class CLeatherHorseArmorLayer<T extends LivingEntity, M extends EntityModel<T>>
        extends LayerRenderer<HorseEntity, HorseModel<HorseEntity>>
{
    /** The horse model for this layer. */
    private final HorseModel<HorseEntity> field_215341_a = new HorseModel<HorseEntity>(0.1F);
    /**
     * Built once, so the item stays the same for this layer even if the setting changes.
     */
    private ItemStack armor;
    private int color;

    public CLeatherHorseArmorLayer(IEntityRenderer<HorseEntity, HorseModel<HorseEntity>> rendererIn,
            CosmicNPCEntity npc)
    {
        super(rendererIn);
        String armorString = npc.getSettings().func_74779_i("Armor");
        this.armor = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(armorString)));
        String colorString = npc.getSettings().func_74779_i("Color");
        // NumberUtils.toInt returns 0 for text that does not parse, so a malformed "Color" ends up
        // untinted.
        this.color = NumberUtils.toInt(colorString);
    }

    @Override
    public void func_225628_a_(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn,
            HorseEntity entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks,
            float ageInTicks, float netHeadYaw, float headPitch)
    {
        ItemStack itemstack = this.armor;
        System.out.println(this.armor);
        // An "Armor" id that does not name a horse armour item makes this layer draw nothing.
        if (itemstack.func_77973_b() instanceof HorseArmorItem)
        {
            HorseArmorItem horsearmoritem = (HorseArmorItem) itemstack.func_77973_b();
            // Order matters here. The parent model is given this layer's model first, and then the
            // model is animated and posed with the same arguments the renderer passed in, all
            // before drawing.
            this.func_215332_c().func_217111_a(this.field_215341_a);
            this.field_215341_a.func_212843_a_(entitylivingbaseIn, limbSwing, limbSwingAmount, partialTicks);
            this.field_215341_a.func_225597_a_(entitylivingbaseIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw,
                    headPitch);
            float r;
            float g;
            float b;
            // A colour of 0 means "untinted", so pure black cannot be chosen. Non-dyeable armour
            // is always drawn white (1, 1, 1).
            if (horsearmoritem instanceof DyeableHorseArmorItem && this.color != 0)
            {
                int rgb = this.color;
                // Channels are unpacked from 0xRRGGBB. For example, 16744448 (0xFF8000) gives r =
                // 255/255 = 1.0, g = 128/255 ≈ 0.502 and b = 0.
                r = (rgb >> 16 & 255) / 255.0F;
                g = (rgb >> 8 & 255) / 255.0F;
                b = (rgb & 255) / 255.0F;
            }
            else
            {
                r = 1.0F;
                g = 1.0F;
                b = 1.0F;
            }

            // The texture comes from the armour item itself; the Color setting only tints it.
            IVertexBuilder ivertexbuilder = bufferIn.getBuffer(RenderType.func_228640_c_(horsearmoritem.func_219976_d()));
            this.field_215341_a.func_225598_a_(matrixStackIn, ivertexbuilder, packedLightIn,
                    OverlayTexture.field_229196_a_, r, g, b, 1.0F);
        }

    }
}
