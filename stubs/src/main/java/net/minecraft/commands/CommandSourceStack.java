// Stand-in for Minecraft 1.20.6 CommandSourceStack.
package net.minecraft.commands;

import java.util.function.Supplier;
import javax.annotation.Nullable;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.*;

public class CommandSourceStack implements SharedSuggestionProvider {
	public static final SimpleCommandExceptionType ERROR_NOT_PLAYER = new SimpleCommandExceptionType(Component.translatable("permissions.requires.player"));
	private final CommandSource source;
	private final Vec3 worldPosition;
	private final Vec2 rotation;
	private final ServerLevel level;
	private final int permissionLevel;
	private final String textName;
	private final Component displayName;
	private final MinecraftServer server;
	@Nullable
	private final Entity entity;
	private final boolean silent;

	public CommandSourceStack(CommandSource source, Vec3 worldPosition, Vec2 rotation, ServerLevel level, int permissionLevel, String textName,
			Component displayName, MinecraftServer server, @Nullable Entity entity) {
		this(source, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, false);
	}

	protected CommandSourceStack(CommandSource source, Vec3 worldPosition, Vec2 rotation, ServerLevel level, int permissionLevel, String textName,
			Component displayName, MinecraftServer server, @Nullable Entity entity, boolean silent) {
		this.source = source;
		this.worldPosition = worldPosition;
		this.rotation = rotation;
		this.level = level;
		this.permissionLevel = permissionLevel;
		this.textName = textName;
		this.displayName = displayName;
		this.server = server;
		this.entity = entity;
		this.silent = silent;
	}

	/**
	 * Always builds a new stack, while vanilla returns this one when the level is unchanged.
	 */
	public CommandSourceStack withPermission(int permissionLevel) {
		return new CommandSourceStack(source, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, silent);
	}

	public CommandSourceStack withMaximumPermission(int permissionLevel) { return withPermission(Math.max(this.permissionLevel, permissionLevel)); }

	public CommandSourceStack withSuppressedOutput() {
		return new CommandSourceStack(source, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, true);
	}

	@Override
	public boolean hasPermission(int level) { return permissionLevel >= level; }

	public ServerLevel getLevel() { return level; }

	public MinecraftServer getServer() { return server; }

	public Vec3 getPosition() { return worldPosition; }

	@Nullable
	public Entity getEntity() { return entity; }

	public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
		if (entity instanceof ServerPlayer player) {
			return player;
		}
		throw ERROR_NOT_PLAYER.create();
	}

	/**
	 * Ignores allowLogging and never asks the source whether it accepts output, while vanilla
	 * checks both and may inform operators.
	 */
	public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
		if (!silent) {
			source.sendSystemMessage(message.get());
		}
	}

	/**
	 * Sends the message unstyled, while vanilla colours it red and first checks that the source
	 * accepts failures.
	 */
	public void sendFailure(Component message) {
		if (!silent) {
			source.sendSystemMessage(message);
		}
	}
}
