/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.server.management;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.entity.player.EntityPlayerMP;

/** The server's list of online players. */
public class ServerConfigurationManager {
    /** The online players. */
    public final List<EntityPlayerMP> field_72404_b = new CopyOnWriteArrayList<EntityPlayerMP>();
}
