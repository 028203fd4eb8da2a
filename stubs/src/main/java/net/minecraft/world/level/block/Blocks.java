// Stand-in for Minecraft 1.20.6 Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class Blocks {
	public static final Block AIR = register("air", new Block(SoundType.STONE));
	public static final Block STONE = register("stone", new Block(SoundType.STONE));
	public static final Block GRASS_BLOCK = register("grass_block", new Block(SoundType.GRASS));
	public static final Block DIRT = register("dirt", new Block(SoundType.GRAVEL));
	public static final Block OAK_PLANKS = register("oak_planks", new Block(SoundType.WOOD));
	/**
	 * Water, lava and fire are plain blocks with stone sounds here, with none of the game's fluid
	 * or burning behaviour.
	 */
	public static final Block WATER = register("water", new Block(SoundType.STONE));
	public static final Block LAVA = register("lava", new Block(SoundType.STONE));
	public static final Block BROWN_MUSHROOM = register("brown_mushroom", new Block(SoundType.GRASS));
	public static final Block RED_MUSHROOM = register("red_mushroom", new Block(SoundType.GRASS));
	public static final Block FIRE = register("fire", new Block(SoundType.STONE));
	public static final Block OAK_SIGN = register("oak_sign", new SignBlock(SoundType.WOOD));
	public static final Block OAK_DOOR = register("oak_door", new DoorBlock(SoundType.WOOD));
	public static final Block CARVED_PUMPKIN = register("carved_pumpkin", new Block(SoundType.WOOD));

	private static Block register(String id, Block block) {
		return Registry.register(BuiltInRegistries.BLOCK, id, block);
	}
}
