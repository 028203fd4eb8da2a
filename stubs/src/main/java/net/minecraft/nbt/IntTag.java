// Stand-in for Minecraft 1.20.6 IntTag.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
	IntTag(int data) { super(data); }
	/**
	 * This always makes a new tag, but Minecraft reuses cached tags from -128 to 1024.
	 */
	public static IntTag valueOf(int data) { return new IntTag(data); }
	public byte getId() { return TAG_INT; }
}
