// Stand-in for brigadier (Suggestion): one completion for a range of the input.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.context.StringRange;

/**
 * No getTooltip, equals or compareTo here, unlike the library's Suggestion.
 */
public class Suggestion {
	private final StringRange range;
	private final String text;
	private final Message tooltip;

	public Suggestion(StringRange range, String text, Message tooltip) {
		this.range = range;
		this.text = text;
		this.tooltip = tooltip;
	}

	public StringRange getRange() { return range; }
	public String getText() { return text; }

	public String apply(String input) {
		return input.substring(0, range.getStart()) + text + input.substring(Math.min(range.getEnd(), input.length()));
	}

	public Suggestion expand(String command, StringRange range) {
		return new Suggestion(range, command.substring(range.getStart(), this.range.getStart()) + text + command.substring(this.range.getEnd(), range.getEnd()), tooltip);
	}
}
