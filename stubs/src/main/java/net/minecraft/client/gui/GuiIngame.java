/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.client.gui;

/** The in-game HUD. */
public class GuiIngame {
    /**
     * Holds only the chat and draws no HUD, unlike Minecraft's.
     */
    private final GuiNewChat chat = new GuiNewChat();

    /** The chat. */
    public GuiNewChat func_146158_b() {
        return chat;
    }
}
