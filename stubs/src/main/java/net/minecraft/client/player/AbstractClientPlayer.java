// Stand-in for Minecraft 1.20.6 AbstractClientPlayer: a player entity as the client sees it, in survival mode.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class AbstractClientPlayer extends Player {
	public AbstractClientPlayer(Level level, GameProfile gameProfile) {
		super(level, BlockPos.ZERO, 0.0F, gameProfile);
	}

	@Override
	public boolean isSpectator() {
		return false;
	}

	@Override
	public boolean isCreative() {
		return false;
	}
}
