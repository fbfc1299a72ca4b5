/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.entity.monster;

/** Marks hostile mobs. */
public interface IMob {
}
