/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.client.entity;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;

/** Another player on the server, as the client sees it. */
public class EntityOtherPlayerMP extends EntityPlayer {
    /**
     * Takes a name and UUID, not Minecraft's world and GameProfile.
     */
    public EntityOtherPlayerMP(String name, UUID uuid) {
        super(name);
        this.uuid = uuid;
    }
}
