/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GLContext;

public class OpenGlHelper {
    /** The GL_FRAMEBUFFER target. */
    public static final int field_153198_e = GL30.GL_FRAMEBUFFER;

    /** Framebuffers usable. */
    public static boolean func_148822_b() {
        // Only GL 3.0 counts here; the host also accepts ARB or EXT and checks its FBO setting.
        return GLContext.getCapabilities().OpenGL30;
    }

    /** Binds a framebuffer. */
    public static void func_153171_g(int target, int framebuffer) {
        GL30.glBindFramebuffer(target, framebuffer);
    }
}
