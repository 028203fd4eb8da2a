// Stand-in for Minecraft 1.20.6 EntitySelector.
package net.minecraft.commands.arguments.selector;

import java.util.*;
import java.util.function.*;
import javax.annotation.Nullable;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class EntitySelector {
	private final int maxResults;
	private final boolean currentEntity;
	private final Predicate<Entity> predicate;
	private final BiConsumer<Vec3, List<? extends Entity>> order;
	@Nullable
	private final String playerName;
	@Nullable
	private final UUID entityUUID;

	public EntitySelector(int maxResults, boolean currentEntity, Predicate<Entity> predicate, BiConsumer<Vec3, List<? extends Entity>> order,
			@Nullable String playerName, @Nullable UUID entityUUID) {
		this.maxResults = maxResults;
		this.currentEntity = currentEntity;
		this.predicate = predicate;
		this.order = order;
		this.playerName = playerName;
		this.entityUUID = entityUUID;
	}

	public int getMaxResults() { return maxResults; }

	/**
	 * Vanilla first requires selector permission when a selector is used, but this stub skips that
	 * check.
	 */
	public Entity findSingleEntity(CommandSourceStack source) throws CommandSyntaxException {
		List<? extends Entity> entities = findEntities(source);
		if (entities.isEmpty()) {
			throw EntityArgument.NO_ENTITIES_FOUND.create();
		} else if (entities.size() > 1) {
			throw EntityArgument.ERROR_NOT_SINGLE_ENTITY.create();
		}
		return entities.get(0);
	}

	public List<? extends Entity> findEntities(CommandSourceStack source) {
		List<Entity> found = new ArrayList<>();
		if (playerName != null) {
			found.add(source.getServer().getPlayerList().getPlayerByName(playerName));
		} else if (entityUUID != null) {
			// Searches only the source's level, while vanilla looks the UUID up in every level.
			found.add(source.getLevel().getEntity(entityUUID));
		} else if (currentEntity) {
			found.add(source.getEntity());
		} else {
			source.getLevel().getAllEntities().forEach(found::add);
		}
		found.removeIf(entity -> entity == null || !entity.isAlive() || !predicate.test(entity));
		order.accept(source.getPosition(), found);
		return found.subList(0, Math.min(maxResults, found.size()));
	}
}
