/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLivingBase;

/** The hostile mob standing near spawn. */
public class EntityZombie extends EntityLivingBase implements IMob {
    public EntityZombie() {
        super("Zombie");
    }
}
