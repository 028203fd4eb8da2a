// Stand-in for Minecraft 1.20.6 DoubleTag.
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
	DoubleTag(double data) { super(data); }
	/**
	 * This always makes a new tag, but Minecraft reuses one shared tag for 0.0.
	 */
	public static DoubleTag valueOf(double data) { return new DoubleTag(data); }
	public byte getId() { return TAG_DOUBLE; }
}
