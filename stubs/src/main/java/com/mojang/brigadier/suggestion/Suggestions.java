// Stand-in for brigadier (Suggestions): sorted completions over one range.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.StringRange;
import java.util.*;
import java.util.concurrent.CompletableFuture;

public class Suggestions {
	private static final Suggestions EMPTY = new Suggestions(StringRange.at(0), List.of());
	private final StringRange range;
	private final List<Suggestion> suggestions;

	public Suggestions(StringRange range, List<Suggestion> suggestions) {
		this.range = range;
		this.suggestions = suggestions;
	}

	public StringRange getRange() { return range; }
	public List<Suggestion> getList() { return suggestions; }
	public boolean isEmpty() { return suggestions.isEmpty(); }

	public static CompletableFuture<Suggestions> empty() {
		return CompletableFuture.completedFuture(EMPTY);
	}

	public static Suggestions merge(String command, Collection<Suggestions> input) {
		List<Suggestion> all = new ArrayList<>();
		for (Suggestions suggestions : input) {
			all.addAll(suggestions.getList());
		}
		return create(command, all);
	}

	public static Suggestions create(String command, Collection<Suggestion> suggestions) {
		if (suggestions.isEmpty()) {
			return EMPTY;
		}
		int start = Integer.MAX_VALUE;
		int end = Integer.MIN_VALUE;
		for (Suggestion suggestion : suggestions) {
			start = Math.min(start, suggestion.getRange().getStart());
			end = Math.max(end, suggestion.getRange().getEnd());
		}
		StringRange range = StringRange.between(start, end);
		Map<String, Suggestion> byText = new LinkedHashMap<>();
		for (Suggestion suggestion : suggestions) {
			Suggestion expanded = suggestion.expand(command, range);
			// Keeps the first suggestion per text, so a later one with the same text and another
			// tooltip is dropped; the library dedups by range, text and tooltip together.
			byText.putIfAbsent(expanded.getText(), expanded);
		}
		List<Suggestion> sorted = new ArrayList<>(byText.values());
		sorted.sort(Comparator.comparing(Suggestion::getText, String.CASE_INSENSITIVE_ORDER));
		return new Suggestions(range, sorted);
	}
}
