/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.util;

public class MovingObjectPosition {
    /** The hit point. */
    public final Vec3 field_72307_f;

    /**
     * Carries only the hit point in this stub; the game's result also records hit type, side and
     * entity.
     */
    public MovingObjectPosition(Vec3 hitVec) {
        this.field_72307_f = hitVec;
    }
}
