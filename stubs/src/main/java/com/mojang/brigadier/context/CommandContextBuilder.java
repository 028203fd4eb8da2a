// Stand-in for brigadier (CommandContextBuilder): nodes and arguments matched while parsing.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;

public class CommandContextBuilder<S> {
	private final Map<String, ParsedArgument<S, ?>> arguments = new LinkedHashMap<>();
	private final List<ParsedCommandNode<S>> nodes = new ArrayList<>();
	private final S source;
	private Command<S> command;
	private StringRange range;

	public CommandContextBuilder(S source, int start) {
		this.source = source;
		this.range = StringRange.at(start);
	}

	public CommandContextBuilder<S> withArgument(String name, ParsedArgument<S, ?> argument) {
		arguments.put(name, argument);
		return this;
	}

	public CommandContextBuilder<S> withCommand(Command<S> command) {
		this.command = command;
		return this;
	}

	public CommandContextBuilder<S> withNode(CommandNode<S> node, StringRange range) {
		nodes.add(new ParsedCommandNode<>(node, range));
		this.range = StringRange.encompassing(this.range, range);
		return this;
	}

	public S getSource() { return source; }
	public List<ParsedCommandNode<S>> getNodes() { return nodes; }
	public StringRange getRange() { return range; }

	public CommandContextBuilder<S> copy() {
		CommandContextBuilder<S> copy = new CommandContextBuilder<>(source, 0);
		copy.arguments.putAll(arguments);
		copy.nodes.addAll(nodes);
		copy.command = command;
		copy.range = range;
		return copy;
	}

	/**
	 * Carries only source, arguments and command; the library's context also gets nodes, range,
	 * root node and child context.
	 */
	public CommandContext<S> build(String input) {
		return new CommandContext<>(source, input, new LinkedHashMap<>(arguments), command);
	}
}
