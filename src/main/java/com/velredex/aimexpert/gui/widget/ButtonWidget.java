/*
 * A clickable button of fixed height 16 that draws a rounded background and runs its action on a
 * left click inside its bounds. The background changes colour on hover. The accent flag replaces
 * the theme button colours with fixed light shades and dark text.
 */
package com.velredex.aimexpert.gui.widget;

import com.velredex.aimexpert.gui.GuiTheme;
import com.velredex.aimexpert.render.RenderUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class ButtonWidget
extends Widget {
    /**
     * Run synchronously inside mouseClicked. Any exception it throws propagates to whoever
     * delivered the click.
     */
    private final Runnable action;
    private final boolean accent;

    public ButtonWidget(String label, Runnable action) {
        this(label, action, false);
    }

    public ButtonWidget(String label, Runnable action, boolean accent) {
        super(label);
        this.action = action;
        this.accent = accent;
    }

    @Override
    public int getHeight() {
        return 16;
    }

    @Override
    public void draw(int mouseX, int mouseY) {
        boolean hover = this.isHovered(mouseX, mouseY);
        int bg = hover ? GuiTheme.BUTTON_HOVER : GuiTheme.BUTTON;
        int fg = GuiTheme.BUTTON_TEXT;
        // Accent replaces both colours whatever the theme holds; hover then changes only the
        // background shade and opacity.
        if (this.accent) {
            bg = hover ? 0xE6FFFFFF : 0xCCE0E0E0;
            fg = 0xFF151515;
        }
        // The background is inset 2 pixels on each side and 1 on top and bottom. A widget at x 10
        // that is 100 wide draws from x 12 with width 96.
        RenderUtils.roundedRect(this.x + 2, this.y + 1, this.width - 4, this.getHeight() - 2, 3.0f, bg);
        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        // The string returned for width minus 10 is what gets measured and drawn, so tx is
        // computed from that result, not from the raw text. ty places the text vertically within
        // the 16-pixel height, one pixel lower.
        String label = font.func_78269_a(this.text(), this.width - 10);
        int tx = this.x + (this.width - font.func_78256_a(label)) / 2;
        int ty = this.y + (this.getHeight() - font.field_78288_b) / 2 + 1;
        font.func_175065_a(label, tx, ty, fg, false);
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        // Only button 0 inside the bounds triggers the action; every other click returns false.
        if (button == 0 && this.isHovered(mouseX, mouseY)) {
            this.action.run();
            return true;
        }
        return false;
    }
}
