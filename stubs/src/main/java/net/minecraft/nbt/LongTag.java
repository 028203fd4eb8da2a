// Stand-in for Minecraft 1.20.6 LongTag.
package net.minecraft.nbt;

public class LongTag extends NumericTag {
	LongTag(long data) { super(data); }
	/**
	 * This always makes a new tag, but Minecraft reuses cached tags from -128 to 1024.
	 */
	public static LongTag valueOf(long data) { return new LongTag(data); }
	public byte getId() { return TAG_LONG; }
}
