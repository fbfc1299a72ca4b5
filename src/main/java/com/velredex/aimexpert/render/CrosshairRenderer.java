package com.velredex.aimexpert.render;

import com.velredex.aimexpert.config.AimSettings;
import com.velredex.aimexpert.crosshair.CrosshairPattern;
import com.velredex.aimexpert.crosshair.CrosshairState;
import com.velredex.aimexpert.crosshair.CrosshairType;
import com.velredex.aimexpert.crosshair.TemplateManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

/**
 * Draws the custom crosshair by tessellating the active pattern as filled-rect
 * quads, on top of all world geometry (depth test off).
 */
@SideOnly(Side.CLIENT)
public final class CrosshairRenderer {

    // Per-dot outline expansion in pixels.
    private static final float OUTLINE = 1.0F;

    private CrosshairRenderer() {
    }

    /**
     * Draws {@code type}'s active-template crosshair centred on ({@code cx},{@code cy}).
     * Caller is responsible for only invoking this when a custom crosshair should replace
     * the vanilla one (see {@link #hasCrosshair}).
     */
    public static void render(CrosshairType type, float cx, float cy) {
        CrosshairPattern pattern = TemplateManager.getActive().getPattern(type);
        if (pattern.isEmpty()) {
            return;
        }

        float dot = dotSize();
        int columns = pattern.getColumns();
        int rows = pattern.getRowCount();
        // Rounded so dot edges fall on whole pixels. For example, cx 100, 5 columns and dot 3 give
        // 100 - 7.5 = 92.5, which rounds to 93.
        float startX = Math.round(cx - columns * dot / 2F);
        float startY = Math.round(cy - rows * dot / 2F);
        // A product below 1 truncates to 0, and nothing is drawn.
        int alpha = (int) (CrosshairState.getAlpha() * 255F);
        if (alpha <= 0) {
            return;
        }

        boolean outline = AimSettings.crosshairOutline;
        // Outline and gradient never combine; when outline is on, the fill is solid.
        boolean gradient = AimSettings.gradientEnabled && !outline;
        int rgb = AimSettings.getColor(type.name());
        // rgb supplies the low 24 bits, and alpha fills the top byte.
        int solid = (alpha << 24) | rgb;
        float phase = gradient ? gradientPhase() : 0F;

        begin();
        // The outline pass comes first. Its colour has only alpha set, so RGB is 0 (black), and
        // each dot grows by OUTLINE on every side. The fill drawn afterwards covers the centre and
        // leaves a 1px border.
        if (outline) {
            Tessellator tessellator = Tessellator.func_178181_a();
            WorldRenderer renderer = tessellator.func_178180_c();
            renderer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
            drawSolid(renderer, pattern, startX, startY, dot, alpha << 24, OUTLINE);
            tessellator.func_78381_a();
        }

        Tessellator tessellator = Tessellator.func_178181_a();
        WorldRenderer renderer = tessellator.func_178180_c();
        renderer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
        if (gradient) {
            drawGradient(renderer, pattern, startX, startY, dot, alpha, phase);
        } else {
            drawSolid(renderer, pattern, startX, startY, dot, solid, 0F);
        }
        tessellator.func_78381_a();
        end();
    }

    /**
     * Draws a crosshair into an arbitrary GUI rect, independent of {@link #hasCrosshair()}.
     * Used for previews: {@code size} is the per-dot pixel scale, {@code alpha} a 0..1 opacity.
     *
     * @param type  category to draw
     * @param cx    centre x in GUI coordinates
     * @param cy    centre y in GUI coordinates
     * @param size  per-dot size in GUI pixels
     * @param alpha 0..1 opacity
     */
    public static void renderPreview(CrosshairType type, float cx, float cy, float size, float alpha) {
        CrosshairPattern pattern = TemplateManager.getActive().getPattern(type);
        if (pattern.isEmpty()) {
            return;
        }
        // Dots are never smaller than 1px, even for a zero or negative size.
        float dot = Math.max(1F, size);
        int columns = pattern.getColumns();
        int rows = pattern.getRowCount();
        float startX = Math.round(cx - columns * dot / 2F);
        float startY = Math.round(cy - rows * dot / 2F);
        // Clamped before scaling, so a: stays in 0..255.
        int a = (int) (Math.max(0F, Math.min(1F, alpha)) * 255F);
        if (a <= 0) {
            return;
        }

        boolean outline = AimSettings.crosshairOutline;
        boolean gradient = AimSettings.gradientEnabled && !outline;
        int rgb = AimSettings.getColor(type.name());
        int solid = (a << 24) | rgb;

        begin();
        if (outline) {
            Tessellator tessellator = Tessellator.func_178181_a();
            WorldRenderer renderer = tessellator.func_178180_c();
            renderer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
            drawSolid(renderer, pattern, startX, startY, dot, a << 24, OUTLINE);
            tessellator.func_78381_a();
        }
        Tessellator tessellator = Tessellator.func_178181_a();
        WorldRenderer renderer = tessellator.func_178180_c();
        renderer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
        if (gradient) {
            // Phase 0 keeps the preview gradient still.
            drawGradient(renderer, pattern, startX, startY, dot, a, 0F);
        } else {
            drawSolid(renderer, pattern, startX, startY, dot, solid, 0F);
        }
        tessellator.func_78381_a();
        end();
    }

