// Stand-in for Minecraft 1.20.6 Block: state ids follow registration order.
package net.minecraft.world.level.block;

import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

public class Block implements ItemLike {
	private static final List<BlockState> BLOCK_STATE_REGISTRY = new ArrayList<>();
	private final SoundType soundType;
	private BlockState defaultBlockState;

	public Block(SoundType soundType, Property<?>... properties) {
		this.soundType = soundType;
		List<Map<Property<?>, Comparable<?>>> combinations = List.of(Map.of());
		for (Property<?> property : properties) {
			List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
			for (Map<Property<?>, Comparable<?>> combination : combinations) {
				for (Comparable<?> value : property.getPossibleValues()) {
					Map<Property<?>, Comparable<?>> values = new HashMap<>(combination);
					values.put(property, value);
					next.add(values);
				}
			}
			combinations = next;
		}
		List<BlockState> states = new ArrayList<>();
		combinations.forEach(values -> states.add(new BlockState(this, values, states)));
		// States get their ids when the block is constructed, so ids follow construction order;
		// the game fills this list from the block registry.
		BLOCK_STATE_REGISTRY.addAll(states);
		defaultBlockState = states.get(0);
	}

	public static int getId(@Nullable BlockState state) { return state == null ? 0 : Math.max(0, BLOCK_STATE_REGISTRY.indexOf(state)); }

	public static BlockState stateById(int id) {
		return id >= 0 && id < BLOCK_STATE_REGISTRY.size() ? BLOCK_STATE_REGISTRY.get(id) : Blocks.AIR.defaultBlockState();
	}

	protected final void registerDefaultState(BlockState state) { defaultBlockState = state; }

	public final BlockState defaultBlockState() { return defaultBlockState; }

	@Override
	public Item asItem() { return Item.byBlock(this); }

	public SoundType getSoundType(BlockState state) { return soundType; }

	public SoundType getSoundType(BlockState state, Level level, BlockPos pos, @Nullable Entity entity) { return getSoundType(state); }

	/**
	 * Does nothing here, whereas the game also spawns break particles and other effects.
	 */
	public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) { return state; }

	public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
		return InteractionResult.PASS;
	}

	@Override
	public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }
}
