// Stand-in for Minecraft 1.20.6 ByteTag.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
	public static final ByteTag ZERO = valueOf((byte) 0), ONE = valueOf((byte) 1);
	public static ByteTag valueOf(boolean data) { return data ? ONE : ZERO; }
	ByteTag(byte data) { super(data); }
	/**
	 * Allocates a new tag on each call, where Minecraft returns cached instances.
	 */
	public static ByteTag valueOf(byte data) { return new ByteTag(data); }
	public byte getId() { return TAG_BYTE; }
}
