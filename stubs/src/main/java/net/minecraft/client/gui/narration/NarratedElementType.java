// Stand-in for Minecraft 1.20.6 NarratedElementType: the kinds of narrated text.
package net.minecraft.client.gui.narration;

public enum NarratedElementType {
	TITLE,
	USAGE
}
