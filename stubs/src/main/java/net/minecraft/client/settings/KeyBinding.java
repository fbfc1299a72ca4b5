/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

/** A key the controls know; the client's input sets its state. */
public class KeyBinding {
    /** Every binding the input follows. */
    public static final List<KeyBinding> KEYS = new ArrayList<KeyBinding>();

    private final String description;
    private final String category;
    private final int keyCode;
    private boolean pressed;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        // Unlike the host, the constructor does not register the binding; only bindings added to
        // KEYS follow the input.
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
    }

    /** Sets the state of every binding on keyCode; each press down is counted. */
    public static void setKeyState(int keyCode, boolean down) {
        for (KeyBinding key : KEYS) {
            if (key.keyCode != keyCode) continue;
            if (down) key.pressTime++;
            key.pressed = down;
        }
    }

    /** Was it pressed since the last call (counts presses down). */
    public boolean func_151468_f() {
        if (pressTime == 0) return false;
        pressTime--;
        return true;
    }

    /** Its key code. */
    public int func_151463_i() {
        return keyCode;
    }

    /** Is it held now. */
    public boolean func_151470_d() {
        return pressed;
    }

    public String getDescription() {
        return description;
    }
}
