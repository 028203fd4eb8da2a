// Stand-in for Minecraft 1.20.6 SignBlock.
package net.minecraft.world.level.block;

public class SignBlock extends Block {
	public SignBlock(SoundType soundType) {
		super(soundType);
	}
}
