// Stand-in for brigadier (LiteralCommandNode): a node matching one fixed word.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.suggestion.*;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
	private final String literal;

	public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) {
		super(command, requirement);
		this.literal = literal;
	}

	@Override public String getName() { return literal; }

	@Override
	public void parse(StringReader reader, CommandContextBuilder<S> contextBuilder) {
		// Skips the literal's length unchecked; brigadier throws a syntax error when the text does
		// not match.
		int start = reader.getCursor();
		reader.setCursor(start + literal.length());
		contextBuilder.withNode(this, StringRange.between(start, reader.getCursor()));
	}

	@Override
	public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
		return literal.toLowerCase(Locale.ROOT).startsWith(builder.getRemainingLowerCase()) ? builder.suggest(literal).buildFuture() : Suggestions.empty();
	}
}
