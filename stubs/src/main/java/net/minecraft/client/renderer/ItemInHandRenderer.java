// Stand-in for Minecraft 1.20.6 ItemInHandRenderer: draws held items.
package net.minecraft.client.renderer;

public class ItemInHandRenderer {
}
