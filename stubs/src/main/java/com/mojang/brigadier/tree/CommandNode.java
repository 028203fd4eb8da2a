// Stand-in for brigadier (CommandNode): a tree node with children, command and requirement.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public abstract class CommandNode<S> {
	private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
	private final Map<String, CommandNode<S>> literals = new LinkedHashMap<>();
	private final List<CommandNode<S>> arguments = new ArrayList<>();
	private final Predicate<S> requirement;
	private Command<S> command;

	protected CommandNode(Command<S> command, Predicate<S> requirement) {
		this.command = command;
		this.requirement = requirement;
	}

	public abstract String getName();

	public abstract void parse(StringReader reader, CommandContextBuilder<S> contextBuilder) throws CommandSyntaxException;

	public abstract CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException;

	public Command<S> getCommand() { return command; }
	public Collection<CommandNode<S>> getChildren() { return children.values(); }
	public boolean canUse(S source) { return requirement.test(source); }

	/**
	 * Accepts a RootCommandNode as a child here; the library throws UnsupportedOperationException
	 * for one.
	 */
	public void addChild(CommandNode<S> node) {
		CommandNode<S> child = children.get(node.getName());
		if (child == null) {
			children.put(node.getName(), node);
			if (node instanceof LiteralCommandNode) {
				literals.put(node.getName(), node);
			} else {
				arguments.add(node);
			}
			return;
		}
		if (node.command != null) {
			child.command = node.command;
		}
		node.getChildren().forEach(child::addChild);
	}

	public Collection<CommandNode<S>> getRelevantNodes(StringReader input) {
		if (!literals.isEmpty()) {
			int cursor = input.getCursor();
			while (input.canRead() && input.peek() != ' ') {
				input.skip();
			}
			CommandNode<S> literal = literals.get(input.getString().substring(cursor, input.getCursor()));
			input.setCursor(cursor);
			if (literal != null) {
				return List.of(literal);
			}
		}
		return arguments;
	}
}
