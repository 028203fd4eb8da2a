// Stand-in for Minecraft 1.20.6 FeatureFlagSet: the feature flags a pack asks for (none here).
package net.minecraft.world.flag;

public class FeatureFlagSet {
	private static final FeatureFlagSet EMPTY = new FeatureFlagSet();

	public static FeatureFlagSet of() {
		return EMPTY;
	}
}
