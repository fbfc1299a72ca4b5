/*
 * Blurs the current main framebuffer image without a shader. capture draws that image into a chain
 * of offscreen framebuffers, each half the size of the one before, and composite draws back up the
 * chain before stretching the first level over the framebuffer that was bound on entry. The two
 * steps share the static LEVELS, levelCount, captured and flipVertical fields, so capture must run
 * before composite, and reset makes composite a no-op until the next capture. Each step snapshots
 * GL state in a State object and restores it in a finally block. Any Throwable sets failed, which
 * disables both steps because nothing in this class clears it.
 */
package com.velredex.aimexpert.render;

import com.velredex.aimexpert.Reference;
import com.velredex.aimexpert.config.AimSettings;

import java.nio.IntBuffer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.shader.Framebuffer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * Background blur on a dedicated framebuffer chain, no shader needed.
 *
 * {@link #capture} samples the main framebuffer through a mip-like pyramid
 * (each level half the width and height of the previous one, drawn with
 * linear filtering), so the repeated downsamples smear the image.
 *
 * {@link #composite} upsamples the levels back to the first one and draws
 * that result over the full screen into the previously bound framebuffer.
 */
@SideOnly(Side.CLIENT)
public final class BlurRenderer {

    /**
     * Capture uses the strength clamped to 1..5 plus one, so it fills at most MAX_LEVELS levels,
     * as long as clamp keeps the value within its bounds.
     */
    private static final int MAX_LEVELS = 6;
    /**
     * Read through glGetInteger in State to remember the framebuffer bound on entry, which
     * composite and restore bind again.
     */
    private static final int GL_FRAMEBUFFER_BINDING = 0x8CA6;

    private static final Logger LOGGER = LogManager.getLogger(Reference.NAME);

    /**
     * Allocated on first use and reused until the display size changes. Level i is (width >> (i +
     * 1)) by (height >> (i + 1)), so 1920x1080 gives 960x540 at level 0 and 30x16 at level 5.
     */
    private static final Framebuffer[] LEVELS = new Framebuffer[MAX_LEVELS];
    private static int levelCount = 0;
    /**
     * -1 until ensureLevels first runs, so the first comparison against a real size always fails.
     */
    private static int levelWidth = -1;
    private static int levelHeight = -1;
    /**
     * True only between a successful capture and the next reset, capture or failure.
     */
    private static boolean captured = false;
    private static boolean failed = false;
    /**
     * Read by drawQuad to swap the v texture coordinates. capture sets it to false when
     * OptifineHelper reports a loaded shader pack.
     */
    private static boolean flipVertical = true;

    private BlurRenderer() {
    }

    public static boolean isFailed() {
        return failed;
    }

    public static void reset() {
        captured = false;
    }

    /**
     * Cleared first so a skipped or failed capture never leaves composite drawing stale levels.
     */
    public static void capture() {
        captured = false;
        if (failed || !AimSettings.blurEnabled) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        Framebuffer source = mc.func_147110_a();
        // Skips without marking a failure when there is no source, its texture value is not
        // positive, or either display dimension is zero.
        if (source == null || !OpenGlHelper.func_148822_b() || source.field_147617_g <= 0
                || mc.field_71443_c <= 0 || mc.field_71440_d <= 0) {
            return;
        }

        // For example, strength 3 gives 4 levels: level 0 is drawn from the source, then levels 1,
        // 2 and 3.
        int levels = AimSettings.clamp(AimSettings.blurStrength, 1, MAX_LEVELS - 1) + 1;
        boolean flip = !OptifineHelper.isShadersEnabled();

        State state = null;
        try {
            // The snapshot is taken before any state changes. If the constructor itself throws,
            // state stays null and finally skips restore.
            state = new State();

            // Must come before the draws so the targets match the current display size.
            ensureLevels(mc.field_71443_c, mc.field_71440_d);
            prepare();
            // Stored before the blits, so they and composite's later drawQuad calls read the same
            // flip.
            flipVertical = flip;

            // Downsample pyramid: the first step is a 2x reducing blit of the
            // main framebuffer into level 0, each further level halves again.
            drawInto(LEVELS[0], source.field_147617_g);
            for (int i = 1; i < levels; i++) {
                drawInto(LEVELS[i], LEVELS[i - 1].field_147617_g);
            }
            // Updated only after every draw succeeds, so composite never walks further than
            // capture filled.
            levelCount = levels;
            captured = true;
        } catch (Throwable t) {
            // Sticky: once set, capture and composite both return at once.
            failed = true;
            captured = false;
            LOGGER.warn("Background blur capture failed, falling back to a plain overlay", t);
        } finally {
            if (state != null) {
                state.restore();
            }
        }
    }

    public static void composite() {
        // levelCount is 0 until the first full capture.
        if (!captured || failed || levelCount <= 0) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        State state = null;
        try {
            state = new State();
            prepare();

            // Upsample chain, smallest first.
            for (int i = levelCount - 1; i > 0; i--) {
                // With 4 levels this draws level 3 into 2, 2 into 1, then 1 into 0. Each pass
                // stretches a smaller texture into a larger viewport with linear filtering, so
                // level 0 ends up holding the smoothed image.
                drawInto(LEVELS[i - 1], LEVELS[i].field_147617_g);
            }

            // Binds the framebuffer that was current when composite started, not a fixed target,
            // and sizes the viewport to the whole display.
            OpenGlHelper.func_153171_g(OpenGlHelper.field_153198_e, state.framebuffer);
            GlStateManager.func_179083_b(0, 0, mc.field_71443_c, mc.field_71440_d);
            drawQuad(LEVELS[0].field_147617_g);
        } catch (Throwable t) {
            failed = true;
            captured = false;
            LOGGER.warn("Background blur composite failed, falling back to a plain overlay", t);
        } finally {
            if (state != null) {
                state.restore();
            }
        }
    }

    /**
     * Pushes both matrices. State.restore pops them, so each prepare needs exactly one restore,
     * which finally provides once state exists.
     */
    private static void prepare() {
        GlStateManager.func_179128_n(GL11.GL_PROJECTION);
        GlStateManager.func_179094_E();
        GlStateManager.func_179096_D();
        // Unit square with a top-left origin.
        GlStateManager.func_179130_a(0.0D, 1.0D, 1.0D, 0.0D, -1000.0D, 1000.0D);
        GlStateManager.func_179128_n(GL11.GL_MODELVIEW);
        GlStateManager.func_179094_E();
        GlStateManager.func_179096_D();

        GlStateManager.func_179135_a(true, true, true, true);
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
        GlStateManager.func_179118_c();
        GlStateManager.func_179097_i();
        GlStateManager.func_179132_a(false);
        GlStateManager.func_179129_p();
        GlStateManager.func_179106_n();
        GlStateManager.func_179140_f();
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Binds the target's framebuffer and sets the viewport to the target's size. Under prepare's
     * unit projection, drawQuad then fills the whole target.
     */
    private static void drawInto(Framebuffer target, int texture) {
        OpenGlHelper.func_153171_g(OpenGlHelper.field_153198_e, target.field_147616_f);
        GlStateManager.func_179083_b(0, 0, target.field_147621_c, target.field_147618_d);
        drawQuad(texture);
    }

    /**
     * The quad spans the unit square. With flipVertical true, the vertex at y 0 samples v 1 and
     * the one at y 1 samples v 0, so the image is mirrored vertically.
     */
    private static void drawQuad(int texture) {
        float v0 = flipVertical ? 1.0F : 0.0F;
        float v1 = flipVertical ? 0.0F : 1.0F;

        GlStateManager.func_179098_w();
        GlStateManager.func_179144_i(texture);

        Tessellator tessellator = Tessellator.func_178181_a();
        WorldRenderer renderer = tessellator.func_178180_c();
        renderer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        renderer.func_181662_b(0.0D, 1.0D, 0.0D).func_181673_a(0.0D, v1).func_181675_d();
        renderer.func_181662_b(1.0D, 1.0D, 0.0D).func_181673_a(1.0D, v1).func_181675_d();
        renderer.func_181662_b(1.0D, 0.0D, 0.0D).func_181673_a(1.0D, v0).func_181675_d();
        renderer.func_181662_b(0.0D, 0.0D, 0.0D).func_181673_a(0.0D, v0).func_181675_d();
        tessellator.func_78381_a();
    }

    /**
     * Resizes all MAX_LEVELS levels, even those the current strength does not use, so a later
     * higher strength needs no reallocation.
     */
    private static void ensureLevels(int width, int height) {
        if (LEVELS[0] != null && width == levelWidth && height == levelHeight) {
            return;
        }
        for (int i = 0; i < MAX_LEVELS; i++) {
            // The max keeps tiny displays valid: a height of 40 shifted by 6 gives 0, which
            // becomes 1.
            int levelW = Math.max(1, width >> (i + 1));
            int levelH = Math.max(1, height >> (i + 1));
            if (LEVELS[i] == null) {
                // No depth attachment: the pyramid only needs colour.
                LEVELS[i] = new Framebuffer(levelW, levelH, false);
            } else {
                LEVELS[i].func_147613_a(levelW, levelH);
            }
            // Linear filtering on every level is what lets repeated halving and stretching smear
            // the image.
            LEVELS[i].func_147607_a(GL11.GL_LINEAR);
        }
        levelWidth = width;
        levelHeight = height;
    }

    /**
     * Field initializers run before the constructor body, so every value here is read at the
     * moment the object is built.
     */
    private static final class State {
        private final int framebuffer = GL11.glGetInteger(GL_FRAMEBUFFER_BINDING);
        private final int viewportX;
        private final int viewportY;
        private final int viewportWidth;
        private final int viewportHeight;
        private final boolean depth = GL11.glIsEnabled(GL11.GL_DEPTH_TEST);
        private final boolean depthMask = GL11.glGetBoolean(GL11.GL_DEPTH_WRITEMASK);
        private final boolean blend = GL11.glIsEnabled(GL11.GL_BLEND);
        private final boolean alpha = GL11.glIsEnabled(GL11.GL_ALPHA_TEST);
        private final boolean texture = GL11.glIsEnabled(GL11.GL_TEXTURE_2D);
        private final boolean cull = GL11.glIsEnabled(GL11.GL_CULL_FACE);
        private final boolean lighting = GL11.glIsEnabled(GL11.GL_LIGHTING);

        private State() {
            IntBuffer viewport = BufferUtils.createIntBuffer(16);
            // GL_VIEWPORT yields four values, read as x, y, width and height.
            GL11.glGetInteger(GL11.GL_VIEWPORT, viewport);
            viewportX = viewport.get(0);
            viewportY = viewport.get(1);
            viewportWidth = viewport.get(2);
            viewportHeight = viewport.get(3);
        }

        /**
         * Rebinds the framebuffer and viewport first, then pops projection and modelview in the
         * order prepare pushed them. After that it reapplies each saved flag.
         */
        private void restore() {
            OpenGlHelper.func_153171_g(OpenGlHelper.field_153198_e, framebuffer);
            GlStateManager.func_179083_b(viewportX, viewportY, viewportWidth, viewportHeight);

            GlStateManager.func_179128_n(GL11.GL_PROJECTION);
            GlStateManager.func_179121_F();
            GlStateManager.func_179128_n(GL11.GL_MODELVIEW);
            GlStateManager.func_179121_F();

            // The texture binding, colour mask and colour are set to fixed values rather than to
            // values saved at construction.
            GlStateManager.func_179144_i(0);
            GlStateManager.func_179135_a(true, true, true, true);
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

            if (depth) {
                GlStateManager.func_179126_j();
            } else {
                GlStateManager.func_179097_i();
            }
            GlStateManager.func_179132_a(depthMask);
            if (blend) {
                GlStateManager.func_179147_l();
            } else {
                GlStateManager.func_179084_k();
            }
            if (alpha) {
                GlStateManager.func_179141_d();
            } else {
                GlStateManager.func_179118_c();
            }
            if (texture) {
                GlStateManager.func_179098_w();
            } else {
                GlStateManager.func_179090_x();
            }
            if (cull) {
                GlStateManager.func_179089_o();
            } else {
                GlStateManager.func_179129_p();
            }
            if (lighting) {
                GlStateManager.func_179145_e();
            } else {
                GlStateManager.func_179140_f();
            }
            // Always leaves this blend function in place, whatever function was active before.
            GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        }
    }
}
