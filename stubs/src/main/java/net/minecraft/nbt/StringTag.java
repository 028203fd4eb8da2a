// Stand-in for Minecraft 1.20.6 StringTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class StringTag implements Tag {
	private final String data;
	/**
	 * Accepts null, which Minecraft's StringTag rejects with a NullPointerException.
	 */
	StringTag(String data) { this.data = data; }
	public static StringTag valueOf(String data) { return new StringTag(data); }
	public byte getId() { return TAG_STRING; }
	public void write(DataOutput output) throws IOException { output.writeUTF(data); }
	public Tag copy() { return this; }
	public String getAsString() { return data; }
	public String toString() { return quoteAndEscape(data); }
	public boolean equals(Object other) { return other instanceof StringTag tag && tag.data.equals(data); }
	public int hashCode() { return data.hashCode(); }

	public static String quoteAndEscape(String text) {
		StringBuilder builder = new StringBuilder(" ");
		char quote = 0;
		for (char c : text.toCharArray()) {
			if (c == '"' || c == '\'') quote = quote == 0 ? (c == '"' ? '\'' : '"') : quote;
			if (c == '\\' || c == quote) builder.append('\\');
			builder.append(c);
		}
		quote = quote == 0 ? '"' : quote;
		builder.setCharAt(0, quote);
		return builder.append(quote).toString();
	}
}
