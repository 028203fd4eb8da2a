// Stand-in for Minecraft 1.20.6 net.minecraft.core.HolderLookup.
package net.minecraft.core;

public interface HolderLookup<T> {
	interface Provider {
	}
}
