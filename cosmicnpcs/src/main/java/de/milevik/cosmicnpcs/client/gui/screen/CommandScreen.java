package de.milevik.cosmicnpcs.client.gui.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import de.milevik.cosmicnpcs.CosmicNPCs;
import de.milevik.cosmicnpcs.client.gui.CCommandSuggestionHelper;
import de.milevik.cosmicnpcs.client.gui.button.CCheckboxButton;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

/**
 * Edits one command per page for pages 1 to 99, stored at storedCommands[page - 1]. Only the Done
 * and page buttons copy the field into that array. Closing any other way keeps only what was
 * copied before.
 */
public class CommandScreen extends Screen {

	private static final ResourceLocation BACKGROUND_LOCATION = new ResourceLocation("cosmicnpcs", "textures/gui/command_screen.png");
	private final static int TEXTURE_WIDTH = 176;

	private final static int TEXTURE_HEIGHT = 83;
	/**
	 * This is static, so it is shared by every instance and survives the re-init on resize.
	 * removed() sets it back to 1.
	 */
	public static int page = 1;

	protected Button doneButton;
	protected Button prevPageButton;
	protected Button nextPageButton;
	protected Button clearPageButton;
	protected CCheckboxButton startHereButton;
	protected EditBox textField;
	private CCommandSuggestionHelper suggestionHelper;

	public CommandScreen(Component titleIn) {
		super(titleIn);
	}

	@Override
	public void tick() {
		// This is re-read every tick so the checkbox follows changes made elsewhere, such as the
		// Ctrl clear resetting the counter to 1.
		if (CosmicNPCs.commandCounter == page) {
			startHereButton.setSelected(true);
		} else {
			startHereButton.setSelected(false);
		}
		// This makes the next page button disabled if the last page is selected.
		if (page == 99) {
			this.nextPageButton.active = false;
		} else if (page != 99) {
			this.nextPageButton.active = true;
		}
		// This makes the previous page button disabled if the first page is selected.
		if (page == 1) {
			this.prevPageButton.active = false;
		} else if (page != 1) {
			this.prevPageButton.active = true;
		}
		// This keeps the screen focus in sync with the text field focus.
		if (this.textField.isFocused()) {
			this.setFocused(this.textField);
		}
		if (!this.textField.isFocused()) {
			this.setFocused(null);
		}
	}

	@Override
	protected void init() {
		// DONE BUTTON --------------------------------------------------------
		// This button is used to close the screen.
		this.doneButton = this.addRenderableWidget(
				new Button.Builder(Component.translatable("gui.done"), (button) -> {
					// This make sure the content of the text field is stored in the CommandData.
					CosmicNPCs.storedCommands[page - 1] = this.textField.getValue();
					// setScreen(null) calls removed(), which writes the config, so the field must
					// be copied first.
					this.minecraft.setScreen(null);
				}).bounds(this.width / 2 - 50 / 2, 147, 50, 20).build()
		);
		// BUTTON FRO PAGE TO PAGE --------------------------------------------
		// This button is used to switch to previous page.
		this.prevPageButton = this.addRenderableWidget(
				new Button.Builder(Component.literal("<"), (button) -> {
					// This make sure the content of the text field is stored in the CommandData.
					CosmicNPCs.storedCommands[page - 1] = this.textField.getValue();
					// This switch to previous page.
					if (page > 1) {
						page--;
						// This load content saved on each page.
						this.textField.setValue(CosmicNPCs.storedCommands[page - 1]);
					}
				}).bounds((this.width / 2) - 80, 147, 20, 20).build()
		);
		// This button is used to switch to next page.
		this.nextPageButton = this.addRenderableWidget(
				new Button.Builder(Component.literal(">"), (button) -> {
					// This make sure the content of the text field is stored in the CommandData.
					CosmicNPCs.storedCommands[page - 1] = this.textField.getValue();
					// This switch to next page.
					if (page < 99) {
						page++;
						// This load content saved on each page.
						this.textField.setValue(CosmicNPCs.storedCommands[page - 1]);
					}
				}).bounds((this.width / 2) + 60, 147, 20, 20).build()
		);
		// BUTTON CLEAR CONTENT -----------------------------------------------
		// This button clears the current page, or all pages while Ctrl is held.
		this.clearPageButton = this.addRenderableWidget(
				new Button.Builder(Component.translatable("gui.command_screen.clear_button"), (button) -> {
					// This clear content of the current page.
					this.textField.setValue("");
					// With Ctrl held, all 99 pages are blanked and the start page goes back to 1.
					// Without Ctrl only the field is emptied, and the stored entry changes only
					// when it is next copied.
					if(this.hasControlDown()){
						for (int i = 0; i < 99; i++) {
							CosmicNPCs.storedCommands[i] = "";
						}
						CosmicNPCs.commandCounter = 1;
					}
				}).bounds((this.width / 2) + 52, 94, 32, 11).build()
		);
		// CHECK BOX TO ASK WITH PAGE TO START WITH ---------------------------
		// This checkbox is used to set the starting page of command sequences.
		this.startHereButton = new CCheckboxButton(
				(this.width / 2) - 80, 132,
				Component.literal(""),
				font,
				CosmicNPCs.commandCounter == page,
				((button, selected) -> CosmicNPCs.commandCounter = page)
		);
		// The callback ignores the new state, so both ticking and unticking make the current page
		// the start page. tick() then shows the box as ticked.
		this.addRenderableWidget(startHereButton);
		// TEXT FIELD TO SET COMMANDS ------------------------------------------
		// This text field is used to set with one command per page.
		this.textField = new EditBox(this.font, this.width / 2 - 83, 107, 166, 20, Component.translatable("gui.command_screen.textfield")) {
			protected MutableComponent createNarrationMessage() {
				return super.createNarrationMessage().append(CommandScreen.this.suggestionHelper.getSuggestionMessage());
			}
		};
		// It is added with addWidget only, so render() draws it by hand after the other widgets.
		this.addWidget(this.textField);
		this.textField.setMaxLength(32500);
		// The responder rebuilds suggestions on every edit and calls into suggestionHelper, which
		// is created below. For that reason the stored value is loaded last.
		this.textField.setResponder(this::onEdited);
		// This sets up the command suggestions for the text field.
		this.suggestionHelper = new CCommandSuggestionHelper(this.minecraft, this, this.textField, this.font, true, true, 0, 7, 128, Integer.MIN_VALUE);
		this.suggestionHelper.init();
		// Sets the content of the text field according to the CommandData.
		this.textField.setValue(CosmicNPCs.storedCommands[page - 1]);
	}

