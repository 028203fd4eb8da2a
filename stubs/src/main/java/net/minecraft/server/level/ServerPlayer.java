// Stand-in for Minecraft 1.20.6 ServerPlayer: its messages are printed on stdout.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public final MinecraftServer server;
	public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile gameProfile) {
		super(level, BlockPos.ZERO, 0.0F, gameProfile);
		this.server = server;
	}

	public ServerLevel serverLevel() { return (ServerLevel) level(); }

	/**
	 * Fixed to false here, as is isCreative; Minecraft's read the player's game mode.
	 */
	@Override
	public boolean isSpectator() { return false; }

	@Override
	public boolean isCreative() { return false; }

	/**
	 * Fixed at 4; Minecraft's comes from the operator list.
	 */
	@Override
	protected int getPermissionLevel() { return 4; }

	@Override
	public void sendSystemMessage(Component message) { System.out.println(message.getString()); }

	@Override
	public void closeContainer() {
		containerMenu.removed(this);
		super.closeContainer();
	}
}
