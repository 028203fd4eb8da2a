/*
 * Edits 99 command strings in CosmicNPCs.storedCommands, one per page, with the static page field
 * as a 1-based index into that array. The done, < and > buttons each write the text field back to
 * storedCommands[page - 1] first; the arrows then load the new page's text into the field.
 * CosmicNPCs.commandCounter marks one page as the start page, and func_231023_e_ re-syncs the
 * checkbox from it every tick. Closing through func_231175_as__ saves via
 * CosmicNPCs.saveCommandData and resets page to 1.
 */
package de.milevik.cosmicnpcs.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;

import de.milevik.cosmicnpcs.CosmicNPCs;
import de.milevik.cosmicnpcs.client.gui.CCommandSuggestionHelper;
import de.milevik.cosmicnpcs.client.gui.button.CCheckboxButton;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public class CommandScreen extends Screen {
    private static final ResourceLocation BACKGROUND_LOCATION = new ResourceLocation("cosmicnpcs:textures/gui/command_screen.png");
    private static final int TEXTURE_WIDTH = 176;
    private static final int TEXTURE_HEIGHT = 83;
    /**
     * Static, so it is shared with CCheckboxButton and survives widget rebuilds. The arrow buttons
     * keep it in 1..99.
     */
    public static int page = 1;

    protected Button doneButton;
    protected Button prevPageButton;
    protected Button nextPageButton;
    protected Button clearPageButton;
    protected CCheckboxButton startHereButton;
    protected TextFieldWidget textField;
    private CCommandSuggestionHelper suggestionHelper;

    public CommandScreen(ITextComponent titleIn) {
        super(titleIn);
    }

    @Override
    public void func_231023_e_() {
        this.textField.func_146178_a();
        // Recomputed every tick, so after a page change the box shows whether the new page is the
        // start page.
        if (CosmicNPCs.commandCounter == page) this.startHereButton.setChecked(true);
        else this.startHereButton.setChecked(false);
        // field_230693_o_ goes false at the bounds: > at page 99 and < at page 1.
        if (page == 99) this.nextPageButton.field_230693_o_ = false;
        else this.nextPageButton.field_230693_o_ = true;
        if (page == 1) this.prevPageButton.field_230693_o_ = false;
        else this.prevPageButton.field_230693_o_ = true;
        if (this.textField.func_230999_j_()) this.func_231035_a_(this.textField);
    }

    @Override
    protected void func_231160_c_() {
        // Paired with the false call in func_231175_as__.
        this.field_230706_i_.field_195559_v.func_197967_a(true);
        // 100 / 4 = 25 and 100 / 2 = 50, so the 50-wide button is centred on width / 2.
        this.doneButton = this.func_230480_a_(new Button(this.field_230708_k_ / 2 - 100 / 4, 147, 100 / 2, 20, new TranslationTextComponent("gui.done"), (buttonIn) -> {
            // Saves the page before closing. Closing any other way reaches func_231175_as__
            // without this write.
            CosmicNPCs.storedCommands[page - 1] = this.textField.func_146179_b();
            this.func_231175_as__();
        }));
        this.prevPageButton = this.func_230480_a_(new Button(this.field_230708_k_ / 2 - 80, 147, 20, 20, new StringTextComponent("<"), (buttonIn) -> {
            // Writes back before moving, so edits on the page being left are kept. At page 1 the
            // write still happens, but the page stays.
            CosmicNPCs.storedCommands[page - 1] = this.textField.func_146179_b();
            if (page > 1) {
                page--;
                this.textField.func_146180_a(CosmicNPCs.storedCommands[page - 1]);
            }
        }));
        this.nextPageButton = this.func_230480_a_(new Button(this.field_230708_k_ / 2 + 60, 147, 20, 20, new StringTextComponent(">"), (buttonIn) -> {
            CosmicNPCs.storedCommands[page - 1] = this.textField.func_146179_b();
            if (page < 99) {
                page++;
                this.textField.func_146180_a(CosmicNPCs.storedCommands[page - 1]);
            }
        }));
        this.clearPageButton = this.func_230480_a_(new Button(this.field_230708_k_ / 2 + 53, 94, 30, 11, new TranslationTextComponent("gui.command_screen.clear_button"), (buttonIn) -> {
            // Without shift, only the field is emptied. The stored entry keeps its old text until
            // done or an arrow writes it back.
            this.textField.func_146180_a("");
            // With shift held, every page is cleared
            if (func_231172_r_()) {
                for (int i = 0; i < 99; i++) {
                    CosmicNPCs.storedCommands[i] = "";
                }
                // After all 99 entries are wiped, the start page falls back to page 1.
                CosmicNPCs.commandCounter = 1;
            }
        }));
        // Starts checked only when the current page is the stored start page.
        this.startHereButton = this.func_230480_a_(new CCheckboxButton(this.field_230708_k_ / 2 - 80, 132, new TranslationTextComponent(""), CosmicNPCs.commandCounter == page));

        this.textField = new TextFieldWidget(this.field_230712_o_, this.field_230708_k_ / 2 - 83, 107, 166, 20, new TranslationTextComponent("gui.command_screen.textfield")) {
            protected IFormattableTextComponent getNarrationMessage() {
                return super.func_230442_c_().func_240702_b_(suggestionHelper.getSuggestionMessage());
            }
        };
        // Allows up to 32500 characters per command.
        this.textField.func_146203_f(32500);
        // Each text change re-runs suggestionHelper.init() through func_214185_b.
        this.textField.func_212954_a(this::func_214185_b);
        this.field_230705_e_.add(this.textField);
        this.suggestionHelper = new CCommandSuggestionHelper(this.field_230706_i_, this, this.textField, this.field_230712_o_, true, true, 0, 7, 128, Integer.MIN_VALUE);
        this.suggestionHelper.init();
        // Runs after the helper is built, because setting the text can reach the listener that
        // calls suggestionHelper.init().
        this.textField.func_146180_a(CosmicNPCs.storedCommands[page - 1]);
    }

    @Override
    public void func_231152_a_(Minecraft minecraft, int width, int height) {
        // The field text is read before func_231158_b_ and put back after it, so unsaved edits
        // survive the resize.
        String text = this.textField.func_146179_b();
        this.func_231158_b_(minecraft, width, height);
        this.textField.func_146180_a(text);
        this.suggestionHelper.init();
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        func_230446_a_(matrixStack);

        int pageCountPosX = this.field_230708_k_ / 2 - 3 * 3;
        // Moves two-digit numbers 3 pixels further left. Page 7 draws at width / 2 - 9, page 42 at
        // width / 2 - 12.
        if (page >= 10) pageCountPosX -= 3;
        this.field_230712_o_.func_238421_b_(matrixStack, new TranslationTextComponent("-" + page + "-").getString(), pageCountPosX, 132, 0);
        this.field_230712_o_.func_238421_b_(matrixStack, new TranslationTextComponent("gui.command_screen").getString(), this.field_230708_k_ / 2 - 36, 96, 0);
        this.textField.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        // Drawn after the widgets, so the suggestion list lies on top of them.
        this.suggestionHelper.drawSuggestionList(matrixStack, mouseX, mouseY);

        // The red hint appears only while func_230449_g_ holds for the clear button and shift is
        // held, matching the shift branch of its handler.
        if (clearPageButton.func_230449_g_() && func_231172_r_())
            func_238471_a_(matrixStack, field_230712_o_, "Clear All", this.field_230708_k_ / 2 + 68, 84, Color.RED.getRGB());
    }

    public void func_230446_a_(MatrixStack matrixStack) {
        this.field_230706_i_.func_110434_K().func_110577_a(BACKGROUND_LOCATION);
        // Centres the 176-wide texture horizontally. The top stays fixed at y 90 whatever the
        // screen height.
        int x = (this.field_230708_k_ - TEXTURE_WIDTH) / 2;
        int y = 90;
        func_238474_b_(matrixStack, x, y, 0, 0, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    public void func_231175_as__() {
        CosmicNPCs.saveCommandData();
        this.field_230706_i_.field_195559_v.func_197967_a(false);
        // Resets page so the next opening starts at page 1.
        page = 1;
        super.func_231175_as__();
    }

    private void func_214185_b(String text) {
        this.suggestionHelper.init();
    }

    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        // The suggestion list gets each key first, then the screen. Only keys neither of them uses
        // reach the Enter test.
        if (this.suggestionHelper.onKeyPressed(keyCode, scanCode, modifiers)) {
            return true;
        } else if (super.func_231046_a_(keyCode, scanCode, modifiers)) {
            return true;
        } else if (keyCode != 257 && keyCode != 335) {
            return false;
        } else {
            // Enter and keypad Enter are consumed
            return true;
        }
    }

    public boolean func_231043_a_(double mouseX, double mouseY, double delta) {
        // Scrolling reaches the screen only when the suggestion list does not use it.
        return this.suggestionHelper.onScroll(delta) ? true : super.func_231043_a_(mouseX, mouseY, delta);
    }

    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        // Clicks follow the same order: the suggestion list first, then the screen's widgets.
        return this.suggestionHelper.onClick(mouseX, mouseY, button) ? true : super.func_231044_a_(mouseX, mouseY, button);
    }

    public boolean func_231177_au__() {
        return false;
    }
}
