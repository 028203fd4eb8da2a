// Stand-in for Minecraft 1.20.6 ClientPacketListener: the client's link to the integrated server, acting on its player directly.
package net.minecraft.client.multiplayer;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ServerChatEvent;

public class ClientPacketListener {
	private final ServerPlayer serverPlayer;

	public ClientPacketListener(ServerPlayer serverPlayer) {
		this.serverPlayer = serverPlayer;
	}

	public void sendCommand(String command) {
		// Runs at once on the server rather than being sent as a packet.
		serverPlayer.server.getCommands().performPrefixedCommand(serverPlayer.createCommandSourceStack(), command);
	}

	public void sendChat(String message) {
		// Fires the server's chat event and broadcasts directly, with no signed chat packet.
		ServerChatEvent event = NeoForge.EVENT_BUS.post(new ServerChatEvent(serverPlayer, message, Component.literal(message)));
		if (!event.isCanceled()) {
			serverPlayer.server.getPlayerList().broadcastSystemMessage(Component.literal("<" + event.getUsername() + "> ").append(event.getMessage()), false);
		}
	}

	@SuppressWarnings("unchecked")
	public CommandDispatcher<SharedSuggestionProvider> getCommands() {
		return (CommandDispatcher<SharedSuggestionProvider>) (CommandDispatcher<?>) serverPlayer.server.getCommands().getDispatcher();
	}

	public ClientSuggestionProvider getSuggestionsProvider() {
		return new ClientSuggestionProvider(serverPlayer);
	}
}
