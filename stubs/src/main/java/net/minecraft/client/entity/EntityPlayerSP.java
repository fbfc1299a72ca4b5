/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.client.entity;

import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayer;

/** The local player. */
public class EntityPlayerSP extends EntityPlayer {
    public final WorldClient world;

    public EntityPlayerSP(WorldClient world, String name) {
        super(name);
        this.world = world;
    }

    /** Turns the look by a mouse movement (TODO world issue). */
    public void turn(float dx, float dy) {
    }
}
