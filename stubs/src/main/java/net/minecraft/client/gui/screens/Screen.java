// Stand-in for Minecraft 1.20.6 Screen: a screen's size, widgets, focus and the input it routes to them.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	// Set by the launcher's `ctrl on|off`: whether a Ctrl key is held.
	public static boolean controlDown;
	public int width;
	protected Minecraft minecraft;
	protected Font font;
	private final List<GuiEventListener> children = new ArrayList<>();
	private final List<AbstractWidget> renderables = new ArrayList<>();
	private GuiEventListener focused;

	/**
	 * The title is dropped; the game's Screen keeps it for getTitle and narration.
	 */
	protected Screen(Component title) {}

	public void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		// Only the width is stored; the game's Screen also keeps the height argument in its height
		// field.
		this.width = width;
		children.clear();
		renderables.clear();
		setFocused(null);
		init();
	}

	protected void init() {
	}

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		renderables.add(widget);
		return addWidget(widget);
	}

	protected <T extends GuiEventListener> T addWidget(T widget) {
		children.add(widget);
		return widget;
	}

	public List<? extends GuiEventListener> children() {
		return children;
	}

	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		renderBackground(graphics, mouseX, mouseY, partialTick);
		for (AbstractWidget widget : renderables) {
			widget.render(graphics, mouseX, mouseY, partialTick);
		}
	}

	public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		renderTransparentBackground(graphics);
	}

	public void renderTransparentBackground(GuiGraphics graphics) {
	}

	public void tick() {
	}

	public void removed() {
	}

	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		// Escape closes every screen here; the game first asks shouldCloseOnEsc and also moves
		// focus with Tab and the arrow keys.
		if (keyCode == 256) {
			onClose();
			return true;
		}
		return focused != null && focused.keyPressed(keyCode, scanCode, modifiers);
	}

	public boolean charTyped(char codePoint, int modifiers) {
		return focused != null && focused.charTyped(codePoint, modifiers);
	}

	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		for (GuiEventListener child : children) {
			if (child.mouseClicked(mouseX, mouseY, button)) {
				setFocused(child);
				return true;
			}
		}
		return false;
	}

	public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
		return false;
	}

	public void setFocused(GuiEventListener listener) {
		if (focused != null) {
			focused.setFocused(false);
		}
		if (listener != null) {
			listener.setFocused(true);
		}
		focused = listener;
	}

	public GuiEventListener getFocused() {
		return focused;
	}

	public static boolean hasControlDown() {
		return controlDown;
	}

	public void resize(Minecraft minecraft, int width, int height) {
		init(minecraft, width, height);
	}

	public boolean isPauseScreen() {
		return true;
	}

	public void onClose() {
		minecraft.setScreen(null);
	}
}
