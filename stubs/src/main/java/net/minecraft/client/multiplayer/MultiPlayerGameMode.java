// Stand-in for Minecraft 1.20.6 net.minecraft.client.multiplayer.MultiPlayerGameMode: only named by a NeoForge event (no game mode logic here).
package net.minecraft.client.multiplayer;

public class MultiPlayerGameMode {
}
