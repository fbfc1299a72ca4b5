/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.event;

public class ClickEvent {
    public enum Action {
        /**
         * Only three of the game's click actions exist in this stub.
         */
        OPEN_URL, RUN_COMMAND, SUGGEST_COMMAND
    }

    private final Action action;
    private final String value;

    public ClickEvent(Action action, String value) {
        this.action = action;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
