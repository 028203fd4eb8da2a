// Stand-in for Minecraft 1.20.6 Level: entities in a list, blocks in a map (air by default).
package net.minecraft.world.level;

import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.core.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
	public final boolean isClientSide;
	public final RandomSource random = RandomSource.create();
	@Nullable
	private final MinecraftServer server;
	private final DamageSources damageSources = new DamageSources();
	protected final List<Entity> entities = new ArrayList<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();

	protected Level(@Nullable MinecraftServer server, boolean isClientSide) {
		this.server = server;
		this.isClientSide = isClientSide;
	}

	public boolean isClientSide() { return isClientSide; }

	@Nullable
	public MinecraftServer getServer() { return server; }

	public RandomSource getRandom() { return random; }

	public DamageSources damageSources() { return damageSources; }

	public RegistryAccess registryAccess() { return RegistryAccess.EMPTY; }

	public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

	/**
	 * Flags are ignored and the result is always true, with no neighbour updates or height limit,
	 * unlike the game.
	 */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		if (state.isAir()) {
			blocks.remove(pos);
		} else {
			blocks.put(pos, state);
		}
		return true;
	}

	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }

	public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }

	/**
	 * The drop flag is ignored, so nothing drops and no break effect is sent.
	 */
	public boolean destroyBlock(BlockPos pos, boolean dropBlock) { return !getBlockState(pos).isAir() && removeBlock(pos, false); }

	/**
	 * Any block other than air, water, lava or fire blocks its whole cell, and entities are not
	 * checked; the game tests collision shapes instead.
	 */
	public boolean noCollision(AABB box) {
		for (int x = Mth.floor(box.minX); x < box.maxX; x++) {
			for (int y = Mth.floor(box.minY); y < box.maxY; y++) {
				for (int z = Mth.floor(box.minZ); z < box.maxZ; z++) {
					BlockState state = getBlockState(new BlockPos(x, y, z));
					if (!state.isAir() && !state.is(Blocks.WATER) && !state.is(Blocks.LAVA) && !state.is(Blocks.FIRE)) {
						return false;
					}
				}
			}
		}
		return true;
	}

	public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

	public List<Entity> getEntities(@Nullable Entity except, AABB box) {
		return entities.stream().filter(entity -> entity != except && !entity.isRemoved() && entity.getBoundingBox().intersects(box)).toList();
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
		return getEntities(null, box).stream().filter(type::isInstance).map(type::cast).toList();
	}

	public void levelEvent(int type, BlockPos pos, int data) {}

	public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}

	public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
}
