// Stand-in for Minecraft 1.20.6 GuiGraphics: records the strings drawn; shapes and textures draw nothing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
	public final List<String> drawnStrings = new ArrayList<>();

	public int drawString(Font font, String text, int x, int y, int color) {
		return drawString(font, text, x, y, color, true);
	}

	public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
		drawnStrings.add(text);
		return x + font.width(text);
	}

	public int drawString(Font font, Component text, int x, int y, int color) {
		// Only the component's plain text is drawn and recorded, so its colours and styles are
		// lost; Minecraft draws the styled text.
		return drawString(font, text.getString(), x, y, color);
	}

	public void drawCenteredString(Font font, String text, int x, int y, int color) {
		drawString(font, text, x - font.width(text) / 2, y, color);
	}

	public void drawCenteredString(Font font, Component text, int x, int y, int color) {
		drawCenteredString(font, text.getString(), x, y, color);
	}

	public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
	}

	public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
	}

	public void fill(int minX, int minY, int maxX, int maxY, int color) {
	}

	public void setColor(float red, float green, float blue, float alpha) {
	}
}
