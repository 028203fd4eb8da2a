// Stand-in for Minecraft 1.20.6 NumericTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public abstract class NumericTag implements Tag {
	private static final String[] SUFFIXES = {"", "b", "s", "", "L", "f", "d"};
	private final Number data;
	NumericTag(Number data) { this.data = data; }
	public long getAsLong() { return data.longValue(); }
	/**
	 * Truncates float and double data toward zero, so -1.5 gives -1, where Minecraft's FloatTag
	 * and DoubleTag floor it to -2.
	 */
	public int getAsInt() { return data.intValue(); }
	public short getAsShort() { return data.shortValue(); }
	public byte getAsByte() { return data.byteValue(); }
	public double getAsDouble() { return data.doubleValue(); }
	public float getAsFloat() { return data.floatValue(); }
	public Tag copy() { return this; }
	public void write(DataOutput output) throws IOException {
		switch (getId()) {
		case TAG_BYTE -> output.writeByte(getAsByte());
		case TAG_SHORT -> output.writeShort(getAsShort());
		case TAG_INT -> output.writeInt(getAsInt());
		case TAG_LONG -> output.writeLong(getAsLong());
		case TAG_FLOAT -> output.writeFloat(getAsFloat());
		default -> output.writeDouble(getAsDouble());
		}
	}
	public boolean equals(Object other) { return other instanceof NumericTag tag && tag.getId() == getId() && tag.data.equals(data); }
	public int hashCode() { return data.hashCode(); }
	public String toString() { return data + SUFFIXES[getId()]; }
}
