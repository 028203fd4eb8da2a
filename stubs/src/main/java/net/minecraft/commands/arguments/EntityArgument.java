// Stand-in for Minecraft 1.20.6 EntityArgument.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class EntityArgument implements ArgumentType<EntitySelector> {
	public static final SimpleCommandExceptionType ERROR_NOT_SINGLE_ENTITY = new SimpleCommandExceptionType(Component.translatable("argument.entity.toomany"));
	public static final SimpleCommandExceptionType NO_ENTITIES_FOUND = new SimpleCommandExceptionType(Component.translatable("argument.entity.notfound.entity"));
	final boolean single;

	/**
	 * Minecraft's constructor also takes playersOnly and can reject selectors that match
	 * non-players; this stub has no such check.
	 */
	protected EntityArgument(boolean single) {
		this.single = single;
	}

	public static Entity getEntity(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		return context.getArgument(name, EntitySelector.class).findSingleEntity(context.getSource());
	}

	@Override
	public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		EntitySelector selector = new EntitySelectorParser(reader).parse();
		if (single && selector.getMaxResults() > 1) {
			reader.setCursor(start);
			throw ERROR_NOT_SINGLE_ENTITY.createWithContext(reader);
		}
		return selector;
	}
}
