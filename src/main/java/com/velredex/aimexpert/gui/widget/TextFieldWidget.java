/*
 * Draws a label beside a fixed-width input box on the right of the row. Editing and focus are left
 * to a GuiTextField, which is created at the origin and repositioned on every draw. Typed keys
 * reach the field only while it has focus. Each key the field accepts sends its full text to the
 * setter, so the bound value follows every keystroke.
 */
package com.velredex.aimexpert.gui.widget;

import com.velredex.aimexpert.gui.GuiTheme;
import com.velredex.aimexpert.render.RenderUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiTextField;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/** Single-line text input backed by a {@link GuiTextField}; value committed via the setter. */
@SideOnly(Side.CLIENT)
public class TextFieldWidget extends Widget {

    private static final int FIELD_WIDTH = 96;

    private final GuiTextField field;
    private final Settings.TextSet setter;

    public TextFieldWidget(String label, String initialValue, int maxLength, Settings.TextSet setter) {
        super(label);
        this.setter = setter;
        // Placed at 0,0 here; draw overwrites field_146209_f, field_146210_g, field_146218_h and
        // field_146219_i every frame from the widget's bounds.
        this.field = new GuiTextField(0, Minecraft.func_71410_x().field_71466_p, 0, 0, FIELD_WIDTH, 10);
        this.field.func_146203_f(maxLength);
        this.field.func_146185_a(false);
        // A null initial value becomes the empty string, and the setter is not called for it.
        this.field.func_146180_a(initialValue == null ? "" : initialValue);
        this.field.func_146193_g(0xFFFFFF);
        this.field.func_146204_h(0xFF808080);
        this.field.func_146205_d(true);
    }

    @Override
    public int getHeight() {
        return 17;
    }

    public String getText() {
        return field.func_146179_b();
    }

    public void setText(String text) {
        field.func_146180_a(text == null ? "" : text);
        // Unlike the constructor, setText pushes the field's text to the setter, so changes made
        // in code also reach the bound value.
        setter.set(field.func_146179_b());
    }

    @Override
    public void draw(int mouseX, int mouseY) {
        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        font.func_175065_a(text(), x + 2, y + (getHeight() - font.field_78288_b) / 2 + 1, GuiTheme.TEXT, false);

        // The box is right-aligned with a 2-pixel margin. With height 17 it is 13 pixels tall, and
        // the inner field sits (13-8)/2 = 2 pixels below its top.
        int fieldX = x + this.width - FIELD_WIDTH - 2;
        int fieldY = y + 2;
        RenderUtils.roundedRect(fieldX, fieldY, FIELD_WIDTH, getHeight() - 4, 3.0F, GuiTheme.FIELD);
        RenderUtils.roundedOutline(fieldX, fieldY, FIELD_WIDTH, getHeight() - 4, 3.0F,
                1.0F, field.func_146206_l() ? GuiTheme.FIELD_FOCUS : GuiTheme.FIELD_BORDER);
        field.field_146209_f = fieldX + 4;
        field.field_146210_g = fieldY + (getHeight() - 4 - 8) / 2;
        field.field_146218_h = FIELD_WIDTH - 8;
        field.field_146219_i = 10;
        field.func_146194_f();
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        // A click outside the widget returns false without changing focus.
        if (!isHovered(mouseX, mouseY)) {
            return false;
        }
        setFocused(true);
        field.func_146192_a(mouseX, mouseY, button);
        return true;
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int button) {
        // editing happens on typing; nothing to release
    }

    public void setFocused(boolean focused) {
        field.func_146195_b(focused);
    }

    @Override
    public boolean isFocused() {
        return field.func_146206_l();
    }

    @Override
    public boolean keyTyped(char typedChar, int keyCode) {
        if (!field.func_146206_l()) {
            return false;
        }
        // Only keys the field reports as accepted call the setter and count as handled.
        if (field.func_146201_a(typedChar, keyCode)) {
            setter.set(field.func_146179_b());
            return true;
        }
        return false;
    }

    @Override
    public void update() {
        field.func_146178_a();
    }
}
