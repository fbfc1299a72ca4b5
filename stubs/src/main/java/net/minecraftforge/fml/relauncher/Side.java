/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraftforge.fml.relauncher;

public enum Side {
    CLIENT, SERVER
}
