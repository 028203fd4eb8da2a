// Stand-in for Minecraft 1.20.6 EntitySelectorParser: @s/@p/@a/@e/@n, name/tag/type/limit/sort, name or UUID.
package net.minecraft.commands.arguments.selector;

import java.util.*;
import java.util.function.*;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class EntitySelectorParser {
	public static final SimpleCommandExceptionType ERROR_INVALID_NAME_OR_UUID = new SimpleCommandExceptionType(Component.translatable("argument.entity.invalid"));
	public static final DynamicCommandExceptionType ERROR_UNKNOWN_SELECTOR_TYPE = new DynamicCommandExceptionType(type -> Component.translatable("argument.entity.selector.unknown", type));
	public static final SimpleCommandExceptionType ERROR_EXPECTED_END_OF_OPTIONS = new SimpleCommandExceptionType(Component.translatable("argument.entity.options.unterminated"));
	public static final DynamicCommandExceptionType ERROR_UNKNOWN_OPTION = new DynamicCommandExceptionType(name -> Component.translatable("argument.entity.options.unknown", name));
	public static final DynamicCommandExceptionType ERROR_INVALID_TYPE = new DynamicCommandExceptionType(type -> Component.translatable("argument.entity.options.type.invalid", type));
	public static final BiConsumer<Vec3, List<? extends Entity>> ORDER_ARBITRARY = (pos, entities) -> {};
	public static final BiConsumer<Vec3, List<? extends Entity>> ORDER_NEAREST = (pos, entities) -> entities.sort(Comparator.comparingDouble(entity -> entity.distanceToSqr(pos)));
	public static final BiConsumer<Vec3, List<? extends Entity>> ORDER_FURTHEST = (pos, entities) -> entities.sort(Comparator.comparingDouble(entity -> -entity.distanceToSqr(pos)));
	/**
	 * There is no random entry, so sort=random fails as unknown, while vanilla accepts it.
	 */
	private static final Map<String, BiConsumer<Vec3, List<? extends Entity>>> ORDERS = Map.of("nearest", ORDER_NEAREST, "furthest", ORDER_FURTHEST, "arbitrary", ORDER_ARBITRARY);
	private final StringReader reader;
	private int maxResults = Integer.MAX_VALUE;
	private boolean currentEntity;
	private Predicate<Entity> predicate = entity -> true;
	private BiConsumer<Vec3, List<? extends Entity>> order = ORDER_ARBITRARY;
	private String playerName;
	private UUID entityUUID;

	public EntitySelectorParser(StringReader reader) {
		this.reader = reader;
	}

	public EntitySelector parse() throws CommandSyntaxException {
		int start = reader.getCursor();
		if (reader.canRead() && reader.peek() == '@') {
			reader.skip();
			char type = reader.canRead() ? reader.read() : ' ';
			maxResults = "psn".indexOf(type) >= 0 ? 1 : maxResults;
			order = "pn".indexOf(type) >= 0 ? ORDER_NEAREST : order;
			currentEntity = type == 's';
			if ("pa".indexOf(type) >= 0) {
				predicate = Player.class::isInstance;
			} else if ("ens".indexOf(type) < 0) {
				reader.setCursor(start);
				throw ERROR_UNKNOWN_SELECTOR_TYPE.createWithContext(reader, "@" + type);
			}
			if (reader.canRead() && reader.peek() == '[') {
				reader.skip();
				parseOptions();
			}
		} else {
			String name = reader.readString();
			try {
				entityUUID = UUID.fromString(name);
			} catch (IllegalArgumentException e) {
				if (name.isEmpty() || name.length() > 16) {
					reader.setCursor(start);
					throw ERROR_INVALID_NAME_OR_UUID.createWithContext(reader);
				}
				playerName = name;
			}
			maxResults = 1;
		}
		return new EntitySelector(maxResults, currentEntity, predicate, order, playerName, entityUUID);
	}

	private void parseOptions() throws CommandSyntaxException {
		reader.skipWhitespace();
		while (reader.canRead() && reader.peek() != ']') {
			int start = reader.getCursor();
			String key = reader.readString();
			reader.skipWhitespace();
			reader.expect('=');
			reader.skipWhitespace();
			boolean invert = reader.canRead() && reader.peek() == '!';
			if (invert) {
				reader.skip();
			}
			Predicate<Entity> test = entity -> true;
			if (key.equals("name")) {
				String name = reader.readString();
				test = entity -> entity.getName().getString().equals(name);
			} else if (key.equals("tag")) {
				String tag = reader.readUnquotedString();
				test = entity -> tag.isEmpty() ? entity.getTags().isEmpty() : entity.getTags().contains(tag);
			} else if (key.equals("type")) {
				ResourceLocation type = ResourceLocation.read(reader);
				if (!BuiltInRegistries.ENTITY_TYPE.containsKey(type)) {
					reader.setCursor(start);
					throw ERROR_INVALID_TYPE.createWithContext(reader, type.toString());
				}
				test = entity -> EntityType.getKey(entity.getType()).equals(type);
			} else if (key.equals("limit")) {
				// Any int is taken, while vanilla rejects a limit below 1.
				maxResults = reader.readInt();
			} else if (!key.equals("sort") || (order = ORDERS.get(reader.readUnquotedString())) == null) {
				reader.setCursor(start);
				throw ERROR_UNKNOWN_OPTION.createWithContext(reader, key);
			}
			predicate = predicate.and(invert ? test.negate() : test);
			reader.skipWhitespace();
			if (reader.canRead() && reader.peek() == ',') {
				reader.skip();
				reader.skipWhitespace();
			} else if (!reader.canRead() || reader.peek() != ']') {
				throw ERROR_EXPECTED_END_OF_OPTIONS.createWithContext(reader);
			}
		}
		if (!reader.canRead()) {
			throw ERROR_EXPECTED_END_OF_OPTIONS.createWithContext(reader);
		}
		reader.skip();
	}
}
