/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.vertex.VertexFormat;

import org.lwjgl.opengl.GL11;

/** Collects vertices for the Tessellator. */
public class WorldRenderer {
    private final List<double[]> vertices = new ArrayList<double[]>();
    private int mode;
    private VertexFormat format;
    /** x, y, z, u, v, r, g, b, a of the vertex being built. */
    private final double[] current = new double[9];

    /** Begin. */
    public void func_181668_a(int glMode, VertexFormat format) {
        // A second begin just clears the list in this stub; the host's WorldRenderer throws
        // "Already building!" when begin comes before the last draw.
        this.mode = glMode;
        this.format = format;
        vertices.clear();
    }

    /** Position. */
    public WorldRenderer func_181662_b(double x, double y, double z) {
        current[0] = x;
        current[1] = y;
        current[2] = z;
        return this;
    }

    /** Texture. */
    public WorldRenderer func_181673_a(double u, double v) {
        current[3] = u;
        current[4] = v;
        return this;
    }

    /** Colour, 0..255. */
    public WorldRenderer func_181669_b(int r, int g, int b, int a) {
        current[5] = r / 255.0;
        current[6] = g / 255.0;
        current[7] = b / 255.0;
        current[8] = a / 255.0;
        return this;
    }

    /** End of vertex. */
    public void func_181675_d() {
        vertices.add(current.clone());
    }

    /** Draws what was added in the begun mode, then forgets it. */
    void draw() {
        GL11.glBegin(mode);
        for (double[] v : vertices) {
            if (format.hasColor) GL11.glColor4d(v[5], v[6], v[7], v[8]);
            if (format.hasTexture) GL11.glTexCoord2d(v[3], v[4]);
            GL11.glVertex3d(v[0], v[1], v[2]);
        }
        GL11.glEnd();
        vertices.clear();
    }
}
