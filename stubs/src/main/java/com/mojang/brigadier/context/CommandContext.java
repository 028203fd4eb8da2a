// Stand-in for brigadier (CommandContext): a command's source, input and parsed arguments.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import java.util.Map;

public class CommandContext<S> {
	private final S source;
	private final Map<String, ParsedArgument<S, ?>> arguments;
	private final Command<S> command;

	public CommandContext(S source, String input, Map<String, ParsedArgument<S, ?>> arguments, Command<S> command) {
		this.source = source;
		this.arguments = arguments;
		this.command = command;
	}

	@SuppressWarnings("unchecked")
	public <V> V getArgument(String name, Class<V> clazz) {
		ParsedArgument<S, ?> argument = arguments.get(name);
		// Checks isInstance with no primitive-to-wrapper mapping, so int.class always fails here,
		// unlike the library.
		if (argument == null || !clazz.isInstance(argument.getResult())) {
			throw new IllegalArgumentException("No argument '" + name + "' of type " + clazz.getSimpleName() + " on this command");
		}
		return (V) argument.getResult();
	}

	public S getSource() { return source; }
	public Command<S> getCommand() { return command; }
}
