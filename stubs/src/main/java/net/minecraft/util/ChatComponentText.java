/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;

public class ChatComponentText implements IChatComponent {
    private final String text;
    private final ChatStyle style = new ChatStyle();
    private final List<IChatComponent> siblings = new ArrayList<IChatComponent>();

    public ChatComponentText(String text) {
        this.text = text;
    }

    @Override
    public ChatStyle func_150256_b() {
        return style;
    }

    @Override
    public IChatComponent func_150257_a(IChatComponent component) {
        // The child's style does not inherit this component's style here, unlike the game, which
        // links the two styles when a sibling is appended.
        siblings.add(component);
        return this;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public List<IChatComponent> getSiblings() {
        return siblings;
    }
}
