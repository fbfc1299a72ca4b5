/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLivingBase;

/** The passive animal standing near spawn. */
public class EntityPig extends EntityLivingBase {
    public EntityPig() {
        super("Pig");
        width = 0.9F;
        height = 0.9F;
    }
}
