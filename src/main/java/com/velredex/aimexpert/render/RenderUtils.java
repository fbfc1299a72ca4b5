/*
 * Fills and strokes axis-aligned rectangles with optional rounded corners and a vertical
 * two-colour gradient. It also draws textured quads, clips drawing with a GL scissor box, and does
 * arithmetic on packed 0xAARRGGBB colours. Each shape method clamps its sizes, sets blend and
 * shade state, and opens one GL_QUADS batch. It then emits every piece through quad, corner or
 * strokeCorner and finishes the batch before returning to flat shading. A Gradient built from the
 * shape's top and bottom edges colours each vertex by its own y, so straight strips and corner
 * fans shade consistently.
 */
package com.velredex.aimexpert.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

/**
 * Small immediate-mode GL drawing helpers built on the Tessellator.
 */
@SideOnly(Side.CLIENT)
public final class RenderUtils {

    private RenderUtils() {}

    /**
     * A radius of 0 falls into the single-quad branch of roundedRect.
     */
    public static void rect(float x, float y, float width, float height, int color) {
        roundedRect(x, y, width, height, 0.0f, color, color);
    }

    public static void roundedRect(float x, float y, float width, float height, float radius, int color) {
        roundedRect(x, y, width, height, radius, color, color);
    }

    public static void roundedRect(float x, float y, float width, float height, float radius,
                                   int topColor, int bottomColor) {
        // Zero or negative sizes draw nothing and leave GL state untouched.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }

        // The radius is clamped to the range from 0 to half the shorter side. For a 20 by 10
        // rectangle, a requested radius of 8 becomes 5, so opposite corners can meet but never
        // overlap.
        radius = Math.max(0.0f, Math.min(radius, Math.min(width, height) / 2.0f));
        // The gradient is anchored to the full rectangle, so a vertex's colour depends only on its
        // y, whichever piece it belongs to.
        Gradient gradient = new Gradient(y, y + height, topColor, bottomColor);

        GlStateManager.func_179147_l();
        GlStateManager.func_179090_x();
        GlStateManager.func_179118_c();
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        // This value is set back to GL_FLAT once the batch below has been drawn.
        GlStateManager.func_179103_j(GL11.GL_SMOOTH);

        Tessellator tessellator = Tessellator.func_178181_a();
        WorldRenderer renderer = tessellator.func_178180_c();
        // Every piece below is emitted as groups of four vertices to match GL_QUADS mode.
        renderer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);

        // Radii up to 0.05, including the 0 that rect passes, take the single-quad path and skip
        // corner geometry.
        if (radius <= 0.05f) {
            quad(renderer, x, y, x + width, y + height, gradient);
        } else {
            // A full-height centre strip plus left and right strips between the corners leave
            // exactly four radius-by-radius squares, and each is filled by one quarter-circle fan.
            quad(renderer, x + radius, y, x + width - radius, y + height, gradient);
            quad(renderer, x, y + radius, x + radius, y + height - radius, gradient);
            quad(renderer, x + width - radius, y + radius, x + width, y + height - radius, gradient);

            // Angles are in degrees from the +x axis. Sin is negative from 180 to 360, so those
            // two arcs reach toward the y edge and the 0 to 180 arcs toward y + height, matching
            // each fan's centre.
            corner(renderer, x + radius, y + radius, radius, 180.0f, 270.0f, gradient);
            corner(renderer, x + width - radius, y + radius, radius, 270.0f, 360.0f, gradient);
            corner(renderer, x + width - radius, y + height - radius, radius, 0.0f, 90.0f, gradient);
            corner(renderer, x + radius, y + height - radius, radius, 90.0f, 180.0f, gradient);
        }

