// Stand-in for Minecraft 1.20.6 CommandBuildContext.
package net.minecraft.commands;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.flag.FeatureFlagSet;

public interface CommandBuildContext extends HolderLookup.Provider {
	/**
	 * Ignores both arguments, while vanilla wraps the provider.
	 */
	static CommandBuildContext simple(HolderLookup.Provider provider, FeatureFlagSet enabledFeatures) {
		return new CommandBuildContext() {};
	}
}
