/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.client.gui;

/** Draws and measures text (TODO client issue: AWT glyphs on a texture). */
public class FontRenderer {
    /** Line height. */
    public int field_78288_b = 9;

    /** Draws text, returns the end x. */
    public int func_175065_a(String text, float x, float y, int color, boolean shadow) {
        return (int) x + func_78256_a(text);
    }

    /** Text width. */
    public int func_78256_a(String text) {
        return text == null ? 0 : text.length() * 6;
    }

    /** The longest start of text that fits width. */
    public String func_78269_a(String text, int width) {
        int end = 0;
        while (end < text.length() && func_78256_a(text.substring(0, end + 1)) <= width) end++;
        return text.substring(0, end);
    }
}
