// Stand-in for Minecraft 1.20.6 AnimalArmorItem.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class AnimalArmorItem extends ArmorItem {
	private final ResourceLocation textureLocation;

	/**
	 * Minecraft's takes a material holder and body type.
	 */
	public AnimalArmorItem(String material, Properties properties) {
		super(Type.BODY, properties);
		textureLocation = new ResourceLocation("textures/entity/horse/armor/horse_armor_" + material + ".png");
	}

	public ResourceLocation getTexture() { return textureLocation; }
}
