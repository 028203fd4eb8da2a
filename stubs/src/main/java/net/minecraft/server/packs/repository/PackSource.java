// Stand-in for Minecraft 1.20.6 PackSource.
package net.minecraft.server.packs.repository;

public interface PackSource {
	PackSource BUILT_IN = () -> true;
	boolean shouldAddAutomatically();
}
