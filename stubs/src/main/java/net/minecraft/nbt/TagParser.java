// Stand-in for Minecraft 1.20.6 TagParser: reads SNBT (compounds, lists, numbers with suffixes, strings).
package net.minecraft.nbt;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;

public class TagParser {
	public static final SimpleCommandExceptionType ERROR_EXPECTED_KEY = error("argument.nbt.expected.key"),
			ERROR_EXPECTED_VALUE = error("argument.nbt.expected.value");
	private static final Pattern NUMBER = Pattern.compile("([-+]?(?:0|[1-9][0-9]*))([bsl]?)|([-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?)([fd]?)");
	private final StringReader reader;
	public TagParser(StringReader reader) { this.reader = reader; }
	private static SimpleCommandExceptionType error(String key, Object... args) { return new SimpleCommandExceptionType(Component.translatable(key, args)); }

	public String readKey() throws CommandSyntaxException {
		reader.skipWhitespace();
		if (!reader.canRead()) throw ERROR_EXPECTED_KEY.createWithContext(reader);
		return reader.readString();
	}

	protected Tag readTypedValue() throws CommandSyntaxException {
		reader.skipWhitespace();
		int start = reader.getCursor();
		if (StringReader.isQuotedStringStart(reader.peek())) return StringTag.valueOf(reader.readQuotedString());
		String text = reader.readUnquotedString();
		if (text.isEmpty()) {
			reader.setCursor(start);
			throw ERROR_EXPECTED_VALUE.createWithContext(reader);
		}
		Matcher matcher = NUMBER.matcher(text.toLowerCase(Locale.ROOT));
		try {
			if (matcher.matches() && matcher.group(1) != null) {
				String number = matcher.group(1), suffix = matcher.group(2);
				return suffix.equals("b") ? ByteTag.valueOf(Byte.parseByte(number)) : suffix.equals("s") ? ShortTag.valueOf(Short.parseShort(number))
						: suffix.equals("l") ? LongTag.valueOf(Long.parseLong(number)) : IntTag.valueOf(Integer.parseInt(number));
			}
			if (matcher.matches() && (!matcher.group(4).isEmpty() || text.contains("."))) {
				return matcher.group(4).equals("f") ? FloatTag.valueOf(Float.parseFloat(matcher.group(3))) : DoubleTag.valueOf(Double.parseDouble(matcher.group(3)));
			}
		} catch (NumberFormatException ignored) {
		}
		return text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false") ? ByteTag.valueOf(text.equalsIgnoreCase("true")) : StringTag.valueOf(text);
	}

	public Tag readValue() throws CommandSyntaxException {
		reader.skipWhitespace();
		if (!reader.canRead()) throw ERROR_EXPECTED_VALUE.createWithContext(reader);
		return reader.peek() == '{' ? readStruct() : reader.peek() == '[' ? readList() : readTypedValue();
	}

	/**
	 * Has no typed array form such as [I;1,2], which Minecraft parses into an int array; here "I"
	 * reads as a string and the ';' then fails the closing-bracket check.
	 */
	protected Tag readList() throws CommandSyntaxException {
		ListTag list = new ListTag();
		expect('[');
		while (!reader.canRead() || reader.peek() != ']') {
			int start = reader.getCursor();
			Tag tag = readValue();
			if (!list.isEmpty() && tag.getId() != list.getElementType()) {
				reader.setCursor(start);
				// Passes numeric tag ids as the message arguments, where Minecraft passes type
				// names such as TAG_Int.
				throw error("argument.nbt.list.mixed", tag.getId(), list.getElementType()).createWithContext(reader);
			}
			list.add(tag);
			if (!hasElementSeparator()) break;
		}
		expect(']');
		return list;
	}

	public CompoundTag readStruct() throws CommandSyntaxException {
		CompoundTag tag = new CompoundTag();
		expect('{');
		while (reader.canRead() && reader.peek() != '}') {
			int start = reader.getCursor();
			String key = readKey();
			if (key.isEmpty()) {
				reader.setCursor(start);
				throw ERROR_EXPECTED_KEY.createWithContext(reader);
			}
			expect(':');
			tag.put(key, readValue());
			if (!hasElementSeparator()) break;
			if (!reader.canRead()) throw ERROR_EXPECTED_KEY.createWithContext(reader);
		}
		expect('}');
		return tag;
	}

	private boolean hasElementSeparator() {
		reader.skipWhitespace();
		if (!reader.canRead() || reader.peek() != ',') return false;
		reader.skip();
		reader.skipWhitespace();
		return true;
	}

	private void expect(char c) throws CommandSyntaxException {
		reader.skipWhitespace();
		reader.expect(c);
		// Also skips whitespace after c, which Minecraft's TagParser does not, so after a closing
		// bracket the cursor ends past any following spaces.
		reader.skipWhitespace();
	}
}
