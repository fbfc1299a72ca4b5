/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.client.renderer.vertex;

/** Which parts a vertex carries. */
public class VertexFormat {
    public final boolean hasColor;
    public final boolean hasTexture;

    /**
     * Only two flags in this stub; the host's format is a list of elements with sizes and offsets.
     */
    public VertexFormat(boolean hasColor, boolean hasTexture) {
        this.hasColor = hasColor;
        this.hasTexture = hasTexture;
    }
}
