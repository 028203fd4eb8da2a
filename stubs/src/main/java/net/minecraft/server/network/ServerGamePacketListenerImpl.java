// Stand-in for Minecraft 1.20.6 ServerGamePacketListenerImpl: a player's connection (the client shares this JVM, so nothing is sent).
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
	public void send(Packet<?> packet) {}
}
