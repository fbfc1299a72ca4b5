/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.client.settings;

public class GameSettings {
    /** HUD hidden (F1). */
    public boolean field_74319_N;
    /** Debug screen shown (F3). */
    public boolean field_74330_P;
    /** The attack binding: the left mouse button. */
    public final KeyBinding field_74312_F = new KeyBinding("key.attack", -100, "key.categories.gameplay");

    public GameSettings() {
        // The host's settings read its options file and register many bindings; this stub has only
        // the attack key.
        KeyBinding.KEYS.add(field_74312_F);
    }
}
