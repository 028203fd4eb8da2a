// Stand-in for Minecraft 1.20.6 NbtIo: binary NBT (named root compound; tag ids 1-6, 8-10).
package net.minecraft.nbt;

import java.io.*;

public class NbtIo {
	public static CompoundTag read(DataInput input) throws IOException {
		if (input.readByte() != Tag.TAG_COMPOUND) throw new IOException("Root tag must be a named compound tag");
		input.readUTF();
		return (CompoundTag) readTag(Tag.TAG_COMPOUND, input);
	}

	public static void write(CompoundTag tag, DataOutput output) throws IOException {
		output.writeByte(Tag.TAG_COMPOUND);
		output.writeUTF("");
		tag.write(output);
	}

	/**
	 * Has no nesting depth limit or byte accounting, which Minecraft's NbtIo applies through
	 * NbtAccounter.
	 */
	private static Tag readTag(byte id, DataInput input) throws IOException {
		switch (id) {
		case Tag.TAG_BYTE: return ByteTag.valueOf(input.readByte());
		case Tag.TAG_SHORT: return ShortTag.valueOf(input.readShort());
		case Tag.TAG_INT: return IntTag.valueOf(input.readInt());
		case Tag.TAG_LONG: return LongTag.valueOf(input.readLong());
		case Tag.TAG_FLOAT: return FloatTag.valueOf(input.readFloat());
		case Tag.TAG_DOUBLE: return DoubleTag.valueOf(input.readDouble());
		case Tag.TAG_STRING: return StringTag.valueOf(input.readUTF());
		case Tag.TAG_LIST:
			byte type = input.readByte();
			ListTag list = new ListTag();
			for (int i = input.readInt(); i > 0; i--) list.add(readTag(type, input));
			return list;
		case Tag.TAG_COMPOUND:
			CompoundTag compound = new CompoundTag();
			for (byte child = input.readByte(); child != Tag.TAG_END; child = input.readByte()) compound.put(input.readUTF(), readTag(child, input));
			return compound;
		default: throw new IOException("Unsupported tag id " + id);
		}
	}
}
