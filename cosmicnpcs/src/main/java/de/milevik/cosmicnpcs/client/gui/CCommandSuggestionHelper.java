package de.milevik.cosmicnpcs.client.gui;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;

/**
 * Offers completions from the client's command tree for a text field, as a list of lines drawn
 * under it. Tab applies the selected completion, Up and Down move the selection, Escape hides the
 * list, and a click on a line applies that completion.
 */
public class CCommandSuggestionHelper {
	private final Minecraft minecraft;
	private final Screen screen;
	private final EditBox input;
	private final Font font;
	private final boolean commandsOnly;
	private final boolean onlyPastCommandStart;
	private final int lineStartOffset;
	private final int suggestionLineLimit;
	private final int suggestionListTop;
	private final int fillColor;
	private CompletableFuture<Suggestions> pendingSuggestions;
	// The completions shown, or null while the list is hidden.
	private List<Suggestion> suggestionList;
	private String originalText;
	private int commandStart;
	private int listX;
	private int listWidth;
	private int selected;
	private int offset;
	private boolean tabCycles;
	private boolean applying;

	/**
	 * commandsOnly also treats text without a leading slash as a command. onlyPastCommandStart
	 * offers completions only once the cursor is past the start of the command, so an empty field
	 * shows no list. lineStartOffset moves the list right, suggestionLineLimit is the number
	 * of lines shown at once, suggestionListTop is the y of the first line and fillColor the ARGB
	 * color behind the lines.
	 */
	public CCommandSuggestionHelper(Minecraft minecraft, Screen screen, EditBox input, Font font, boolean commandsOnly, boolean onlyPastCommandStart, int lineStartOffset, int suggestionLineLimit, int suggestionListTop, int fillColor) {
		this.minecraft = minecraft;
		this.screen = screen;
		this.input = input;
		this.font = font;
		this.commandsOnly = commandsOnly;
		this.onlyPastCommandStart = onlyPastCommandStart;
		this.lineStartOffset = lineStartOffset;
		this.suggestionLineLimit = suggestionLineLimit;
		this.suggestionListTop = suggestionListTop;
		this.fillColor = fillColor;
	}

	public void init() {
		// The value set by applying a completion keeps the list, so the next Tab moves on.
		if (this.applying) {
			return;
		}
		this.suggestionList = null;
		this.pendingSuggestions = null;
		String text = this.input.getValue();
		this.commandStart = text.startsWith("/") ? 1 : 0;
		int cursor = this.input.getCursorPosition();
		if (!this.commandsOnly && this.commandStart == 0 || cursor < this.commandStart + (this.onlyPastCommandStart ? 1 : 0)) {
			return;
		}
		// The command is parsed without its slash, so the cursor and the completions are shifted
		// by commandStart.
		ClientPacketListener connection = this.minecraft.getConnection();
		CommandDispatcher<SharedSuggestionProvider> dispatcher = connection.getCommands();
		ParseResults<SharedSuggestionProvider> parse = dispatcher.parse(text.substring(this.commandStart), connection.getSuggestionsProvider());
		CompletableFuture<Suggestions> future = dispatcher.getCompletionSuggestions(parse, cursor - this.commandStart);
		this.pendingSuggestions = future;
		// The list is shown once the completions are worked out, unless the text changed meanwhile.
		future.thenAccept(suggestions -> {
			if (this.pendingSuggestions == future && !suggestions.isEmpty()) {
				this.showSuggestions(text, suggestions);
			}
		});
	}

	private void showSuggestions(String text, Suggestions suggestions) {
		this.suggestionList = suggestions.getList();
		this.originalText = text;
		this.selected = 0;
		this.offset = 0;
		this.tabCycles = false;
		this.listWidth = 0;
		for (Suggestion suggestion : this.suggestionList) {
			this.listWidth = Math.max(this.listWidth, this.font.width(suggestion.getText()));
		}
		// The list starts under the word it completes, but does not reach past the field's right
		// edge.
		int x = this.input.getX() + 4 + this.lineStartOffset + this.font.width(text.substring(0, this.commandStart + suggestions.getRange().getStart()));
		this.listX = Math.max(0, Math.min(x, this.input.getX() + this.input.getWidth() - 4 - this.listWidth));
	}

	public Component getSuggestionMessage() {
		if (this.suggestionList == null) {
			return Component.literal("");
		}
		return Component.translatable("narration.suggestion", this.selected + 1, this.suggestionList.size(), this.suggestionList.get(this.selected).getText());
	}

	public void drawSuggestionList(GuiGraphics graphics, int mouseX, int mouseY) {
		if (this.suggestionList == null) {
			return;
		}
		for (int i = 0; i < this.visibleLines(); i++) {
			int y = this.suggestionListTop + 12 * i;
			graphics.fill(this.listX - 1, y, this.listX + this.listWidth + 1, y + 12, this.fillColor);
			// The selected completion is yellow, the others grey.
			graphics.drawString(this.font, this.suggestionList.get(this.offset + i).getText(), this.listX, y + 2, this.offset + i == this.selected ? 0xFFFF00 : 0xAAAAAA);
		}
	}

	private int visibleLines() {
		return Math.min(this.suggestionList.size(), this.suggestionLineLimit);
	}

	public boolean onKeyPressed(int keyCode, int scanCode, int modifiers) {
		// The list only takes keys while its field has the focus.
		if (this.suggestionList == null || this.screen.getFocused() != this.input) {
			return false;
		}
		if (keyCode == 265) {
			this.cycle(-1);
		} else if (keyCode == 264) {
			this.cycle(1);
		} else if (keyCode == 258) {
			// The first Tab applies the selected completion, each further Tab the next one.
			if (this.tabCycles) {
				this.cycle(1);
			}
			this.applySuggestion();
		} else if (keyCode == 256) {
			this.suggestionList = null;
		} else {
			return false;
		}
		return true;
	}

	private void cycle(int change) {
		this.selected = Math.floorMod(this.selected + change, this.suggestionList.size());
		// The visible lines follow the selection.
		if (this.selected < this.offset) {
			this.offset = this.selected;
		} else if (this.selected >= this.offset + this.suggestionLineLimit) {
			this.offset = this.selected - this.suggestionLineLimit + 1;
		}
	}

	private void applySuggestion() {
		Suggestion suggestion = this.suggestionList.get(this.selected);
		// Each completion replaces its range in the text the list was made for.
		this.applying = true;
		this.input.setValue(this.originalText.substring(0, this.commandStart) + suggestion.apply(this.originalText.substring(this.commandStart)));
		this.applying = false;
		this.input.setCursorPosition(this.commandStart + suggestion.getRange().getStart() + suggestion.getText().length());
		this.tabCycles = true;
	}

	public boolean onScroll(double delta) {
		if (this.suggestionList == null || this.suggestionList.size() <= this.suggestionLineLimit) {
			return false;
		}
		this.offset = Math.max(0, Math.min(this.offset - (int) Math.signum(delta), this.suggestionList.size() - this.suggestionLineLimit));
		return true;
	}

	public boolean onClick(double mouseX, double mouseY, int button) {
		if (this.suggestionList == null) {
			return false;
		}
		int line = (int) Math.floor((mouseY - this.suggestionListTop) / 12);
		if (mouseX < this.listX - 1 || mouseX >= this.listX + this.listWidth + 1 || line < 0 || line >= this.visibleLines()) {
			return false;
		}
		this.selected = this.offset + line;
		this.applySuggestion();
		return true;
	}
}
