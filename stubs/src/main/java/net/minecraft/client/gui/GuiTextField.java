/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.client.gui;

/** One-line text input (TODO client issue: editing keys, focus, drawing). */
public class GuiTextField {
    public int field_146209_f, field_146210_g, field_146218_h, field_146219_i;
    private final FontRenderer font;
    private String text = "";
    private int maxLength = 32;
    private boolean focused, canLoseFocus = true, drawBackground = true;
    private int textColor = 0xE0E0E0, disabledColor = 0x707070;

    public GuiTextField(int id, FontRenderer font, int x, int y, int width, int height) {
        this.font = font;
        field_146209_f = x;
        field_146210_g = y;
        field_146218_h = width;
        field_146219_i = height;
    }

    public void func_146203_f(int length) {
        maxLength = length;
    }

    public void func_146185_a(boolean background) {
        drawBackground = background;
    }

    public void func_146180_a(String value) {
        text = value.length() > maxLength ? value.substring(0, maxLength) : value;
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
        focused = focus;
    }

    public void func_146194_f() {
    }

    public void func_146192_a(int x, int y, int button) {
    }

    public boolean func_146201_a(char typedChar, int keyCode) {
        return false;
    }

    public void func_146178_a() {
    }
}
