/*
 * A settings row for one crosshair type, showing a preview, its label, a colour swatch and an
 * on/off switch. The swatch toggles three RGB slider rows beneath the row. Enabled state and
 * colour are read and written only through four callbacks, so each draw and click reflects the
 * backing settings; create wires those callbacks to AimSettings, keyed by the enum constant's
 * name. Slider drags follow a press, drag, release sequence, with the active channel held in
 * draggingChannel between calls.
 */
package com.velredex.aimexpert.gui.widget;

import com.velredex.aimexpert.config.AimSettings;
import com.velredex.aimexpert.crosshair.CrosshairType;
import com.velredex.aimexpert.gui.GuiTheme;
import com.velredex.aimexpert.render.CrosshairRenderer;
import com.velredex.aimexpert.render.RenderUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class CrosshairRowWidget
extends Widget {
    private static final int SWITCH_WIDTH = 22;
    private static final int SWITCH_HEIGHT = 11;
    private static final int SWATCH_SIZE = 12;
    private static final int CHANNEL_HEIGHT = 11;
    private final CrosshairType type;
    private final Settings.BoolGet enabledGet;
    private final Settings.BoolSet enabledSet;
    private final Settings.IntGet colorGet;
    private final Settings.IntSet colorSet;
    private boolean expanded;
    /**
     * -1 means no slider is being dragged; otherwise it holds the channel index 0, 1 or 2.
     */
    private int draggingChannel = -1;

    public CrosshairRowWidget(CrosshairType type, Settings.BoolGet enabledGet, Settings.BoolSet enabledSet, Settings.IntGet colorGet, Settings.IntSet colorSet) {
        // The type's language key becomes the row label.
        super(type.getLangKey());
        this.type = type;
        this.enabledGet = enabledGet;
        this.enabledSet = enabledSet;
        this.colorGet = colorGet;
        this.colorSet = colorSet;
    }

    @Override
    public int getHeight() {
        // Collapsed rows are 18 high. Expanded rows add a 1-pixel gap and three 11-pixel slider
        // rows, plus one extra pixel.
        return this.expanded ? 53 : 18;
    }

    @Override
    public void draw(int mouseX, int mouseY) {
        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        boolean enabled = this.enabledGet.get();
        int color = this.colorGet.get();
        // The preview's last argument drops from 0.9 to 0.3 when the type is disabled, and the
        // label switches to the disabled text colour.
        CrosshairRenderer.renderPreview(this.type, this.x + 12, this.y + 9, 1.0f, enabled ? 0.9f : 0.3f);
        int labelY = this.y + (18 - font.field_78288_b) / 2 + 1;
        font.func_175065_a(this.text(), this.x + 24, labelY, enabled ? GuiTheme.TEXT : GuiTheme.TEXT_DISABLED, false);
        // The swatch ends 30 pixels from the right edge, which leaves room for the 22-pixel switch
        // and an 8-pixel gap between them.
        int swatchX = this.x + this.width - SWATCH_SIZE - 30;
        int swatchY = this.y + 3;
        RenderUtils.roundedRect(swatchX, swatchY, SWATCH_SIZE, SWATCH_SIZE, 3.0f, 0xFF000000 | color);
        RenderUtils.roundedOutline(swatchX, swatchY, SWATCH_SIZE, SWATCH_SIZE, 3.0f, 1.0f, this.expanded ? 0xCCFFFFFF : 0x66FFFFFF);
        int switchX = this.x + this.width - SWITCH_WIDTH;
        int switchY = this.y + 3;
        RenderUtils.roundedRect(switchX, switchY, SWITCH_WIDTH, SWITCH_HEIGHT, 5.5f, enabled ? GuiTheme.TOGGLE_ON : GuiTheme.TOGGLE_OFF);
        int knob = 9;
        // The 9-pixel knob sits 1 pixel in from the left when off and from the right when on. For
        // a switch at x 100, that is 101 or 112.
        int knobX = enabled ? switchX + SWITCH_WIDTH - knob - 1 : switchX + 1;
        RenderUtils.roundedRect(knobX, switchY + 1, knob, knob, knob / 2.0f, enabled ? GuiTheme.TOGGLE_ON_KNOB : GuiTheme.TOGGLE_OFF_KNOB);
        if (!this.expanded) {
            return;
        }
        String[] names = new String[]{"R", "G", "B"};
        for (int i = 0; i < 3; ++i) {
            int rowY = this.y + 19 + i * CHANNEL_HEIGHT;
            // Same channel extraction as the colour row: shift 16 for red, 8 for green and 0 for
            // blue, masked to one byte.
            int value = color >> 16 - i * 8 & 0xFF;
            font.func_175065_a(names[i], this.x + 24, rowY + 2, GuiTheme.TEXT_DIM, false);
            // Sliders start at x+34, past the preview column, and run to the widget's right edge.
            int barX = this.x + 34;
            int barW = this.x + this.width - barX;
            RenderUtils.roundedRect(barX, rowY + 4, barW, 3.0f, 1.5f, GuiTheme.TRACK);
            // The fill is proportional to the channel value. A 120-wide bar at value 255 fills all
            // 120 pixels; at value 64 it fills 30.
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
            int switchX = this.x + this.width - SWITCH_WIDTH;
            int switchY = this.y + 3;
            if (this.isInside(mouseX, mouseY, switchX, switchY, SWITCH_WIDTH, SWITCH_HEIGHT)) {
                // Writes the negation of the currently stored value rather than a locally kept
                // flag.
                this.enabledSet.set(!this.enabledGet.get());
                return true;
            }
            int swatchX = this.x + this.width - SWATCH_SIZE - 30;
            int swatchY = this.y + 3;
            if (this.isInside(mouseX, mouseY, swatchX, swatchY, SWATCH_SIZE, SWATCH_SIZE)) {
                // Flips between the 18 and 53 heights that getHeight reports.
                this.expanded = !this.expanded;
                return true;
            }
            if (this.expanded && mouseY >= this.y + 19) {
                // Integer division by the 11-pixel row height picks the channel. A press 41 pixels
                // below y gives (41 - 19) / 11 = 2, which is blue.
                int channel = (mouseY - (this.y + 19)) / CHANNEL_HEIGHT;
                if (channel >= 0 && channel < 3) {
                    this.draggingChannel = channel;
                    this.updateChannel(channel, mouseX);
                    return true;
                }
            }
            // Other clicks inside the row, such as on the label or preview, are consumed without
            // effect.
            return true;
        }
        return false;
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int button) {
        if (this.draggingChannel >= 0) {
            // Only a drag started on a slider row updates anything; drags from the switch or
            // swatch do nothing.
            this.updateChannel(this.draggingChannel, mouseX);
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int button) {
        this.draggingChannel = -1;
    }

    private void updateChannel(int channel, int mouseX) {
        int barX = this.x + 34;
        // Maps mouse x across the bar, from x+34 to the right edge, into 0..1, clamped, then
        // scales it to 0..255. With barW 120, a mouse 30 past barX gives 0.25, so 63.75 rounds to
        // 64.
        int barW = Math.max(1, this.x + this.width - barX);
        float ratio = (float)(mouseX - barX) / barW;
        ratio = Math.max(0.0f, Math.min(1.0f, ratio));
        int value = Math.round(ratio * 255.0f);
        int shift = 16 - channel * 8;
        int color = this.colorGet.get();
        // Replaces only the chosen byte. For blue (shift 0) on 0x112233 with value 255, the result
        // is 0x1122FF.
        color = color & ~(255 << shift) | value << shift;
        this.colorSet.set(color & 0xFFFFFF);
    }

    private static int channelColor(int channel) {
        // Fill colours for the red, green and blue sliders; any index other than 0 or 1 gets the
        // blue fill.
        if (channel == 0) {
            return 0xFFE06060;
        }
        if (channel == 1) {
            return 0xFF60E060;
        }
        return 0xFF6080E0;
    }

    public static CrosshairRowWidget create(final CrosshairType type) {
        // The name is captured once, so all four callbacks read and write the same AimSettings
        // entries. Two rows created for the same type therefore show and change the same values.
        final String name = type.name();
        return new CrosshairRowWidget(type, new Settings.BoolGet(){

            @Override
            public boolean get() {
                return AimSettings.isEnabled(name);
            }
        }, new Settings.BoolSet(){

            @Override
            public void set(boolean value) {
                AimSettings.setEnabled(name, value);
            }
        }, new Settings.IntGet(){

            @Override
            public int get() {
                return AimSettings.getColor(name);
            }
        }, new Settings.IntSet(){

            @Override
            public void set(int value) {
                AimSettings.setColor(name, value);
            }
        });
    }
}
