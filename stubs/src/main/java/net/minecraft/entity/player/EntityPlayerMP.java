/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.entity.player;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;

/** A connected player on the server. */
public class EntityPlayerMP extends EntityPlayer {
    /** The server it is on. */
    public final MinecraftServer field_71133_b;
    /** Its connection. */
    public NetHandlerPlayServer playerNetServerHandler;

    public EntityPlayerMP(MinecraftServer server, String name) {
        super(name);
        this.field_71133_b = server;
    }
}
