/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {
    /** Position and colour. */
    public static final VertexFormat field_181706_f = new VertexFormat(true, false);
    /** Position and texture. */
    public static final VertexFormat field_181707_g = new VertexFormat(false, true);
}
