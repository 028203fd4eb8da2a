// Stand-in for Minecraft 1.20.6 MultiPlayerGameMode: only named by a NeoForge event (no game mode logic here).
package net.minecraft.client.multiplayer;

public class MultiPlayerGameMode {
}
