// Stand-in for Minecraft 1.20.6 MutableComponent: literal or translated text, siblings, formats.
package net.minecraft.network.chat;

import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/**
 * Formats here start empty and no method adds one, so no styling is ever kept, whereas Minecraft's
 * MutableComponent carries a Style.
 */
public class MutableComponent implements Component {
	private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
	private final String text;
	private final String key;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();
	private final Set<ChatFormatting> formats = EnumSet.noneOf(ChatFormatting.class);

	MutableComponent(String text, String key, Object... args) {
		this.text = text;
		this.key = key;
		this.args = args;
	}

	public String getString() {
		StringBuilder builder = new StringBuilder(key == null ? text : translate());
		siblings.forEach(sibling -> builder.append(sibling.getString()));
		return builder.toString();
	}

	private String translate() {
		String pattern = Language.getInstance().getOrDefault(key);
		Matcher matcher = FORMAT.matcher(pattern);
		StringBuilder builder = new StringBuilder();
		int next = 0;
		while (matcher.find()) {
			matcher.appendReplacement(builder, "");
			int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next;
			if (matcher.group(2).equals("%")) {
				builder.append('%');
			} else if (!matcher.group(2).equals("s") || index < 0 || index >= args.length) {
				return pattern;
			} else {
				builder.append(args[index] instanceof Component component ? component.getString() : String.valueOf(args[index]));
				next += matcher.group(1) == null ? 1 : 0;
			}
		}
		return matcher.appendTail(builder).toString();
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public boolean equals(Object other) {
		return other instanceof MutableComponent component && Objects.equals(text, component.text) && Objects.equals(key, component.key)
				&& Arrays.equals(args, component.args) && siblings.equals(component.siblings) && formats.equals(component.formats);
	}

	public int hashCode() { return Objects.hash(text, key, siblings, formats); }
}
