// Stand-in for Minecraft 1.20.6 CompoundTag: named tags with typed get/put, merge and SNBT text.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.*;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class CompoundTag implements Tag {
	private static final Pattern SIMPLE_KEY = Pattern.compile("[A-Za-z0-9._+-]+");
	private final Map<String, Tag> tags = new HashMap<>();
	public byte getId() { return TAG_COMPOUND; }

	public void write(DataOutput output) throws IOException {
		for (Map.Entry<String, Tag> entry : tags.entrySet()) {
			output.writeByte(entry.getValue().getId());
			output.writeUTF(entry.getKey());
			entry.getValue().write(output);
		}
		output.writeByte(TAG_END);
	}

	public Tag put(String key, Tag tag) { return tags.put(key, tag); }
	public void putInt(String key, int value) { put(key, IntTag.valueOf(value)); }
	public void putFloat(String key, float value) { put(key, FloatTag.valueOf(value)); }
	public void putDouble(String key, double value) { put(key, DoubleTag.valueOf(value)); }
	public void putString(String key, String value) { put(key, StringTag.valueOf(value)); }
	public void putBoolean(String key, boolean value) { put(key, ByteTag.valueOf(value)); }
	public Tag get(String key) { return tags.get(key); }
	public byte getTagType(String key) { return tags.containsKey(key) ? tags.get(key).getId() : TAG_END; }
	public boolean contains(String key) { return tags.containsKey(key); }

	public boolean contains(String key, int type) {
		int found = getTagType(key);
		return found == type || type == TAG_ANY_NUMERIC && found >= TAG_BYTE && found <= TAG_DOUBLE;
	}

	private NumericTag getNumber(String key) { return contains(key, TAG_ANY_NUMERIC) ? (NumericTag) tags.get(key) : ByteTag.ZERO; }
	public byte getByte(String key) { return getNumber(key).getAsByte(); }
	public int getInt(String key) { return getNumber(key).getAsInt(); }
	public float getFloat(String key) { return getNumber(key).getAsFloat(); }
	public double getDouble(String key) { return getNumber(key).getAsDouble(); }
	public boolean getBoolean(String key) { return getByte(key) != 0; }
	public String getString(String key) { return contains(key, TAG_STRING) ? tags.get(key).getAsString() : ""; }
	public CompoundTag getCompound(String key) { return contains(key, TAG_COMPOUND) ? (CompoundTag) tags.get(key) : new CompoundTag(); }

	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		tags.forEach((key, tag) -> copy.put(key, tag.copy()));
		return copy;
	}

	public CompoundTag merge(CompoundTag other) {
		other.tags.forEach((key, tag) -> {
			if (tag instanceof CompoundTag compound && contains(key, TAG_COMPOUND)) {
				getCompound(key).merge(compound);
			} else {
				put(key, tag.copy());
			}
		});
		return this;
	}

	public boolean equals(Object other) { return other instanceof CompoundTag tag && tags.equals(tag.tags); }
	public int hashCode() { return tags.hashCode(); }

	public String toString() {
		return tags.keySet().stream().sorted().map(key -> (SIMPLE_KEY.matcher(key).matches() ? key : StringTag.quoteAndEscape(key)) + ":" + tags.get(key))
				.collect(Collectors.joining(",", "{", "}"));
	}
}
