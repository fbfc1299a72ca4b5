/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.client.network;

import net.minecraft.client.Minecraft;

/** The client's connection to the server (TODO network issue). */
public class NetHandlerPlayClient {
    /** Connects and logs in as the client's user. */
    public static NetHandlerPlayClient connect(Minecraft mc, String host, int port) {
        return null;
    }
}
