// Stand-in for Minecraft 1.20.6 BlockState.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

public class BlockState {
	private final Block owner;
	private final Map<Property<?>, Comparable<?>> values;
	private final List<BlockState> possibleStates;

	public BlockState(Block owner, Map<Property<?>, Comparable<?>> values, List<BlockState> possibleStates) {
		this.owner = owner;
		this.values = values;
		this.possibleStates = possibleStates;
	}

	public Block getBlock() { return owner; }

	public boolean is(Block block) { return owner == block; }

	/**
	 * Only this one air block counts here, whereas the game's air check also covers cave and void
	 * air.
	 */
	public boolean isAir() { return owner == Blocks.AIR; }

	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T getValue(Property<T> property) {
		if (!values.containsKey(property)) {
			throw new IllegalArgumentException("Cannot get property " + property.getName() + " as it does not exist in " + owner);
		}
		return (T) values.get(property);
	}

	public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
		for (BlockState state : possibleStates) {
			if (state.values.get(property) == value && state.values.entrySet().stream().allMatch(e -> e.getKey() == property || e.getValue() == values.get(e.getKey()))) {
				return state;
			}
		}
		throw new IllegalArgumentException("Cannot set property " + property.getName() + " to " + value + " on " + owner);
	}

	public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hitResult) {
		return owner.useWithoutItem(this, level, hitResult.getBlockPos(), player, hitResult);
	}

	@Override
	public String toString() { return owner + (values.isEmpty() ? "" : values.toString()); }
}
