/*
 * Draws a checkbox from the mod's own texture and keeps its own checked flag, which func_212942_a
 * returns and the draw code uses to decide whether to paint an "x". Toggling through
 * func_230930_b_ also copies the current CommandScreen page into CosmicNPCs.commandCounter. That
 * lets the screen later re-derive the flag with setChecked.
 */
package de.milevik.cosmicnpcs.client.gui.button;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import de.milevik.cosmicnpcs.CosmicNPCs;
import de.milevik.cosmicnpcs.client.gui.screen.CommandScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.button.CheckboxButton;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

public class CCheckboxButton extends CheckboxButton {
    private static final ResourceLocation TEXTURE = new ResourceLocation("cosmicnpcs", "textures/gui/checkbox.png");
    private int boxWidth;
    /**
     * Local checked state. This flag, not the value handed to super, decides the drawn mark and
     * what func_212942_a returns.
     */
    private boolean checked;

    public CCheckboxButton(int x, int y, ITextComponent title, boolean checked) {
        super(x, y, 12, 12, title, checked);
        this.checked = checked;
        // Replaces the 12 and 12 passed to super: field_230689_k_ becomes 11 and field_230688_j_
        // becomes boxWidth + 2 = 13.
        this.boxWidth = 11;
        this.field_230689_k_ = 11;
        this.field_230688_j_ = boxWidth + 2;
    }

    @Override
    public void func_230930_b_() {
        super.func_230930_b_();
        this.checked = !this.checked;
        // The counter is set to the page on every toggle, whether the flag has just become true or
        // false.
        CosmicNPCs.commandCounter = CommandScreen.page;
    }

    @Override
    public boolean func_212942_a() {
        return this.checked;
    }

    public void setChecked(boolean isChecked) {
        this.checked = isChecked;
    }

    @Override
    public void func_230431_b_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        Minecraft minecraft = Minecraft.func_71410_x();
        minecraft.func_110434_K().func_110577_a(TEXTURE);
        RenderSystem.enableDepthTest();
        FontRenderer fontrenderer = minecraft.field_71466_p;
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, this.field_230695_q_);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        // Copies a region 20 wide and field_230689_k_ (11) high from offset 0,0 of a 64x64
        // texture.
        func_238463_a_(matrixStack, this.field_230690_l_, this.field_230691_m_, 0, 0, 20, this.field_230689_k_, 64, 64);
        if (this.func_212942_a()) {
            // With boxWidth 11 the x lands at field_230690_l_ + 11 / 2 + 1 = field_230690_l_ + 6,
            // one pixel below the top.
            func_238471_a_(matrixStack, fontrenderer, "x", this.field_230690_l_ + boxWidth / 2 + 1, this.field_230691_m_ + 1, 14737632);
        }
        this.func_230441_a_(matrixStack, minecraft, mouseX, mouseY);
    }
}
