// Stand-in for Minecraft 1.20.6 PackCompatibility.
package net.minecraft.server.packs.repository;

public enum PackCompatibility {
	COMPATIBLE
}
