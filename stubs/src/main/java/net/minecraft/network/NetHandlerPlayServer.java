/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;

/** The server's end of one client's connection. */
public class NetHandlerPlayServer {
    /** The player of this connection. */
    public final EntityPlayerMP field_147369_b;
    public final NetworkManager netManager;

    public NetHandlerPlayServer(EntityPlayerMP player, NetworkManager netManager) {
        this.field_147369_b = player;
        this.netManager = netManager;
        player.playerNetServerHandler = this;
    }
}
