/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.command;

public class CommandException extends Exception {
    public CommandException(String message) {
        // The host's exception takes a translation key and format arguments; this stub holds a
        // plain message.
        super(message);
    }
}
