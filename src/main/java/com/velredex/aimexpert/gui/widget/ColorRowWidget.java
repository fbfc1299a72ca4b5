/*
 * A colour-setting row with a label and a swatch of the current RGB value. Clicking the swatch
 * toggles an expanded state that adds slider rows for red, green and blue. Pressing on a slider
 * row starts a drag on that channel, mouseDragged keeps updating it, and mouseReleased ends it;
 * draggingChannel carries the drag between these calls. Every update reads the colour through the
 * getter and writes a 24-bit value back through the setter, so the widget keeps no copy of the
 * colour.
 */
package com.velredex.aimexpert.gui.widget;

import com.velredex.aimexpert.gui.GuiTheme;
import com.velredex.aimexpert.render.RenderUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class ColorRowWidget
extends Widget {
    private static final int SWATCH_SIZE = 12;
    private static final int CHANNEL_HEIGHT = 11;
    private final Settings.IntGet getter;
    private final Settings.IntSet setter;
    private boolean expanded;
    private int draggingChannel = -1;

    public ColorRowWidget(String label, Settings.IntGet getter, Settings.IntSet setter) {
        super(label);
        this.getter = getter;
        this.setter = setter;
    }

    @Override
    public int getHeight() {
        // The expanded height covers the 19-pixel header plus three 11-pixel channel rows (52),
        // with one extra pixel.
        return this.expanded ? 53 : 18;
    }

    @Override
    public void draw(int mouseX, int mouseY) {
        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        int color = this.getter.get();
        int labelY = this.y + (18 - font.field_78288_b) / 2 + 1;
        font.func_175065_a(this.text(), this.x + 2, labelY, GuiTheme.TEXT, false);
        int swatchX = this.x + this.width - SWATCH_SIZE - 2;
        int swatchY = this.y + 3;
        // The stored colour carries no alpha, so full opacity is ORed in before the swatch is
        // drawn.
        RenderUtils.roundedRect(swatchX, swatchY, SWATCH_SIZE, SWATCH_SIZE, 3.0f, 0xFF000000 | color);
        RenderUtils.roundedOutline(swatchX, swatchY, SWATCH_SIZE, SWATCH_SIZE, 3.0f, 1.0f, this.expanded ? 0xCCFFFFFF : 0x66FFFFFF);
        if (!this.expanded) {
            return;
        }
        String[] names = new String[]{"R", "G", "B"};
        for (int i = 0; i < 3; ++i) {
            int rowY = this.y + 19 + i * CHANNEL_HEIGHT;
            // Channel i sits at shift 16 - 8i: red at 16, green at 8, blue at 0. For 0x3380FF,
            // green is (0x3380FF >> 8) & 0xFF = 0x80 = 128.
            int value = color >> 16 - i * 8 & 0xFF;
            font.func_175065_a(names[i], this.x + 4, rowY + 2, GuiTheme.TEXT_DIM, false);
            int barX = this.x + 16;
            // The bar runs from x+16 to 4 pixels short of the right edge and is at least 1 wide.
            // updateChannel uses the same barX and barW, so the drawn knob and the mouse mapping
            // agree.
            int barW = Math.max(1, this.x + this.width - barX - 4);
            RenderUtils.roundedRect(barX, rowY + 4, barW, 3.0f, 1.5f, GuiTheme.TRACK);
            // With barW 100 and value 128, filled is 50 (truncated from 50.2), and the knob is
            // centred on barX + 50.
            int filled = (int)(barW * (value / 255.0f));
            if (filled > 0) {
                RenderUtils.roundedRect(barX, rowY + 4, filled, 3.0f, 1.5f, channelColor(i));
            }
            RenderUtils.roundedRect(barX + filled - 2, rowY + 2, 4.0f, 7.0f, 2.0f, GuiTheme.KNOB);
        }
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        if (button == 0 && this.isHovered(mouseX, mouseY)) {
            int swatchX = this.x + this.width - SWATCH_SIZE - 2;
            int swatchY = this.y + 3;
            if (this.isInside(mouseX, mouseY, swatchX, swatchY, SWATCH_SIZE, SWATCH_SIZE)) {
                // Expanding or collapsing also cancels any drag in progress.
                this.expanded = !this.expanded;
                this.draggingChannel = -1;
                return true;
            }
            // Rows below the header map to channels by integer division. A press 25 pixels below y
            // gives (25 - 19) / 11 = 0, which is red.
            if (this.expanded && mouseY >= this.y + 19) {
                int channel = (mouseY - (this.y + 19)) / CHANNEL_HEIGHT;
                if (channel >= 0 && channel < 3) {
                    this.draggingChannel = channel;
                    this.updateChannel(channel, mouseX);
                    return true;
                }
            }
            // Any other click inside the bounds is consumed with no effect.
            return true;
        }
        return false;
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int button) {
        if (this.draggingChannel >= 0) {
            this.updateChannel(this.draggingChannel, mouseX);
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int button) {
        this.draggingChannel = -1;
    }

    private void updateChannel(int channel, int mouseX) {
        int barX = this.x + 16;
        int barW = Math.max(1, this.x + this.width - barX - 4);
        // Mouse x is mapped to 0..1 across the bar and clamped, so dragging past either end pins
        // the channel at 0 or 255. For example, with barW 100, a mouse 40 past barX gives 0.4 and
        // a value of round(102.0) = 102.
        float ratio = (float)(mouseX - barX) / barW;
        ratio = Math.max(0.0f, Math.min(1.0f, ratio));
        int value = Math.round(ratio * 255.0f);
        int shift = 16 - channel * 8;
        int color = this.getter.get();
        // Clears the channel's 8 bits and ORs in the new value. The final mask drops any bits
        // above 24 that the getter returns.
        color = color & ~(255 << shift) | value << shift;
        this.setter.set(color & 0xFFFFFF);
    }

    private static int channelColor(int channel) {
        if (channel == 0) {
            return 0xFFE06060;
        }
        if (channel == 1) {
            return 0xFF60E060;
        }
        return 0xFF6080E0;
    }
}
