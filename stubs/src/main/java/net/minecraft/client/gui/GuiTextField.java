/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.client.gui;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/** One-line text input: typing and editing keys while focused, scrolled so the cursor stays in view. */
public class GuiTextField {
    public int field_146209_f, field_146210_g, field_146218_h, field_146219_i;
    private final FontRenderer font;
    private String text = "";
    private int maxLength = 32;
    private boolean focused, canLoseFocus = true, drawBackground = true;
    /** The disabled colour is kept only: nothing here disables the field. */
    private int textColor = 0xE0E0E0, disabledColor = 0x707070;
    /** Cursor and first shown index into text; ticks for the cursor blink. */
    private int cursor, scroll, ticks;

    public GuiTextField(int id, FontRenderer font, int x, int y, int width, int height) {
        // The id is not kept here; Minecraft's field stores it and returns it from getId.
        this.font = font;
        field_146209_f = x;
        field_146210_g = y;
        field_146218_h = width;
        field_146219_i = height;
    }

    public void func_146203_f(int length) {
        maxLength = length;
        func_146180_a(text);
    }

    public void func_146185_a(boolean background) {
        drawBackground = background;
    }

    public void func_146180_a(String value) {
        text = value.length() > maxLength ? value.substring(0, maxLength) : value;
        cursor = text.length();
    }

    public String func_146179_b() {
        return text;
    }

    public void func_146193_g(int color) {
        textColor = color;
    }

    public void func_146204_h(int color) {
        disabledColor = color;
    }

    public void func_146205_d(boolean canLose) {
        canLoseFocus = canLose;
    }

    public boolean func_146206_l() {
        return focused;
    }

    public void func_146195_b(boolean focus) {
        if (focus && !focused) ticks = 0;
        focused = focus;
    }

    /** Draws the background when asked, the shown part of the text and, while focused, a blinking cursor. */
    public void func_146194_f() {
        // Always drawn here; Minecraft's field first checks a visible flag and, with the cursor at
        // the end of the text, draws an underscore rather than a bar.
        if (drawBackground) {
            rect(field_146209_f - 1, field_146210_g - 1, field_146218_h + 2, field_146219_i + 2, 0xFFA0A0A0);
            rect(field_146209_f, field_146210_g, field_146218_h, field_146219_i, 0xFF000000);
        }
        int x = textX(), y = drawBackground ? field_146210_g + (field_146219_i - 8) / 2 : field_146210_g;
        String shown = shown();
        font.func_175065_a(shown, x, y, textColor, true);
        if (focused && ticks / 6 % 2 == 0) {
            int cursorX = x + font.func_78256_a(shown.substring(0, cursor - scroll));
            rect(cursorX, y - 1, 1, font.field_78288_b + 1, textColor | 0xFF000000);
        }
    }

    /** Mouse pressed: focus follows whether the click is inside (when it can lose focus); places the cursor. */
    public void func_146192_a(int x, int y, int button) {
        boolean inside = x >= field_146209_f && x < field_146209_f + field_146218_h && y >= field_146210_g
                && y < field_146210_g + field_146219_i;
        if (canLoseFocus) func_146195_b(inside);
        if (focused && inside && button == 0) cursor = scroll + font.func_78269_a(shown(), x - textX()).length();
    }

    /** A key while focused; true when the field used it. */
    public boolean func_146201_a(char typedChar, int keyCode) {
        if (!focused) return false;
        // Only these keys are handled; Minecraft's field also selects with Shift, uses
        // Ctrl+A/C/V/X with the clipboard and moves or deletes by word with Ctrl.
        switch (keyCode) {
            case Keyboard.KEY_BACK:
                if (cursor > 0) text = text.substring(0, cursor - 1) + text.substring(cursor--);
                return true;
            case Keyboard.KEY_DELETE:
                if (cursor < text.length()) text = text.substring(0, cursor) + text.substring(cursor + 1);
                return true;
            case Keyboard.KEY_LEFT:
                cursor = Math.max(0, cursor - 1);
                return true;
            case Keyboard.KEY_RIGHT:
                cursor = Math.min(text.length(), cursor + 1);
                return true;
            case Keyboard.KEY_HOME:
                cursor = 0;
                return true;
            case Keyboard.KEY_END:
                cursor = text.length();
                return true;
            default:
                // Printable: no control characters, no section sign.
                if (typedChar < ' ' || typedChar == 127 || typedChar == '\u00a7') return false;
                if (text.length() < maxLength) text = text.substring(0, cursor) + typedChar + text.substring(cursor++);
                return true;
        }
    }

    /** Cursor blink tick. */
    public void func_146178_a() {
        ticks++;
    }

    private int textX() {
        return drawBackground ? field_146209_f + 4 : field_146209_f;
    }

    /** The part of the text shown from scroll on, scroll first moved so the cursor is in view. */
    private String shown() {
        int width = drawBackground ? field_146218_h - 8 : field_146218_h;
        scroll = Math.min(scroll, cursor);
        while (font.func_78256_a(text.substring(scroll, cursor)) > width) scroll++;
        while (scroll > 0 && font.func_78256_a(text.substring(scroll - 1)) <= width) scroll--;
        return font.func_78269_a(text.substring(scroll), width);
    }

    private static void rect(int x, int y, int w, int h, int argb) {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f((argb >> 16 & 255) / 255f, (argb >> 8 & 255) / 255f, (argb & 255) / 255f, (argb >>> 24) / 255f);
        GL11.glRecti(x, y, x + w, y + h);
        GL11.glColor4f(1, 1, 1, 1);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }
}
