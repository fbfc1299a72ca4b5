/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.client.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;

/**
 * Draws and measures text. Each character met is drawn once by AWT (a sans-serif font, so CJK comes
 * from whatever font the system has for it) into its own texture at SCALE pixels a GUI unit. A glyph's
 * advance is a whole number of GUI units, the same for drawing and measuring. Section-sign codes
 * (§0-§f colours, §r back to the given colour, any other code ignored) take no width.
 * <p>
 * GL state: texture 2D is left on, blend as it was found, the colour white; the blend function is
 * left at (SRC_ALPHA, ONE_MINUS_SRC_ALPHA) for colour and (ONE, ONE_MINUS_SRC_ALPHA) for alpha.
 */
public class FontRenderer {
    /** Texture pixels per GUI unit. */
    private static final int SCALE = 2;
    /** Glyph picture: from one unit above the line to two below it; the baseline 7 units down the line. */
    private static final int TOP = 1, HEIGHT = 12, BASELINE = 7;
    private static final String CODES = "0123456789abcdef";
    private static final int[] CODE_COLORS = {0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA,
            0xFFAA00, 0xAAAAAA, 0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF};

    /** Line height. */
    public int field_78288_b = 9;

    private final Map<Character, Integer> advances = new HashMap<Character, Integer>();
    private final Map<Character, Integer> textures = new HashMap<Character, Integer>();
    private final BufferedImage image;
    private final Graphics2D graphics;

    /**
     * Takes no arguments and uses no font texture, unlike Minecraft's, which is built from game
     * settings, a font texture location, a texture manager and a unicode flag.
     */
    public FontRenderer() {
        image = new BufferedImage(2 * HEIGHT * SCALE, HEIGHT * SCALE, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 1).deriveFont(9f * SCALE));
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        graphics.setColor(Color.WHITE);
    }

    /** Draws text, returns the end x. An ARGB colour with alpha 0 is opaque. */
    public int func_175065_a(String text, float x, float y, int color, boolean shadow) {
        if (text == null) return (int) x;
        // Only alpha 0 is made opaque here; Minecraft's renderer does so whenever the top six bits
        // are clear, so an alpha below 4 counts too.
        if ((color & 0xFF000000) == 0) color |= 0xFF000000;
        boolean blend = GL11.glIsEnabled(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL14.glBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE,
                GL11.GL_ONE_MINUS_SRC_ALPHA);
        if (shadow) draw(text, x + 1, y + 1, color, true);
        int end = draw(text, x, y, color, false);
        if (!blend) GL11.glDisable(GL11.GL_BLEND);
        GL11.glColor4f(1, 1, 1, 1);
        return end;
    }

    /** Text width. */
    public int func_78256_a(String text) {
        if (text == null) return 0;
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7') i++;
            else width += advance(text.charAt(i));
        }
        return width;
    }

    /** The longest start of text that fits width. */
    public String func_78269_a(String text, int width) {
        int end = 0;
        while (end < text.length() && func_78256_a(text.substring(0, end + 1)) <= width) end++;
        return text.substring(0, end);
    }

    private int draw(String text, float x, float y, int color, boolean shadow) {
        setColor(color, shadow);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7') {
                if (++i < text.length()) {
                    char code = Character.toLowerCase(text.charAt(i));
                    int index = CODES.indexOf(code);
                    if (index >= 0) setColor(color & 0xFF000000 | CODE_COLORS[index], shadow);
                    else if (code == 'r') setColor(color, shadow);
                }
                continue;
            }
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture(c));
            float left = x - 1, right = x + advance(c) + 1, top = y - TOP, bottom = top + HEIGHT;
            GL11.glBegin(GL11.GL_QUADS);
            GL11.glTexCoord2f(0, 0);
            GL11.glVertex2f(left, top);
            GL11.glTexCoord2f(0, 1);
            GL11.glVertex2f(left, bottom);
            GL11.glTexCoord2f(1, 1);
            GL11.glVertex2f(right, bottom);
            GL11.glTexCoord2f(1, 0);
            GL11.glVertex2f(right, top);
            GL11.glEnd();
            x += advance(c);
        }
        return (int) x;
    }

    /** The shadow is the colour darkened to a quarter. */
    private static void setColor(int argb, boolean shadow) {
        if (shadow) argb = (argb & 0xFCFCFC) >> 2 | argb & 0xFF000000;
        GL11.glColor4f((argb >> 16 & 255) / 255f, (argb >> 8 & 255) / 255f, (argb & 255) / 255f,
                (argb >>> 24) / 255f);
    }

    private int advance(char c) {
        Integer advance = advances.get(c);
        if (advance == null) {
            // Widths come from AWT font metrics here, not from scanning glyph bitmaps as Minecraft
            // does, so they can differ from the game's.
            advance = Math.max(1, Math.round(graphics.getFontMetrics().charWidth(c) / (float) SCALE));
            advances.put(c, advance);
        }
        return advance;
    }

    /** The glyph's texture, drawn white on clear at first use, one unit wider than its advance on each side. */
    private int texture(char c) {
        Integer texture = textures.get(c);
        if (texture != null) return texture;
        int width = Math.min(image.getWidth(), (advance(c) + 2) * SCALE), height = image.getHeight();
        graphics.setComposite(AlphaComposite.Clear);
        graphics.fillRect(0, 0, image.getWidth(), height);
        graphics.setComposite(AlphaComposite.SrcOver);
        graphics.drawString(String.valueOf(c), SCALE, (TOP + BASELINE) * SCALE);
        int[] argb = image.getRGB(0, 0, width, height, null, 0, width);
        ByteBuffer pixels = BufferUtils.createByteBuffer(argb.length * 4);
        for (int p : argb) pixels.put((byte) 255).put((byte) 255).put((byte) 255).put((byte) (p >>> 24));
        pixels.flip();
        texture = GL11.glGenTextures();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA8, width, height, 0,
                GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
        textures.put(c, texture);
        return texture;
    }
}
