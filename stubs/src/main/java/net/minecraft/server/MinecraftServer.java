// Stand-in for Minecraft 1.20.6 MinecraftServer: one world folder, players, commands, tick loop.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import com.mojang.logging.LogUtils;
import net.minecraft.commands.*;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import org.slf4j.Logger;

public class MinecraftServer implements CommandSource {
	private static final Logger LOGGER = LogUtils.getLogger();
	private final Path worldPath;
	private final ServerLevel overworld;
	private final PlayerList playerList;
	private final Commands commands = new Commands();

	public MinecraftServer(Path worldPath) {
		this.worldPath = worldPath;
		worldPath.toFile().mkdirs();
		overworld = new ServerLevel(this);
		playerList = new PlayerList(this);
	}

	public Path getWorldPath(LevelResource resource) { return worldPath.resolve(resource.getId()).normalize(); }

	public ServerLevel overworld() { return overworld; }

	public PlayerList getPlayerList() { return playerList; }

	public Commands getCommands() { return commands; }

	/**
	 * Always the empty registry access here, unlike a running server's full one.
	 */
	public RegistryAccess.Frozen registryAccess() { return RegistryAccess.EMPTY; }

	public void tick() {
		// This always answers true here, whereas Minecraft's reports whether the tick's time
		// budget remains.
		BooleanSupplier hasTimeLeft = () -> true;
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(hasTimeLeft, this));
		overworld.tick(hasTimeLeft);
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(hasTimeLeft, this));
	}

	@Override
	public void sendSystemMessage(Component message) {
		LOGGER.info(message.getString());
	}
}
