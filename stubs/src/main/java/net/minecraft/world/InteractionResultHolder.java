// Stand-in for Minecraft 1.20.6 InteractionResultHolder.
package net.minecraft.world;

public class InteractionResultHolder<T> {
	/**
	 * Stores neither argument, so nothing can be read back, unlike Minecraft's holder.
	 */
	public InteractionResultHolder(InteractionResult result, T object) {}

	public static <T> InteractionResultHolder<T> consume(T object) { return new InteractionResultHolder<>(InteractionResult.CONSUME, object); }

	public static <T> InteractionResultHolder<T> pass(T object) { return new InteractionResultHolder<>(InteractionResult.PASS, object); }
}
