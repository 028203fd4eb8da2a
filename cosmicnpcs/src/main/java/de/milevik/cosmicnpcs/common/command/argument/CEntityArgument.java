package de.milevik.cosmicnpcs.common.command.argument;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.commands.arguments.selector.EntitySelectorParser;

/**
 * One entity, as a selector, a player name or a UUID. The result is an EntitySelector, so
 * commands read it back with the vanilla EntityArgument.getEntity.
 */
public class CEntityArgument implements ArgumentType<EntitySelector> {
	public static CEntityArgument entity() {
		return new CEntityArgument();
	}

	@Override
	public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
		return new EntitySelectorParser(reader).parse();
	}
}
