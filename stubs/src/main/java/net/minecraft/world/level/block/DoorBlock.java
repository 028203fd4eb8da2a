// Stand-in for Minecraft 1.20.6 DoorBlock: breaking one half removes the other.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.*;

public class DoorBlock extends Block {
	public static final EnumProperty<DoubleBlockHalf> HALF = EnumProperty.create("half", DoubleBlockHalf.class);

	public DoorBlock(SoundType soundType) {
		super(soundType, HALF);
		registerDefaultState(defaultBlockState().setValue(HALF, DoubleBlockHalf.LOWER));
	}

	@Override
	public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
		// Only the half property exists here, and the other half is removed directly instead of
		// through the game's shape updates.
		BlockPos other = state.getValue(HALF) == DoubleBlockHalf.LOWER ? pos.above() : pos.below();
		if (level.getBlockState(other).is(this)) {
			level.removeBlock(other, false);
		}
		return state;
	}
}
