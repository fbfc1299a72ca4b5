/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.entity;

public class EntityLivingBase extends Entity {
    /** Ticks a swing takes. */
    private static final int SWING_TICKS = 6;

    /** A swing in progress. */
    public boolean field_82175_bq;
    /** Its progress 0..1. */
    public float field_70733_aJ;
    private int swingTicks;

    public EntityLivingBase(String name) {
        super(name);
    }

    /** Starts a swing, or restarts one that is half done. */
    public void swingItem() {
        if (!field_82175_bq || swingTicks >= SWING_TICKS / 2) {
            swingTicks = 0;
            field_82175_bq = true;
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (field_82175_bq && ++swingTicks >= SWING_TICKS) {
            swingTicks = 0;
            field_82175_bq = false;
        }
        field_70733_aJ = field_82175_bq ? swingTicks / (float) SWING_TICKS : 0.0F;
    }

    @Override
    public boolean func_70067_L() {
        // Always true in this stub; the game's living entities stop answering true once they are
        // dead.
        return true;
    }
}
