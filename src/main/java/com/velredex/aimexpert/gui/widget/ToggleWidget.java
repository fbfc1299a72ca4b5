/*
 * Draws a label and a pill-shaped switch whose colour and knob side come from the getter on every
 * draw, so the switch also shows changes made elsewhere. A left click over the widget writes the
 * negated current value through the setter.
 */
package com.velredex.aimexpert.gui.widget;

import com.velredex.aimexpert.gui.GuiTheme;
import com.velredex.aimexpert.render.RenderUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/** On/off switch: a rounded pill with a sliding knob and the label. */
@SideOnly(Side.CLIENT)
public class ToggleWidget extends Widget {

    private static final int SWITCH_WIDTH = 22;
    private static final int SWITCH_HEIGHT = 11;

    private final Settings.BoolGet getter;
    private final Settings.BoolSet setter;

    public ToggleWidget(String label, Settings.BoolGet getter, Settings.BoolSet setter) {
        super(label);
        this.getter = getter;
        this.setter = setter;
    }

    @Override
    public int getHeight() {
        return 16;
    }

    @Override
    public void draw(int mouseX, int mouseY) {
        boolean value = getter.get();
        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        int textY = y + (getHeight() - font.field_78288_b) / 2 + 1;
        // The label is dimmed while the switch is off.
        font.func_175065_a(text(), x + 2, textY, value ? GuiTheme.TEXT : GuiTheme.TEXT_DIM, false);

        int switchX = x + this.width - SWITCH_WIDTH;
        int switchY = y + (getHeight() - SWITCH_HEIGHT) / 2;
        RenderUtils.roundedRect(switchX, switchY, SWITCH_WIDTH, SWITCH_HEIGHT, SWITCH_HEIGHT / 2.0F,
                value ? GuiTheme.TOGGLE_ON : GuiTheme.TOGGLE_OFF);
        int knobSize = SWITCH_HEIGHT - 2;
        // The knob is 9 pixels square with a 1-pixel inset: when on it sits at switchX+12, against
        // the right end, and when off at switchX+1.
        int knobX = value ? switchX + SWITCH_WIDTH - knobSize - 1 : switchX + 1;
        RenderUtils.roundedRect(knobX, switchY + 1, knobSize, knobSize, knobSize / 2.0F,
                value ? GuiTheme.TOGGLE_ON_KNOB : GuiTheme.TOGGLE_OFF_KNOB);
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        if (button == 0 && isHovered(mouseX, mouseY)) {
            // The value is read again at click time, so the flip is based on the current bound
            // value rather than on what was last drawn.
            setter.set(!getter.get());
            return true;
        }
        return false;
    }
}
