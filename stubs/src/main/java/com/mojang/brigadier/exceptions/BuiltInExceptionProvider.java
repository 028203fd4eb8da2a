// Stand-in for brigadier (BuiltInExceptionProvider): the reader and dispatcher errors.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.LiteralMessage;
import java.util.HashMap;
import java.util.Map;

/**
 * A class caching one type per message text here; in the library it is an interface, implemented
 * by BuiltInExceptions with many more error kinds.
 */
public class BuiltInExceptionProvider {
	private final Map<String, CommandExceptionType> types = new HashMap<>();

	public SimpleCommandExceptionType readerExpectedStartOfQuote() { return simple("Expected quote to start a string"); }
	public SimpleCommandExceptionType readerExpectedEndOfQuote() { return simple("Unclosed quoted string"); }
	public DynamicCommandExceptionType readerInvalidEscape() { return dynamic("Invalid escape sequence '%s' in quoted string"); }
	public SimpleCommandExceptionType readerExpectedInt() { return simple("Expected integer"); }
	public DynamicCommandExceptionType readerInvalidInt() { return dynamic("Invalid integer '%s'"); }
	public DynamicCommandExceptionType readerExpectedSymbol() { return dynamic("Expected '%s'"); }
	public SimpleCommandExceptionType dispatcherUnknownCommand() { return simple("Unknown or incomplete command"); }
	public SimpleCommandExceptionType dispatcherUnknownArgument() { return simple("Incorrect argument for command"); }
	public SimpleCommandExceptionType dispatcherExpectedArgumentSeparator() { return simple("Expected whitespace to end one argument, but found trailing data"); }

	private SimpleCommandExceptionType simple(String message) {
		return (SimpleCommandExceptionType) types.computeIfAbsent(message, key -> new SimpleCommandExceptionType(new LiteralMessage(key)));
	}

	private DynamicCommandExceptionType dynamic(String format) {
		return (DynamicCommandExceptionType) types.computeIfAbsent(format, key -> new DynamicCommandExceptionType(arg -> new LiteralMessage(String.format(key, arg))));
	}
}
