/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.Vec3;

public class Entity {
    /** x, y, z. */
    public double field_70165_t, field_70163_u, field_70161_v;
    /** x, y, z at the last tick (y has no host name the mod uses). */
    public double field_70169_q, prevPosY, field_70166_s;
    /** Look direction in degrees, now and at the last tick. */
    public float rotationYaw, rotationPitch, prevRotationYaw, prevRotationPitch;
    public float width = 0.6F, height = 1.8F;
    public boolean sprinting;
    protected String name;
    protected UUID uuid = UUID.randomUUID();

    public Entity(String name) {
        this.name = name;
    }

    public void setPosition(double x, double y, double z) {
        // Unlike the host's setPosition, which leaves the previous position alone, this also sets
        // it, so the entity is drawn at the new spot with no interpolation from the old one.
        field_70165_t = field_70169_q = x;
        field_70163_u = prevPosY = y;
        field_70161_v = field_70166_s = z;
    }

    /** One game tick: the current spot and look become the last tick's. */
    public void onUpdate() {
        // The host's tick also handles fire, water, portals and more; this stub only copies
        // position and look.
        field_70169_q = field_70165_t;
        prevPosY = field_70163_u;
        field_70166_s = field_70161_v;
        prevRotationYaw = rotationYaw;
        prevRotationPitch = rotationPitch;
    }

    public float getEyeHeight() {
        return height * 0.85F;
    }

    /** Bounding box. */
    public AxisAlignedBB func_174813_aQ() {
        double half = width / 2.0;
        return new AxisAlignedBB(field_70165_t - half, field_70163_u, field_70161_v - half,
                field_70165_t + half, field_70163_u + height, field_70161_v + half);
    }

    /** Eye position between the last tick and now. */
    public Vec3 func_174824_e(float partialTicks) {
        double x = field_70169_q + (field_70165_t - field_70169_q) * partialTicks;
        double y = prevPosY + (field_70163_u - prevPosY) * partialTicks + getEyeHeight();
        double z = field_70166_s + (field_70161_v - field_70166_s) * partialTicks;
        return new Vec3(x, y, z);
    }

    /** Unit look vector: yaw 0 looks along +z, yaw 90 along -x, pitch 90 straight down. */
    public Vec3 func_70676_i(float partialTicks) {
        float yaw = (float) Math.toRadians(prevRotationYaw + (rotationYaw - prevRotationYaw) * partialTicks);
        float pitch = (float) Math.toRadians(prevRotationPitch + (rotationPitch - prevRotationPitch) * partialTicks);
        double cos = Math.cos(pitch);
        return new Vec3(-Math.sin(yaw) * cos, -Math.sin(pitch), Math.cos(yaw) * cos);
    }

    /** Can be hit. */
    public boolean func_70067_L() {
        return false;
    }

    /** Extra border of the hit box. */
    public float func_70111_Y() {
        return 0.1F;
    }

    /** Sprinting. */
    public boolean func_70051_ag() {
        return sprinting;
    }

    public UUID func_110124_au() {
        return uuid;
    }

    public String func_70005_c_() {
        return name;
    }
}
