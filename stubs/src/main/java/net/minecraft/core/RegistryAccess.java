// Stand-in for Minecraft 1.20.6 RegistryAccess: the registries of a level (the built-in ones here).
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
	Frozen EMPTY = new Frozen() {
	};

	interface Frozen extends RegistryAccess {
	}
}
