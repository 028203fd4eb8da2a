// Stand-in for Minecraft 1.20.6 KnownPack.
package net.minecraft.server.packs.repository;

public record KnownPack(String namespace, String id, String version) {
}
