/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.util;

import java.util.List;

public interface IChatComponent {
    ChatStyle func_150256_b();

    /** Appends a child and returns this component. */
    IChatComponent func_150257_a(IChatComponent component);

    /** This component's own text, without its children. */
    String getText();

    List<IChatComponent> getSiblings();
}
