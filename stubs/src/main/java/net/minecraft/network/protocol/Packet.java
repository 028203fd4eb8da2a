// Stand-in for Minecraft 1.20.6 net.minecraft.network.protocol.Packet.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
