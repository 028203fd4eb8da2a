// Stand-in for Minecraft 1.20.6 LocalPlayer: the client's own player, with its connection to the server.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.level.Level;

public class LocalPlayer extends AbstractClientPlayer {
	public final ClientPacketListener connection;

	public LocalPlayer(Level level, GameProfile gameProfile, ClientPacketListener connection) {
		super(level, gameProfile);
		this.connection = connection;
	}
}
