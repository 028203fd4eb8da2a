// Stand-in for Minecraft 1.20.6 ArmorItem.
package net.minecraft.world.item;

public class ArmorItem extends Item {
	/**
	 * Type is ignored; Minecraft stores it.
	 */
	public ArmorItem(Type type, Properties properties) {
		super(properties);
	}

	public enum Type {
		HELMET, CHESTPLATE, LEGGINGS, BOOTS, BODY
	}
}
