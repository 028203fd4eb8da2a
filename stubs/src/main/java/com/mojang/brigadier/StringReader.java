// Stand-in for brigadier (StringReader): reads words, quoted strings and numbers.
package com.mojang.brigadier;

import static com.mojang.brigadier.exceptions.CommandSyntaxException.BUILT_IN_EXCEPTIONS;

import com.mojang.brigadier.exceptions.*;
import java.util.function.Function;

/**
 * Reads only int among numbers; the library's reader also has readLong, readFloat, readDouble and
 * readBoolean.
 */
public class StringReader implements ImmutableStringReader {
	private final String string;
	private int cursor;

	public StringReader(StringReader other) {
		this.string = other.string;
		this.cursor = other.cursor;
	}

	public StringReader(String string) {
		this.string = string;
	}

	public String getString() { return string; }
	public int getTotalLength() { return string.length(); }
	public int getCursor() { return cursor; }
	public void setCursor(int cursor) { this.cursor = cursor; }
	public String getRemaining() { return string.substring(cursor); }
	public boolean canRead(int length) { return cursor + length <= string.length(); }
	public boolean canRead() { return canRead(1); }
	public char peek() { return string.charAt(cursor); }
	public char read() { return string.charAt(cursor++); }
	public void skip() { cursor++; }

	public void skipWhitespace() {
		while (canRead() && Character.isWhitespace(peek())) {
			skip();
		}
	}

	public static boolean isAllowedNumber(char c) {
		return c >= '0' && c <= '9' || c == '.' || c == '-';
	}

	public static boolean isQuotedStringStart(char c) {
		return c == '"' || c == '\'';
	}

	public static boolean isAllowedInUnquotedString(char c) {
		return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+';
	}

	private <T> T readNumber(Function<String, T> parser, SimpleCommandExceptionType expected, DynamicCommandExceptionType invalid) throws CommandSyntaxException {
		int start = cursor;
		while (canRead() && isAllowedNumber(peek())) {
			skip();
		}
		String number = string.substring(start, cursor);
		if (number.isEmpty()) {
			throw expected.createWithContext(this);
		}
		try {
			return parser.apply(number);
		} catch (NumberFormatException e) {
			cursor = start;
			throw invalid.createWithContext(this, number);
		}
	}

	public int readInt() throws CommandSyntaxException {
		return readNumber(Integer::parseInt, BUILT_IN_EXCEPTIONS.readerExpectedInt(), BUILT_IN_EXCEPTIONS.readerInvalidInt());
	}

	public String readUnquotedString() {
		int start = cursor;
		while (canRead() && isAllowedInUnquotedString(peek())) {
			skip();
		}
		return string.substring(start, cursor);
	}

	public String readQuotedString() throws CommandSyntaxException {
		if (!canRead()) {
			return "";
		}
		char quote = peek();
		if (!isQuotedStringStart(quote)) {
			throw BUILT_IN_EXCEPTIONS.readerExpectedStartOfQuote().createWithContext(this);
		}
		skip();
		StringBuilder result = new StringBuilder();
		while (canRead()) {
			char c = read();
			if (c == quote) {
				return result.toString();
			}
			if (c == '\\' && canRead()) {
				c = read();
				if (c != quote && c != '\\') {
					cursor--;
					throw BUILT_IN_EXCEPTIONS.readerInvalidEscape().createWithContext(this, String.valueOf(c));
				}
			}
			result.append(c);
		}
		throw BUILT_IN_EXCEPTIONS.readerExpectedEndOfQuote().createWithContext(this);
	}

	public String readString() throws CommandSyntaxException {
		return canRead() && isQuotedStringStart(peek()) ? readQuotedString() : readUnquotedString();
	}

	public void expect(char c) throws CommandSyntaxException {
		if (!canRead() || peek() != c) {
			throw BUILT_IN_EXCEPTIONS.readerExpectedSymbol().createWithContext(this, String.valueOf(c));
		}
		skip();
	}
}
