// Stand-in for Minecraft 1.20.6 ListTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.*;
import java.util.stream.Collectors;

public class ListTag extends AbstractList<Tag> implements Tag {
	private final List<Tag> list = new ArrayList<>();
	private byte type;
	public byte getId() { return TAG_LIST; }
	public byte getElementType() { return type; }
	public int size() { return list.size(); }
	public Tag get(int index) { return list.get(index); }
	public Tag set(int index, Tag tag) { checkType(tag); return list.set(index, tag); }
	public void add(int index, Tag tag) { checkType(tag); list.add(index, tag); }

	public Tag remove(int index) {
		Tag tag = list.remove(index);
		type = list.isEmpty() ? 0 : type;
		return tag;
	}

	private void checkType(Tag tag) {
		if (tag.getId() == TAG_END || type != TAG_END && type != tag.getId()) throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + type);
		type = tag.getId();
	}

	public void write(DataOutput output) throws IOException {
		output.writeByte(type);
		output.writeInt(list.size());
		for (Tag tag : list) tag.write(output);
	}

	public ListTag copy() {
		ListTag copy = new ListTag();
		list.forEach(tag -> copy.add(tag.copy()));
		return copy;
	}

	public String toString() { return list.stream().map(Tag::toString).collect(Collectors.joining(",", "[", "]")); }
}
