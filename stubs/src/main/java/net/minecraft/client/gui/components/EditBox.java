// Stand-in for Minecraft 1.20.6 EditBox: a one-line text field with cursor, length limit and change responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
	private final Font font;
	private String value = "";
	private int maxLength = 32;
	private int cursorPos;
	private Consumer<String> responder;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
		this.font = font;
	}

	public void setResponder(Consumer<String> responder) {
		this.responder = responder;
	}

	public void setValue(String text) {
		value = text.length() > maxLength ? text.substring(0, maxLength) : text;
		cursorPos = value.length();
		onValueChange();
	}

	public String getValue() {
		return value;
	}

	public void setMaxLength(int length) {
		maxLength = length;
		if (value.length() > length) {
			value = value.substring(0, length);
			cursorPos = Math.min(cursorPos, length);
			onValueChange();
		}
	}

	public void insertText(String text) {
		// Inserts at the cursor; the game's box also replaces a selected range and drops
		// disallowed characters.
		String inserted = text.substring(0, Math.max(0, Math.min(text.length(), maxLength - value.length())));
		value = value.substring(0, cursorPos) + inserted + value.substring(cursorPos);
		cursorPos += inserted.length();
		onValueChange();
	}

	private void onValueChange() {
		if (responder != null) {
			responder.accept(value);
		}
	}

	public int getCursorPosition() {
		return cursorPos;
	}

	public void setCursorPosition(int pos) {
		cursorPos = Math.max(0, Math.min(pos, value.length()));
	}

	@Override
	public boolean charTyped(char codePoint, int modifiers) {
		if (!isFocused() || codePoint < ' ' || codePoint == 127 || codePoint == '\u00a7') {
			return false;
		}
		insertText(String.valueOf(codePoint));
		return true;
	}

	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		// Only Backspace is handled, one character at a time; the game also takes Delete, arrows,
		// Home, End and clipboard keys.
		if (!isFocused() || keyCode != 259) {
			return false;
		}
		if (cursorPos > 0) {
			value = value.substring(0, cursorPos - 1) + value.substring(cursorPos);
			cursorPos--;
			onValueChange();
		}
		return true;
	}

	@Override
	protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		graphics.drawString(font, value, getX() + 4, getY() + (height - 8) / 2, 0xE0E0E0);
	}
}
