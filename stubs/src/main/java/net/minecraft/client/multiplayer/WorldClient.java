/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.client.multiplayer;

import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityOtherPlayerMP;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;

import org.lwjgl.opengl.GL11;

/** A flat world with no blocks. */
public class WorldClient {
    /** The players in the world. */
    public final List<EntityPlayer> field_73010_i = new ArrayList<EntityPlayer>();
    public final List<Entity> entities = new ArrayList<Entity>();
    public EntityPlayerSP localPlayer;
    /** Height of the ground. */
    private final double groundY;

    /** The spawn spot is x, y, z; a zombie stands 4 blocks along +z from it, a pig 4 along -x. */
    public WorldClient(double x, double y, double z) {
        groundY = y;
        // The host's client world starts empty and learns its entities from the server; this stub
        // places a zombie and a pig at fixed offsets from the spawn spot itself.
        EntityZombie zombie = new EntityZombie();
        zombie.setPosition(x, y, z + 4);
        entities.add(zombie);
        EntityPig pig = new EntityPig();
        pig.setPosition(x - 4, y, z);
        entities.add(pig);
    }

    public void addLocalPlayer(EntityPlayerSP player) {
        localPlayer = player;
        field_73010_i.add(player);
        entities.add(player);
    }

    /** Block ray trace: there are no blocks, so nothing is hit. */
    public MovingObjectPosition func_147447_a(Vec3 from, Vec3 to, boolean liquids, boolean ignoreNoBox,
            boolean returnLast) {
        // Always null in this stub, so no ray ever stops at terrain; the host's block ray trace
        // walks the blocks between the two points and returns the first one hit.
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

    /** Adds another player, or moves it when it is known. */
    public void addOrMovePlayer(String name, UUID uuid, double x, double y, double z) {
        for (EntityPlayer player : field_73010_i) {
            if (player instanceof EntityOtherPlayerMP && player.func_110124_au().equals(uuid)) {
                player.setPosition(x, y, z);
                return;
            }
        }
        EntityOtherPlayerMP player = new EntityOtherPlayerMP(name, uuid);
        player.setPosition(x, y, z);
        field_73010_i.add(player);
        entities.add(player);
    }

    /** Takes another player out. */
    public void removePlayer(UUID uuid) {
        for (Iterator<EntityPlayer> it = field_73010_i.iterator(); it.hasNext(); ) {
            EntityPlayer player = it.next();
            if (player instanceof EntityOtherPlayerMP && player.func_110124_au().equals(uuid)) {
                it.remove();
                entities.remove(player);
            }
        }
    }

    /** One tick of every entity, the local player's included. */
    public void tick() {
        for (Entity entity : new ArrayList<Entity>(entities)) {
            entity.onUpdate();
        }
    }

    /** Draws sky, ground and the entities as boxes from the local player's eye. */
    public void render(float partialTicks) {
        if (localPlayer == null) return;
        Minecraft mc = Minecraft.func_71410_x();
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        // 70 degrees tall.
        double near = 0.05, h = near * Math.tan(Math.toRadians(35.0));
        double w = h * mc.field_71443_c / Math.max(1, mc.field_71440_d);
        GL11.glFrustum(-w, w, -h, h, near, 256.0);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        EntityPlayerSP p = localPlayer;
        float pitch = p.prevRotationPitch + (p.rotationPitch - p.prevRotationPitch) * partialTicks;
        float yaw = p.prevRotationYaw + (p.rotationYaw - p.prevRotationYaw) * partialTicks;
        // GL looks along -z; the player at yaw 0 along +z.
        GL11.glRotatef(pitch, 1, 0, 0);
        GL11.glRotatef(yaw + 180.0F, 0, 1, 0);
        Vec3 eye = p.func_174824_e(partialTicks);
        GL11.glTranslated(-eye.field_72450_a, -eye.field_72448_b, -eye.field_72449_c);

        GL11.glClearColor(0.47F, 0.65F, 1.0F, 1.0F);
        GL11.glDepthMask(true);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glEnable(GL11.GL_DEPTH_TEST);

        // A checker of 2-block squares around the player.
        int cx = (int) Math.floor(eye.field_72450_a / 2), cz = (int) Math.floor(eye.field_72449_c / 2);
        GL11.glBegin(GL11.GL_QUADS);
        for (int i = cx - 32; i <= cx + 32; i++) {
            for (int k = cz - 32; k <= cz + 32; k++) {
                if (((i + k) & 1) == 0) GL11.glColor3f(0.36F, 0.62F, 0.27F);
                else GL11.glColor3f(0.30F, 0.52F, 0.22F);
                GL11.glVertex3d(i * 2, groundY, k * 2);
                GL11.glVertex3d(i * 2, groundY, k * 2 + 2);
                GL11.glVertex3d(i * 2 + 2, groundY, k * 2 + 2);
                GL11.glVertex3d(i * 2 + 2, groundY, k * 2);
            }
        }
        GL11.glEnd();

        for (Entity entity : entities) {
            if (entity == p) continue;
            if (entity instanceof IMob) drawBox(entity, partialTicks, 0.85F, 0.15F, 0.15F);
            else if (entity instanceof EntityPlayer) drawBox(entity, partialTicks, 0.2F, 0.35F, 0.9F);
            else drawBox(entity, partialTicks, 0.95F, 0.6F, 0.7F);
        }

        GL11.glColor4f(1, 1, 1, 1);
        GL11.glPopMatrix();
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPopMatrix();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glPopAttrib();
        GL11.glDisable(GL11.GL_DEPTH_TEST);
    }

    /** The entity's box, each face a little darker or lighter so its shape shows. */
    private static void drawBox(Entity e, float partialTicks, float r, float g, float b) {
        double x = e.field_70169_q + (e.field_70165_t - e.field_70169_q) * partialTicks;
        double y = e.prevPosY + (e.field_70163_u - e.prevPosY) * partialTicks;
        double z = e.field_70166_s + (e.field_70161_v - e.field_70166_s) * partialTicks;
        double x0 = x - e.width / 2, x1 = x + e.width / 2, y1 = y + e.height, z0 = z - e.width / 2, z1 = z + e.width / 2;
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glColor3f(r, g, b);
        GL11.glVertex3d(x0, y1, z0); GL11.glVertex3d(x0, y1, z1); GL11.glVertex3d(x1, y1, z1); GL11.glVertex3d(x1, y1, z0);
        GL11.glColor3f(r * 0.5F, g * 0.5F, b * 0.5F);
        GL11.glVertex3d(x0, y, z0); GL11.glVertex3d(x1, y, z0); GL11.glVertex3d(x1, y, z1); GL11.glVertex3d(x0, y, z1);
        GL11.glColor3f(r * 0.8F, g * 0.8F, b * 0.8F);
        GL11.glVertex3d(x0, y, z0); GL11.glVertex3d(x0, y1, z0); GL11.glVertex3d(x1, y1, z0); GL11.glVertex3d(x1, y, z0);
        GL11.glVertex3d(x0, y, z1); GL11.glVertex3d(x1, y, z1); GL11.glVertex3d(x1, y1, z1); GL11.glVertex3d(x0, y1, z1);
        GL11.glColor3f(r * 0.65F, g * 0.65F, b * 0.65F);
        GL11.glVertex3d(x0, y, z0); GL11.glVertex3d(x0, y, z1); GL11.glVertex3d(x0, y1, z1); GL11.glVertex3d(x0, y1, z0);
        GL11.glVertex3d(x1, y, z0); GL11.glVertex3d(x1, y1, z0); GL11.glVertex3d(x1, y1, z1); GL11.glVertex3d(x1, y, z1);
        GL11.glEnd();
    }
}