	@Override
	public void resize(Minecraft minecraft, int width, int height) {
		String text = this.textField.getValue();
		// init rebuilds every widget and reloads the field from storedCommands, so unsaved text is
		// kept in text and put back.
		this.init(minecraft, width, height);
		this.textField.setValue(text);
		this.suggestionHelper.init();
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// The panel is drawn first and the suggestion list last, so the list lies over the field
		// and the labels.
		this.renderTransparentBackground(guiGraphics);
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		// This place properly the count of page according to its number.
		int pageCountPosX = (this.width / 2) - 9;
		// Two-digit pages move 3 pixels left to stay centred: "-5-" is drawn at width / 2 - 9 and
		// "-12-" at width / 2 - 12.
		if (page >= 10) {
			pageCountPosX -= 3;
		}
		// This convert page count into a string that can be drawn.
		guiGraphics.drawString(font, Component.translatable("-" + page + "-").getString(), pageCountPosX, 132, 0, false);
		// This place properly the title.
		guiGraphics.drawString(font, Component.translatable("gui.command_screen").getString(), this.width / 2 - 36, 96, 0, false);
		// This display the text field.
		this.textField.render(guiGraphics, mouseX, mouseY, partialTicks);
		// This render the suggestion list.
		this.suggestionHelper.drawSuggestionList(guiGraphics, mouseX, mouseY);
		// This shows a warning when the clear button is hovered or focused while Ctrl is held.
		if(this.clearPageButton.isHoveredOrFocused() && this.hasControlDown()){
			guiGraphics.drawCenteredString(font, "Clear All", this.width / 2 + 68, 84, Color.RED.getRGB());
		}
	}

	@Override
	public void renderBackground(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
		this.renderTransparentBackground(pGuiGraphics);
	}

	@Override
	public void renderTransparentBackground(GuiGraphics pGuiGraphics) {
		RenderSystem.setShaderTexture(0, BACKGROUND_LOCATION);
		// This centres the 176x83 panel horizontally. Its top is fixed at 90.
		int x = (this.width - TEXTURE_WIDTH) / 2;
		int y = 90;
		pGuiGraphics.blit(BACKGROUND_LOCATION, x, y, 0, 0, TEXTURE_WIDTH, TEXTURE_HEIGHT);
	}

	@Override
	public void removed() {
		// This makes sure the stored commands are saved into the config file.
		CosmicNPCs.saveCommandData();
		// The next opening starts at page 1 again.
		page = 1;
	}

	private void onEdited(String value) {
		this.suggestionHelper.init();
	}

	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		// The suggestion helper gets keys first, so its navigation keys are not taken by the
		// screen.
		if (this.suggestionHelper.onKeyPressed(keyCode, scanCode, modifiers)) {
			return true;
		} else if (super.keyPressed(keyCode, scanCode, modifiers)) {
			return true;
		} else if (keyCode == 257 || keyCode == 335) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean mouseScrolled(double pMouseX, double pMouseY, double pScrollX, double pDelta) {
		// The suggestion list scrolls before the screen does.
		return this.suggestionHelper.onScroll(pDelta) || super.mouseScrolled(pMouseX, pMouseY, pScrollX, pDelta);
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		// Clicks on the suggestion list are handled before the widgets.
		return this.suggestionHelper.onClick(mouseX, mouseY, button) || super.mouseClicked(mouseX, mouseY, button);
	}

	@Override
	public boolean isPauseScreen() {
		// The game keeps running while the screen is open.
		return false;
	}
}
