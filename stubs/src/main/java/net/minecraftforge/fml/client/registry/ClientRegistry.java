/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraftforge.fml.client.registry;

import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry {
    /** Hands the binding to the client's input. */
    public static void registerKeyBinding(KeyBinding key) {
        KeyBinding.KEYS.add(key);
    }
}
