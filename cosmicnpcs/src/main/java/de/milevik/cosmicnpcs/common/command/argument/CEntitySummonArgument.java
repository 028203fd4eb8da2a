/*
 * Parses the model argument of the NPC commands as a resource id. The id must be either one of
 * PLAYER_MODELS or a registered entity type. getEntityId reads the parsed id back by argument
 * name, and SuggestionProviders offers the same two sets while typing.
 */
package de.milevik.cosmicnpcs.common.command.argument;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * The model of an NPC: an entity type id, or one of the two player models.
 */
public class CEntitySummonArgument implements ArgumentType<ResourceLocation> {
	/**
	 * minecraft:player_slim is no entity type; it names the player model with slim arms.
	 */
	public static final List<ResourceLocation> PLAYER_MODELS = List.of(new ResourceLocation("minecraft:player"),
			new ResourceLocation("minecraft:player_slim"));
	private static final DynamicCommandExceptionType ERROR_UNKNOWN_ENTITY = new DynamicCommandExceptionType(
			id -> Component.literal("Unknown entity: " + id));

	public static CEntitySummonArgument entitySummon() {
		return new CEntitySummonArgument();
	}

	public static ResourceLocation getEntityId(CommandContext<CommandSourceStack> context, String name) {
		return context.getArgument(name, ResourceLocation.class);
	}

	@Override
	public ResourceLocation parse(StringReader reader) throws CommandSyntaxException {
		// Kept so that on failure the cursor returns to the start, and the error marks the whole
		// id rather than the text after it.
		int start = reader.getCursor();
		// An id without a namespace gets minecraft, so "zombie" becomes minecraft:zombie and
		// "player" matches PLAYER_MODELS.
		ResourceLocation id = ResourceLocation.read(reader);
		// Either set is enough. For example, minecraft:zombie passes through the registry, and
		// minecraft:player_slim passes through the list even though it is not in the registry.
		if (!PLAYER_MODELS.contains(id) && !BuiltInRegistries.ENTITY_TYPE.containsKey(id)) {
			reader.setCursor(start);
			throw ERROR_UNKNOWN_ENTITY.createWithContext(reader, id);
		}
		return id;
	}
}
