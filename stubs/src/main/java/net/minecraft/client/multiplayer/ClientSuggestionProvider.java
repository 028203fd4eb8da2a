// Stand-in for Minecraft 1.20.6 ClientSuggestionProvider: the source the client parses and completes commands with, here the server player's own.
package net.minecraft.client.multiplayer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec2;

public class ClientSuggestionProvider extends CommandSourceStack {
	// The player is the world's operator, permission level 4.
	public ClientSuggestionProvider(ServerPlayer player) {
		super(player, player.position(), new Vec2(player.getXRot(), player.getYRot()), player.serverLevel(), 4, player.getName().getString(), player.getDisplayName(), player.server, player);
	}
}
