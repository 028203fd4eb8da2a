// Stand-in for Minecraft 1.20.6 FloatTag.
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
	FloatTag(float data) { super(data); }
	/**
	 * This always makes a new tag, but Minecraft reuses one shared tag for 0.
	 */
	public static FloatTag valueOf(float data) { return new FloatTag(data); }
	public byte getId() { return TAG_FLOAT; }
}