        // The GL_FLAT reset must come after this call, because the queued vertices are drawn here
        // and need GL_SMOOTH to show the gradient.
        tessellator.func_78381_a();
        GlStateManager.func_179103_j(GL11.GL_FLAT);
        GlStateManager.func_179098_w();
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
    }

    public static void roundedOutline(float x, float y, float width, float height, float radius,
                                      float thickness, int color) {
        // Non-positive thickness is also rejected, as it would give zero-area or inverted strips.
        if (width <= 0.0f || height <= 0.0f || thickness <= 0.0f) {
            return;
        }

        radius = Math.max(0.0f, Math.min(radius, Math.min(width, height) / 2.0f));
        // Thickness is capped at half the shorter side so opposite strips can meet but not cross.
        // The radius clamp matches roundedRect.
        thickness = Math.min(thickness, Math.min(width, height) / 2.0f);
        // Both gradient colours are equal, so Gradient.at returns the colour without
        // interpolating.
        Gradient gradient = new Gradient(y, y + height, color, color);

        GlStateManager.func_179147_l();
        GlStateManager.func_179090_x();
        GlStateManager.func_179118_c();
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.func_179103_j(GL11.GL_SMOOTH);

        Tessellator tessellator = Tessellator.func_178181_a();
        WorldRenderer renderer = tessellator.func_178180_c();
        renderer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);

        // Top and bottom strips span only between the corners, and the side strips span from y +
        // radius to y + height - radius, leaving the arcs to strokeCorner.
        quad(renderer, x + radius, y, x + width - radius, y + thickness, gradient);
        quad(renderer, x + radius, y + height - thickness, x + width - radius, y + height, gradient);
        quad(renderer, x, y + radius, x + thickness, y + height - radius, gradient);
        quad(renderer, x + width - thickness, y + radius, x + width, y + height - radius, gradient);

        // These use the same angle ranges as roundedRect's corners, each stroked as a ring of
        // width thickness.
        strokeCorner(renderer, x + radius, y + radius, radius, thickness, 180.0f, 270.0f, gradient);
        strokeCorner(renderer, x + width - radius, y + radius, radius, thickness, 270.0f, 360.0f, gradient);
        strokeCorner(renderer, x + width - radius, y + height - radius, radius, thickness, 0.0f, 90.0f, gradient);
        strokeCorner(renderer, x + radius, y + height - radius, radius, thickness, 90.0f, 180.0f, gradient);

        tessellator.func_78381_a();
        GlStateManager.func_179103_j(GL11.GL_FLAT);
        GlStateManager.func_179098_w();
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
    }

    /**
     * u0/v0 map to the (x, y) corner and u1/v1 to (x + width, y + height). The vertices run
     * bottom-left, bottom-right, top-right, top-left.
     */
    public static void texturedRect(int texture, float x, float y, float width, float height,
                                    float u0, float v0, float u1, float v1) {
        GlStateManager.func_179098_w();
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        GlStateManager.func_179144_i(texture);

        Tessellator tessellator = Tessellator.func_178181_a();
        WorldRenderer renderer = tessellator.func_178180_c();
        renderer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        renderer.func_181662_b(x, y + height, 0.0).func_181673_a(u0, v1).func_181675_d();
        renderer.func_181662_b(x + width, y + height, 0.0).func_181673_a(u1, v1).func_181675_d();
        renderer.func_181662_b(x + width, y, 0.0).func_181673_a(u1, v0).func_181675_d();
        renderer.func_181662_b(x, y, 0.0).func_181673_a(u0, v0).func_181675_d();
        tessellator.func_78381_a();
    }

    /**
     * GL scissor boxes are in framebuffer pixels measured from the lower-left corner, while
     * callers pass scaled GUI coordinates from the top-left. So each value is multiplied by the
     * scale factor and the bottom edge is flipped against mc.field_71440_d. Example: with factor
     * 2, mc.field_71440_d 480, y 10 and height 50, the box starts at 480 - 120 = 360. Negative
     * sizes become 0.
     */
    public static void startScissor(int x, int y, int width, int height) {
        Minecraft mc = Minecraft.func_71410_x();
        ScaledResolution resolution = new ScaledResolution(mc);
        int factor = resolution.func_78325_e();
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        GL11.glScissor(x * factor, mc.field_71440_d - (y + height) * factor,
                Math.max(0, width * factor), Math.max(0, height * factor));
    }

    /**
     * This disables scissor testing outright rather than restoring an earlier box, so scissor
     * regions do not nest.
     */
    public static void endScissor() {
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
    }

    /**
     * Replaces the alpha byte and keeps RGB. Alpha is clamped to [0, 1] and truncated, so 0.5
     * gives 127 (0x7F) and 1.0 gives 255.
     */
    public static int withAlpha(int color, float alpha) {
        int a = (int) (Math.max(0.0f, Math.min(1.0f, alpha)) * 255.0f);
        return (a << 24) | (color & 0x00FFFFFF);
    }

    /**
     * Interpolates each 8-bit channel separately, and >>> 24 keeps alpha unsigned for colours like
     * 0xFF000000. Example: 0xFF000000 to 0xFFFFFFFF at 0.5 gives 0xFF7F7F7F, since 255 * 0.5
     * truncates to 127.
     */
    public static int lerpColor(int from, int to, float amount) {
        amount = Math.max(0.0f, Math.min(1.0f, amount));
        int a = lerpChannel(from >>> 24, to >>> 24, amount);
        int r = lerpChannel((from >> 16) & 0xFF, (to >> 16) & 0xFF, amount);
        int g = lerpChannel((from >> 8) & 0xFF, (to >> 8) & 0xFF, amount);
        int b = lerpChannel(from & 0xFF, to & 0xFF, amount);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Scales the existing alpha rather than replacing it: alpha 0x80 (128) with factor 0.5 becomes
     * 0x40.
     */
    public static int multiplyAlpha(int color, float factor) {
        int a = (int) ((color >>> 24) * Math.max(0.0f, Math.min(1.0f, factor)));
        return (a << 24) | (color & 0x00FFFFFF);
    }

    /**
     * The cast truncates, so 127.5 becomes 127. Results stay within 0 to 255 because lerpColor
     * clamps amount first.
     */
    private static int lerpChannel(int from, int to, float amount) {
        return (int) (from + (to - from) * amount);
    }

    /**
     * Vertices go (x0, y1), (x1, y1), (x1, y0), (x0, y0), each coloured by its own y so the
     * gradient runs from top to bottom.
     */
    private static void quad(WorldRenderer renderer, float x0, float y0, float x1, float y1, Gradient gradient) {
        vertex(renderer, x0, y1, gradient.at(y1));
        vertex(renderer, x1, y1, gradient.at(y1));
        vertex(renderer, x1, y0, gradient.at(y0));
        vertex(renderer, x0, y0, gradient.at(y0));
    }

    /**
     * Fans a quarter circle out of thin triangles, one per segment. Each triangle is sent as a
     * quad whose fourth vertex repeats the third, so GL_QUADS draws a triangle. The segment count
     * is ceil(radius) with a minimum of 2: radius 4.5 gives 5 segments of 18 degrees each.
     */
    private static void corner(WorldRenderer renderer, float centerX, float centerY, float radius,
                               float from, float to, Gradient gradient) {
        int segments = Math.max(2, (int) Math.ceil(radius));
        for (int i = 0; i < segments; i++) {
            float a0 = (float) Math.toRadians(from + (to - from) * i / segments);
            float a1 = (float) Math.toRadians(from + (to - from) * (i + 1) / segments);

            float x0 = centerX + radius * (float) Math.cos(a0);
            float y0 = centerY + radius * (float) Math.sin(a0);
            float x1 = centerX + radius * (float) Math.cos(a1);
            float y1 = centerY + radius * (float) Math.sin(a1);

            vertex(renderer, centerX, centerY, gradient.at(centerY));
            vertex(renderer, x1, y1, gradient.at(y1));
            vertex(renderer, x0, y0, gradient.at(y0));
            vertex(renderer, x0, y0, gradient.at(y0));
        }
    }

    /**
     * Strokes an arc as a band of quads between the inner radius (radius - thickness, floored at
     * 0) and the outer radius, with the same segment count as corner. Example: radius 6 and
     * thickness 2 give inner 4 and 6 segments of 15 degrees.
     */
    private static void strokeCorner(WorldRenderer renderer, float centerX, float centerY, float radius,
                                     float thickness, float from, float to, Gradient gradient) {
        float inner = Math.max(0.0f, radius - thickness);
        int segments = Math.max(2, (int) Math.ceil(radius));

        for (int i = 0; i < segments; i++) {
            float a0 = (float) Math.toRadians(from + (to - from) * i / segments);
            float a1 = (float) Math.toRadians(from + (to - from) * (i + 1) / segments);
            float cos0 = (float) Math.cos(a0);
            float sin0 = (float) Math.sin(a0);
            float cos1 = (float) Math.cos(a1);
            float sin1 = (float) Math.sin(a1);

            float ix0 = centerX + inner * cos0;
            float iy0 = centerY + inner * sin0;
            float ix1 = centerX + inner * cos1;
            float iy1 = centerY + inner * sin1;
            float ox0 = centerX + radius * cos0;
            float oy0 = centerY + radius * sin0;
            float ox1 = centerX + radius * cos1;
            float oy1 = centerY + radius * sin1;

            // The inner edge is sent in sweep order, then the outer edge reversed, so the four
            // points go around the band segment without crossing.
            vertex(renderer, ix0, iy0, gradient.at(iy0));
            vertex(renderer, ix1, iy1, gradient.at(iy1));
            vertex(renderer, ox1, oy1, gradient.at(oy1));
            vertex(renderer, ox0, oy0, gradient.at(oy0));
        }
    }

    /**
     * Splits the packed ARGB int into channel arguments in r, g, b, a order. The unsigned shifts
     * keep the alpha byte positive.
     */
    private static void vertex(WorldRenderer renderer, float x, float y, int color) {
        renderer.func_181662_b(x, y, 0.0)
                .func_181669_b((color >>> 16) & 0xFF, (color >>> 8) & 0xFF,
                        color & 0xFF, color >>> 24)
                .func_181675_d();
    }

    /**
     * Maps a y coordinate to a colour between topColor at top and bottomColor at bottom.
     */
    private static final class Gradient {
        private final float top;
        private final float bottom;
        private final int topColor;
        private final int bottomColor;

        private Gradient(float top, float bottom, int topColor, int bottomColor) {
            this.top = top;
            this.bottom = bottom;
            this.topColor = topColor;
            this.bottomColor = bottomColor;
        }

        private int at(float y) {
            // Equal colours skip the lerp, and roundedOutline always takes this path.
            if (topColor == bottomColor) return topColor;
            float span = bottom - top;
            // A zero or inverted span yields topColor, and y outside [top, bottom] is clamped by
            // lerpColor. From 0xFF000000 to 0xFFFFFFFF, y = top + span / 4 gives 0xFF3F3F3F (255 *
            // 0.25 truncated to 63).
            float amount = span <= 0.0f ? 0.0f : (y - top) / span;
            return lerpColor(topColor, bottomColor, amount);
        }
    }
}
