// Stand-in for brigadier (CommandDispatcher): registers, parses, executes and suggests commands.
package com.mojang.brigadier;

import static com.mojang.brigadier.exceptions.CommandSyntaxException.BUILT_IN_EXCEPTIONS;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import com.mojang.brigadier.tree.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;

/**
 * Parsing, execution and suggestions here follow no redirects or forks and notify no result
 * consumer, unlike the library's dispatcher.
 */
public class CommandDispatcher<S> {
	private final RootCommandNode<S> root = new RootCommandNode<>();

	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	public ParseResults<S> parse(String command, S source) {
		return parse(new StringReader(command), source);
	}

	public ParseResults<S> parse(StringReader command, S source) {
		return parseNodes(root, command, new CommandContextBuilder<>(source, command.getCursor()));
	}

	private ParseResults<S> parseNodes(CommandNode<S> node, StringReader original, CommandContextBuilder<S> contextSoFar) {
		Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
		ParseResults<S> best = null;
		for (CommandNode<S> child : node.getRelevantNodes(original)) {
			if (!child.canUse(contextSoFar.getSource())) {
				continue;
			}
			CommandContextBuilder<S> context = contextSoFar.copy();
			StringReader reader = new StringReader(original);
			try {
				// A RuntimeException thrown by child.parse escapes this loop here, while the
				// library turns it into a dispatcherParseException syntax error.
				child.parse(reader, context);
				if (reader.canRead() && reader.peek() != ' ') {
					throw BUILT_IN_EXCEPTIONS.dispatcherExpectedArgumentSeparator().createWithContext(reader);
				}
			} catch (CommandSyntaxException e) {
				errors.put(child, e);
				continue;
			}
			context.withCommand(child.getCommand());
			ParseResults<S> result;
			if (reader.canRead(2)) {
				reader.skip();
				result = parseNodes(child, reader, context);
			} else {
				result = new ParseResults<>(context, reader, Map.of());
			}
			if (best == null || rank(result) < rank(best)) {
				best = result;
			}
		}
		return best != null ? best : new ParseResults<>(contextSoFar, original, errors);
	}

	private static int rank(ParseResults<?> result) {
		return (result.getReader().canRead() ? 2 : 0) + (result.getExceptions().isEmpty() ? 0 : 1);
	}

	public int execute(ParseResults<S> parse) throws CommandSyntaxException {
		if (parse.getReader().canRead()) {
			if (parse.getExceptions().size() == 1) {
				throw parse.getExceptions().values().iterator().next();
			}
			if (parse.getContext().getRange().isEmpty()) {
				throw BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(parse.getReader());
			}
			throw BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument().createWithContext(parse.getReader());
		}
		CommandContext<S> context = parse.getContext().build(parse.getReader().getString());
		if (context.getCommand() == null) {
			throw BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(parse.getReader());
		}
		// Runs the one matched command directly and returns its value, with none of the library's
		// child-context or fork handling.
		return context.getCommand().run(context);
	}

	public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
		return getCompletionSuggestions(parse, parse.getReader().getTotalLength());
	}

	public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse, int cursor) {
		CommandContextBuilder<S> context = parse.getContext();
		CommandNode<S> parent = root;
		int start = context.getRange().getStart();
		for (ParsedCommandNode<S> node : context.getNodes()) {
			if (node.getRange().getEnd() >= cursor) {
				start = node.getRange().getStart();
				break;
			}
			parent = node.getNode();
			start = node.getRange().getEnd() + 1;
		}
		String fullInput = parse.getReader().getString();
		String truncatedInput = fullInput.substring(0, cursor);
		String truncatedInputLowerCase = truncatedInput.toLowerCase(Locale.ROOT);
		List<CompletableFuture<Suggestions>> futures = new ArrayList<>();
		for (CommandNode<S> node : parent.getChildren()) {
			if (node.canUse(context.getSource())) {
				try {
					futures.add(node.listSuggestions(context.build(truncatedInput), new SuggestionsBuilder(truncatedInput, truncatedInputLowerCase, Math.min(start, cursor))));
				} catch (CommandSyntaxException ignored) {
				}
			}
		}
		return CompletableFuture.allOf(futures.toArray(new CompletableFuture[0]))
				.thenApply(done -> Suggestions.merge(fullInput, futures.stream().map(CompletableFuture::join).toList()));
	}
}
