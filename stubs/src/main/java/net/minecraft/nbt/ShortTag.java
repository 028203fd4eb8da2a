// Stand-in for Minecraft 1.20.6 ShortTag.
package net.minecraft.nbt;

public class ShortTag extends NumericTag {
	ShortTag(short data) { super(data); }
	/**
	 * This always makes a new tag, but Minecraft reuses cached tags from -128 to 1024.
	 */
	public static ShortTag valueOf(short data) { return new ShortTag(data); }
	public byte getId() { return TAG_SHORT; }
}