    /** Larger of the active pattern's column and row count, for layout. */
    public static int getPreviewSize(CrosshairType type) {
        CrosshairPattern pattern = TemplateManager.getActive().getPattern(type);
        return Math.max(pattern.getColumns(), pattern.getRowCount());
    }

    /** Whether a custom crosshair should be drawn right now (in game, HUD and debug screen not shown, not hidden). */
    public static boolean hasCrosshair() {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null || mc.field_71474_y.field_74319_N || mc.field_71474_y.field_74330_P) {
            return false;
        }
        if (AimSettings.hideCrosshair) {
            return false;
        }
        return AimSettings.useCustomCrosshair;
    }

    private static float dotSize() {
        // crosshairSize is scaled by 1/100. For example, size 100 at scale 2 gives 2px dots. Never
        // less than 1px.
        return Math.max(1F, AimSettings.crosshairSize / 100F * CrosshairState.getScale());
    }

    /** Common render-state setup for the (textureless) crosshair quads. */
    private static void begin() {
        GlStateManager.func_179147_l();
        GlStateManager.func_179090_x();
        GlStateManager.func_179097_i();
        GlStateManager.func_179132_a(false);
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.func_179131_c(1F, 1F, 1F, 1F);
    }

    /** Re-enables texturing, the depth test and depth writes, and resets the colour to opaque white. */
    private static void end() {
        GlStateManager.func_179098_w();
        GlStateManager.func_179126_j();
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179131_c(1F, 1F, 1F, 1F);
    }

    /** Adds a filled quad per active dot in a uniform {@code color}; {@code expand} grows it (outline). */
    private static void drawSolid(WorldRenderer renderer, CrosshairPattern pattern, float startX, float startY,
                                  float dot, int color, float expand) {
        int columns = pattern.getColumns();
        int rows = pattern.getRowCount();
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                if (pattern.isDot(col, row)) {
                    // For example, col 2, dot 3 and startX 93 with expand 1 give x = 98 and size
                    // 5.
                    float x = startX + col * dot - expand;
                    float y = startY + row * dot - expand;
                    float size = dot + expand * 2F;
                    addQuad(renderer, x, y, x + size, y + size, color);
                }
            }
        }
    }

    /** Adds a filled quad per active dot, colour-interpolated across the grid by the gradient direction. */
    private static void drawGradient(WorldRenderer renderer, CrosshairPattern pattern, float startX, float startY,
                                     float dot, int alpha, float phase) {
        int columns = pattern.getColumns();
        int rows = pattern.getRowCount();
        // The full grid extent, so factors run 0..1 across the whole pattern rather than per dot.
        float width = columns * dot;
        float height = rows * dot;
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                if (pattern.isDot(col, row)) {
                    float x0 = startX + col * dot;
                    float y0 = startY + row * dot;
                    float x1 = x0 + dot;
                    float y1 = y0 + dot;
                    // Colour each corner at its own position so the grid blends into a
                    // smooth gradient across dots, not a flat per-dot colour.
                    int c00 = gradientColor(startX, startY, width, height, x0, y0, phase, alpha); // top-left
                    int c10 = gradientColor(startX, startY, width, height, x1, y0, phase, alpha); // top-right
                    int c11 = gradientColor(startX, startY, width, height, x1, y1, phase, alpha); // bottom-right
                    int c01 = gradientColor(startX, startY, width, height, x0, y1, phase, alpha); // bottom-left
                    addGradientQuad(renderer, x0, y0, x1, y1, c00, c10, c11, c01);
                }
            }
        }
    }

    /**
     * Maps a screen position to a blended colour for the current
     * {@link AimSettings#gradientDirection}, offset by the animation {@code phase}.
     */
    private static int gradientColor(float startX, float startY, float width, float height,
                                     float x, float y, float phase, int alpha) {
        float factor;
        switch (AimSettings.gradientDirection) {
            case AimSettings.GRADIENT_RIGHT_TO_LEFT:
                factor = 1F - axisFactor(x, startX, width);
                break;
            case AimSettings.GRADIENT_TOP_TO_BOTTOM:
                factor = axisFactor(y, startY, height);
                break;
            case AimSettings.GRADIENT_BOTTOM_TO_TOP:
                factor = 1F - axisFactor(y, startY, height);
                break;
            case AimSettings.GRADIENT_CENTER_OUT:
                factor = radialFactor(startX, startY, width, height, x, y);
                break;
            case AimSettings.GRADIENT_EDGE_IN:
                factor = 1F - radialFactor(startX, startY, width, height, x, y);
                break;
            case AimSettings.GRADIENT_LEFT_TO_RIGHT:
            default:
                factor = axisFactor(x, startX, width);
                break;
        }
        // Shift by the animation phase and wrap back into a single 0..1 cycle.
        factor -= phase;
        // Wraps into 0..1. For example, factor 0.2 with phase 0.5 gives -0.3, and -0.3 -
        // floor(-0.3) = 0.7. The clamp only catches float rounding.
        factor -= (float) Math.floor(factor);
        factor = Math.max(0F, Math.min(1F, factor));
        int argb1 = AimSettings.gradientColorA;
        int argb2 = AimSettings.gradientColorB;
        // Only the RGB bytes of the two colours are blended. Their alpha bytes are ignored in
        // favour of alpha.
        int r = lerpChannel((argb1 >> 16) & 0xFF, (argb2 >> 16) & 0xFF, factor);
        int g = lerpChannel((argb1 >> 8) & 0xFF, (argb2 >> 8) & 0xFF, factor);
        int b = lerpChannel(argb1 & 0xFF, argb2 & 0xFF, factor);
        return (alpha << 24) | (r << 16) | (g << 8) | b;
    }

    private static float axisFactor(float coord, float origin, float length) {
        if (length <= 0F) {
            return 0F;
        }
        float f = (coord - origin) / length;
        return Math.max(0F, Math.min(1F, f));
    }

    private static float radialFactor(float startX, float startY, float width, float height, float x, float y) {
        float centerX = startX + width / 2F;
        float centerY = startY + height / 2F;
        float dx = x - centerX;
        float dy = y - centerY;
        // Half the diagonal, so grid corners reach factor 1. A 15x15 grid gives about 10.6.
        float maxDist = (float) Math.sqrt(width * width + height * height) / 2F;
        if (maxDist <= 0F) {
            return 0F;
        }
        float dist = (float) Math.sqrt(dx * dx + dy * dy);
        return Math.max(0F, Math.min(1F, dist / maxDist));
    }

    /**
     * Animation offset for the gradient based on elapsed time and
     * {@link AimSettings#gradientSpeed}. Returns a value in 0..1 that the factor is
     * shifted by. Returns 0 when speed is 0 or less (a static gradient).
     */
    private static float gradientPhase() {
        int speed = AimSettings.gradientSpeed;
        if (speed <= 0) {
            return 0F;
        }
        // One full cycle per (100/speed) seconds. `% 600000` keeps the float seconds
        // precise even after a long session.
        float seconds = (System.currentTimeMillis() % 600000L) / 1000F;
        float cyclesPerSecond = speed / 100F;
        float phase = seconds * cyclesPerSecond;
        return phase - (float) Math.floor(phase);
    }

    private static int lerpChannel(int a, int b, float t) {
        // t is in 0..1, so the result lies between a and b, truncated toward a.
        return (int) (a + (b - a) * t);
    }

    private static void addQuad(WorldRenderer renderer, float left, float top, float right, float bottom, int color) {
        int r = (color >>> 16) & 0xFF;
        int g = (color >>> 8) & 0xFF;
        int b = color & 0xFF;
        int a = (color >>> 24) & 0xFF;
        renderer.func_181662_b(left, bottom, 0D).func_181669_b(r, g, b, a).func_181675_d();
        renderer.func_181662_b(right, bottom, 0D).func_181669_b(r, g, b, a).func_181675_d();
        renderer.func_181662_b(right, top, 0D).func_181669_b(r, g, b, a).func_181675_d();
        renderer.func_181662_b(left, top, 0D).func_181669_b(r, g, b, a).func_181675_d();
    }

    /** Adds a quad coloured per corner: top-left, top-right, bottom-right, bottom-left. */
    private static void addGradientQuad(WorldRenderer renderer, float left, float top, float right, float bottom,
                                        int topLeft, int topRight, int bottomRight, int bottomLeft) {
        // Same vertex order as addQuad, so solid and gradient quads wind alike.
        vertex(renderer, left, bottom, bottomLeft);
        vertex(renderer, right, bottom, bottomRight);
        vertex(renderer, right, top, topRight);
        vertex(renderer, left, top, topLeft);
    }

    private static void vertex(WorldRenderer renderer, float x, float y, int color) {
        int r = (color >>> 16) & 0xFF;
        int g = (color >>> 8) & 0xFF;
        int b = color & 0xFF;
        int a = (color >>> 24) & 0xFF;
        renderer.func_181662_b(x, y, 0D).func_181669_b(r, g, b, a).func_181675_d();
    }
}
