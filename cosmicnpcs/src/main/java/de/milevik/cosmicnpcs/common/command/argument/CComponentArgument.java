package de.milevik.cosmicnpcs.common.command.argument;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;

/**
 * A text component in one argument: a JSON text component such as {"text":"Bob","color":"red"},
 * or a quoted or plain string, which becomes literal text. Unlike the vanilla component argument,
 * a plain name needs no quotes.
 */
public class CComponentArgument implements ArgumentType<Component> {
	private static final DynamicCommandExceptionType ERROR_INVALID_JSON = new DynamicCommandExceptionType(
			message -> Component.literal("Invalid chat component: " + message));
	private final HolderLookup.Provider registries;

	private CComponentArgument(HolderLookup.Provider registries) {
		this.registries = registries;
	}

	public static CComponentArgument textComponent(CommandBuildContext context) {
		return new CComponentArgument(context);
	}

	public static Component getComponent(CommandContext<CommandSourceStack> context, String name) {
		return context.getArgument(name, Component.class);
	}

	@Override
	public Component parse(StringReader reader) throws CommandSyntaxException {
		if (reader.canRead() && (reader.peek() == '{' || reader.peek() == '[')) {
			int start = reader.getCursor();
			// Reads up to the bracket that closes the first one; brackets inside JSON strings
			// don't count.
			int depth = 0;
			boolean inString = false;
			do {
				char c = reader.read();
				if (inString) {
					if (c == '\\' && reader.canRead()) {
						reader.skip();
					} else if (c == '"') {
						inString = false;
					}
				} else if (c == '"') {
					inString = true;
				} else if (c == '{' || c == '[') {
					depth++;
				} else if (c == '}' || c == ']') {
					depth--;
				}
			} while (depth > 0 && reader.canRead());
			try {
				return Component.Serializer.fromJson(reader.getString().substring(start, reader.getCursor()), registries);
			} catch (RuntimeException e) {
				reader.setCursor(start);
				throw ERROR_INVALID_JSON.createWithContext(reader, e.getMessage());
			}
		}
		return Component.literal(reader.readString());
	}
}
