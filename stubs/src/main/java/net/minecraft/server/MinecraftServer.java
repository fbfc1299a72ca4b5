/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.server;

import net.minecraft.server.management.ServerConfigurationManager;

/** Dedicated server start: --gameDir DIR [--port PORT] (TODO network issue). */
public class MinecraftServer {
    private final ServerConfigurationManager players = new ServerConfigurationManager();

    /** The online players' list. */
    public ServerConfigurationManager func_71203_ab() {
        return players;
    }

    public static void main(String[] args) {
    }
}
