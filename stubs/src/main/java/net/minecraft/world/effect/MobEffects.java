// Stand-in for Minecraft 1.20.6 MobEffects.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffects {
	/**
	 * This is an unregistered direct holder, while Minecraft's BLINDNESS is a registry reference.
	 */
	public static final Holder<MobEffect> BLINDNESS = Holder.direct(new MobEffect());
}
