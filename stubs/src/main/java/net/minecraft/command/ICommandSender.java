/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.command;

/** Whoever runs a command: on the client, the local player. */
public interface ICommandSender {
    /**
     * Only the name is here; the host's sender also has chat, world and position methods.
     */
    String func_70005_c_();
}
