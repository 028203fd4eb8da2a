// Stand-in for Minecraft 1.20.6 Connection: only named by a NeoForge event (client and server share one JVM, no connection).
package net.minecraft.network;

public class Connection {
}
