/*
 * A clickable checkbox widget that draws an 11-pixel box from its own texture, puts a label to its
 * right, flips its selected state when pressed and reports each flip to a callback given at
 * construction. setSelected changes the state without calling the callback, so code that copies
 * outside state into the box does not trigger it.
 */
package de.milevik.cosmicnpcs.client.gui.button;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CCheckboxButton extends AbstractButton {
    private static final ResourceLocation CHECKBOX_TEXTURE = new ResourceLocation("cosmicnpcs", "textures/gui/checkbox.png");
    private boolean selected;
    private final OnValueChange onValueChange;

    public CCheckboxButton(int x, int y, Component pMessage, Font font, boolean selected, OnValueChange onValueChange) {
        // The width is the box plus a 4-pixel gap plus the label width, so an empty label gives 11
        // + 4 + 0 = 15; the height is 11.
        super(x, y, boxSize(font) + 4 + font.width(pMessage), boxSize(font), pMessage);
        this.selected = selected;
        this.onValueChange = onValueChange;
    }

    /**
     * Always 11 (9 + 2); the font argument is not read.
     */
    private static int boxSize(Font font) {
        return 9 + 2;
    }

    public void onPress() {
        // The state is flipped before the callback runs, so the callback receives the new value.
        this.selected = !this.selected;
        this.onValueChange.onValueChange(this, this.selected);
    }

    public boolean selected() {
        return this.selected;
    }

    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }

    public void updateWidgetNarration(NarrationElementOutput pNarrationElementOutput) {
        pNarrationElementOutput.add(NarratedElementType.TITLE, this.createNarrationMessage());
        // Usage hints are narrated only for an active box, and the focused wording takes
        // precedence over the hovered one.
        if (this.active) {
            if (this.isFocused()) {
                pNarrationElementOutput.add(NarratedElementType.USAGE, Component.translatable("narration.checkbox.usage.focused"));
            } else {
                pNarrationElementOutput.add(NarratedElementType.USAGE, Component.translatable("narration.checkbox.usage.hovered"));
            }
        }
    }

    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {

        Minecraft minecraft = Minecraft.getInstance();
        RenderSystem.enableDepthTest();
        Font font = minecraft.font;
        graphics.setColor(1.0F, 1.0F, 1.0F, this.alpha);
        RenderSystem.enableBlend();

        if (this.selected) {
            graphics.drawCenteredString(font, "x", this.getX() + boxSize(font) / 2 + 1,  this.getY() + 1, 14737632);
        }

        int size = boxSize(font);
        int labelX = this.getX() + size + 4;
        // With a height of 11, height >> 1 is 5, so the label sits at y + 1.
        int labelY = this.getY() + (this.height >> 1) - 4;

        graphics.blit(CHECKBOX_TEXTURE, this.getX(), this.getY(), 0, 0, size, size, 64, 64);

        graphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        // The label's alpha byte comes from the widget alpha: 1.0 gives ceil(255.0) = 255, shifted
        // into the top 8 bits of the colour.
        graphics.drawString(font, this.getMessage(), labelX, labelY, 14737632 | Mth.ceil(this.alpha * 255.0F) << 24);
    }


    @OnlyIn(Dist.CLIENT)
    public interface OnValueChange {
        OnValueChange NOP = (pCheckbox, pChecked) -> {
        };

        void onValueChange(CCheckboxButton checkbox, boolean checked);
    }
}
