/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;

/** Each call is the GL11 call of the same meaning. */
public class GlStateManager {
    /**
     * Every call here reaches GL; the host's GlStateManager remembers the last state it set and
     * skips calls that would not change it.
     */
    public static void func_179147_l() { GL11.glEnable(GL11.GL_BLEND); }
    public static void func_179084_k() { GL11.glDisable(GL11.GL_BLEND); }
    public static void func_179098_w() { GL11.glEnable(GL11.GL_TEXTURE_2D); }
    public static void func_179090_x() { GL11.glDisable(GL11.GL_TEXTURE_2D); }
    public static void func_179141_d() { GL11.glEnable(GL11.GL_ALPHA_TEST); }
    public static void func_179118_c() { GL11.glDisable(GL11.GL_ALPHA_TEST); }
    public static void func_179126_j() { GL11.glEnable(GL11.GL_DEPTH_TEST); }
    public static void func_179097_i() { GL11.glDisable(GL11.GL_DEPTH_TEST); }
    public static void func_179132_a(boolean mask) { GL11.glDepthMask(mask); }
    public static void func_179089_o() { GL11.glEnable(GL11.GL_CULL_FACE); }
    public static void func_179129_p() { GL11.glDisable(GL11.GL_CULL_FACE); }
    public static void func_179145_e() { GL11.glEnable(GL11.GL_LIGHTING); }
    public static void func_179140_f() { GL11.glDisable(GL11.GL_LIGHTING); }
    public static void func_179106_n() { GL11.glDisable(GL11.GL_FOG); }
    public static void func_179103_j(int mode) { GL11.glShadeModel(mode); }
    public static void func_179131_c(float r, float g, float b, float a) { GL11.glColor4f(r, g, b, a); }
    public static void func_179144_i(int texture) { GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture); }
    public static void func_179128_n(int mode) { GL11.glMatrixMode(mode); }
    public static void func_179094_E() { GL11.glPushMatrix(); }
    public static void func_179121_F() { GL11.glPopMatrix(); }
    public static void func_179096_D() { GL11.glLoadIdentity(); }
    public static void func_179083_b(int x, int y, int w, int h) { GL11.glViewport(x, y, w, h); }

    public static void func_179120_a(int src, int dst, int srcAlpha, int dstAlpha) {
        // Calls GL 1.4 directly, with none of the fallbacks the host picks when that version is
        // missing.
        GL14.glBlendFuncSeparate(src, dst, srcAlpha, dstAlpha);
    }

    public static void func_179130_a(double l, double r, double b, double t, double n, double f) {
        GL11.glOrtho(l, r, b, t, n, f);
    }

    public static void func_179135_a(boolean r, boolean g, boolean b, boolean a) {
        GL11.glColorMask(r, g, b, a);
    }
}
