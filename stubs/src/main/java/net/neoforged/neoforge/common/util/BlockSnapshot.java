// Stand-in for NeoForge 20.6 BlockSnapshot: a block position of a level and its state there.
package net.neoforged.neoforge.common.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Only the level and position are kept, so no state is captured at creation, unlike the game's
 * snapshot.
 */
public class BlockSnapshot {
	private final LevelAccessor level;
	private final BlockPos pos;

	private BlockSnapshot(LevelAccessor level, BlockPos pos) {
		this.level = level;
		this.pos = pos;
	}

	public static BlockSnapshot create(LevelAccessor level, BlockPos pos) {
		return new BlockSnapshot(level, pos.immutable());
	}

	public LevelAccessor getLevel() {
		return level;
	}

	public BlockPos getPos() {
		return pos;
	}

	public BlockState getCurrentState() {
		return level.getBlockState(pos);
	}
}
