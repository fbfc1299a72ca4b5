/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.client.multiplayer;

import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;

/** A flat world with no blocks. */
public class WorldClient {
    /** The players in the world. */
    public final List<EntityPlayer> field_73010_i = new ArrayList<EntityPlayer>();
    public final List<Entity> entities = new ArrayList<Entity>();

    /** Block ray trace: there are no blocks, so nothing is hit. */
    public MovingObjectPosition func_147447_a(Vec3 from, Vec3 to, boolean liquids, boolean ignoreNoBox,
            boolean returnLast) {
        return null;
    }

    /** Entities whose box meets box, but except. */
    public List<Entity> func_175674_a(Entity except, AxisAlignedBB box, Predicate<? super Entity> predicate) {
        List<Entity> out = new ArrayList<Entity>();
        for (Entity entity : entities) {
            if (entity != except && entity.func_174813_aQ().intersects(box)
                    && (predicate == null || predicate.apply(entity))) {
                out.add(entity);
            }
        }
        return out;
    }

    /** Adds another player, or moves it when it is known (TODO world issue). */
    public void addOrMovePlayer(String name, UUID uuid, double x, double y, double z) {
    }

    /** Takes another player out (TODO world issue). */
    public void removePlayer(UUID uuid) {
    }

    /** Draws sky, ground and the entities as boxes (TODO world issue). */
    public void render(float partialTicks) {
    }
}
