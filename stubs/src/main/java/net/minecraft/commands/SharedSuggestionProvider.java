// Stand-in for Minecraft 1.20.6 SharedSuggestionProvider.
package net.minecraft.commands;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import com.mojang.brigadier.suggestion.*;
import net.minecraft.resources.ResourceLocation;

public interface SharedSuggestionProvider {
	boolean hasPermission(int level);

	static boolean matchesSubStr(String input, String text) {
		for (int i = 0; !text.startsWith(input, i); i++) {
			i = text.indexOf('_', i);
			if (i < 0) {
				return false;
			}
		}
		return true;
	}

	static CompletableFuture<Suggestions> suggest(Iterable<String> values, SuggestionsBuilder builder) {
		String input = builder.getRemaining().toLowerCase(Locale.ROOT);
		for (String value : values) {
			if (matchesSubStr(input, value.toLowerCase(Locale.ROOT))) {
				builder.suggest(value);
			}
		}
		return builder.buildFuture();
	}

	static CompletableFuture<Suggestions> suggestResource(Stream<ResourceLocation> values, SuggestionsBuilder builder) {
		String input = builder.getRemaining().toLowerCase(Locale.ROOT);
		for (ResourceLocation value : (Iterable<ResourceLocation>) values::iterator) {
			if (input.indexOf(':') > -1 ? matchesSubStr(input, value.toString())
					: matchesSubStr(input, value.getNamespace()) || value.getNamespace().equals("minecraft") && matchesSubStr(input, value.getPath())) {
				builder.suggest(value.toString());
			}
		}
		return builder.buildFuture();
	}
}
