// Stand-in for Minecraft 1.20.6 Packet.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
