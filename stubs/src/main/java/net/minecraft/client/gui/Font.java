// Stand-in for Minecraft 1.20.6 Font: text metrics, every glyph 6 pixels wide.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderLog;
import net.minecraft.network.chat.Component;

import org.joml.Matrix4f;

public class Font {
	public int width(String text) {
		// Each character counts 6 pixels, where the game measures each glyph's own width.
		return text.length() * 6;
	}

	public int width(Component text) {
		return width(text.getString());
	}

	public int drawInBatch(Component text, float x, float y, int color, boolean dropShadow, Matrix4f matrix, MultiBufferSource buffer, DisplayMode displayMode, int backgroundColor, int packedLight) {
		RenderLog.add("text " + text.getString() + " " + displayMode);
		return (int) x + width(text);
	}

	public enum DisplayMode {
		NORMAL, SEE_THROUGH
	}
}
