/*
 * A segmented selector with the label on the left and one equal-width segment per option,
 * right-aligned in the row. The segment whose index equals the getter's value is highlighted, and
 * clicking a segment stores its index through the setter. The getter is read on every draw, so the
 * highlight follows the backing setting rather than any local state. Option strings are language
 * keys resolved through Lang.get each frame.
 */
package com.velredex.aimexpert.gui.widget;

import com.velredex.aimexpert.gui.GuiTheme;
import com.velredex.aimexpert.i18n.Lang;
import com.velredex.aimexpert.render.RenderUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class ChoiceWidget
extends Widget {
    private static final int DEFAULT_SEGMENT_WIDTH = 36;
    private final String[] options;
    private final Settings.IntGet getter;
    private final Settings.IntSet setter;
    private final int segmentWidth;

    public ChoiceWidget(String label, String[] options, Settings.IntGet getter, Settings.IntSet setter) {
        this(label, options, getter, setter, DEFAULT_SEGMENT_WIDTH);
    }

    public ChoiceWidget(String label, String[] options, Settings.IntGet getter, Settings.IntSet setter, int segmentWidth) {
        super(label);
        this.options = options;
        this.getter = getter;
        this.setter = setter;
        // Widths below 20 are raised to 20, so each segment keeps at least 18 drawn pixels after
        // its 2-pixel gap.
        this.segmentWidth = Math.max(20, segmentWidth);
    }

    @Override
    public int getHeight() {
        return 16;
    }

    @Override
    public void draw(int mouseX, int mouseY) {
        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        int selected = this.getter.get();
        font.func_175065_a(this.text(), this.x + 2, this.y + (this.getHeight() - font.field_78288_b) / 2 + 1, GuiTheme.TEXT, false);
        // The group is anchored to the right edge. With 3 options at the default 36, groupWidth is
        // 108, and a widget at x 0 that is 200 wide starts its segments at 92, 128 and 164.
        int groupWidth = this.options.length * this.segmentWidth;
        int startX = this.x + this.width - groupWidth;
        for (int i = 0; i < this.options.length; ++i) {
            int segX = startX + i * this.segmentWidth;
            // A getter value outside 0..length-1 leaves no segment highlighted.
            boolean active = i == selected;
            // The hover area is the drawn segment rectangle: 2 narrower than the stride and inset
            // 2 vertically. The gaps between segments therefore never count as hovered.
            boolean hover = this.isInside(mouseX, mouseY, segX, this.y + 2, this.segmentWidth - 2, this.getHeight() - 4);
            int bg = active ? 0xD9E6E6E6 : (hover ? GuiTheme.BUTTON_HOVER : GuiTheme.BUTTON);
            RenderUtils.roundedRect(segX, this.y + 2, this.segmentWidth - 2, this.getHeight() - 4, 3.0f, bg);
            String label = font.func_78269_a(Lang.get(this.options[i]), this.segmentWidth - 8);
            int tx = segX + (this.segmentWidth - 2 - font.func_78256_a(label)) / 2;
            font.func_175065_a(label, tx, this.y + (this.getHeight() - font.field_78288_b) / 2 + 1, active ? 0xFF151515 : GuiTheme.TEXT_DIM, false);
        }
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        if (button == 0 && this.isHovered(mouseX, mouseY)) {
            int groupWidth = this.options.length * this.segmentWidth;
            int startX = this.x + this.width - groupWidth;
            // This repeats the geometry from draw, so hit testing matches what was drawn. A click
            // on the label or in a gap still returns true, which consumes it without changing the
            // value.
            for (int i = 0; i < this.options.length; ++i) {
                int segX = startX + i * this.segmentWidth;
                if (!this.isInside(mouseX, mouseY, segX, this.y + 2, this.segmentWidth - 2, this.getHeight() - 4)) continue;
                this.setter.set(i);
                return true;
            }
            return true;
        }
        return false;
    }
}
