/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.client.shader;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL30;

/** An offscreen GL framebuffer object with a colour texture, and depth when asked. */
public class Framebuffer {
    /** Framebuffer object, colour texture. */
    public int field_147616_f = -1, field_147617_g = -1;
    /** Width, height. */
    public int field_147621_c, field_147618_d;
    private final boolean useDepth;
    private int depthBuffer = -1;
    private int filter = GL11.GL_NEAREST;

    public Framebuffer(int width, int height, boolean useDepth) {
        this.useDepth = useDepth;
        func_147613_a(width, height);
    }

    /** Resize: the GL objects are made anew. */
    public void func_147613_a(int width, int height) {
        delete();
        field_147621_c = width;
        field_147618_d = height;
        field_147616_f = GL30.glGenFramebuffers();
        field_147617_g = GL11.glGenTextures();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, field_147617_g);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA8, width, height, 0, GL11.GL_RGBA,
                GL11.GL_UNSIGNED_BYTE, (ByteBuffer) null);
        func_147607_a(filter);
        // No completeness check and no clear follow in this stub; the host throws when the
        // attachments are incomplete, clears the new buffer, and makes no GL objects at all when
        // framebuffers are off.
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, field_147616_f);
        GL30.glFramebufferTexture2D(GL30.GL_FRAMEBUFFER, GL30.GL_COLOR_ATTACHMENT0, GL11.GL_TEXTURE_2D,
                field_147617_g, 0);
        if (useDepth) {
            depthBuffer = GL30.glGenRenderbuffers();
            GL30.glBindRenderbuffer(GL30.GL_RENDERBUFFER, depthBuffer);
            GL30.glRenderbufferStorage(GL30.GL_RENDERBUFFER, GL14.GL_DEPTH_COMPONENT24, width, height);
            GL30.glFramebufferRenderbuffer(GL30.GL_FRAMEBUFFER, GL30.GL_DEPTH_ATTACHMENT, GL30.GL_RENDERBUFFER,
                    depthBuffer);
        }
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, 0);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
    }

    /** Texture filter of the colour texture. */
    public void func_147607_a(int filter) {
        this.filter = filter;
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, field_147617_g);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, filter);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, filter);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
    }

    private void delete() {
        if (depthBuffer >= 0) GL30.glDeleteRenderbuffers(depthBuffer);
        if (field_147617_g >= 0) GL11.glDeleteTextures(field_147617_g);
        if (field_147616_f >= 0) GL30.glDeleteFramebuffers(field_147616_f);
        depthBuffer = field_147617_g = field_147616_f = -1;
    }
}
