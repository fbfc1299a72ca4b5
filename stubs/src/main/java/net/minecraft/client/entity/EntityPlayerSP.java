/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayer;

import org.lwjgl.input.Keyboard;

/** The local player. */
public class EntityPlayerSP extends EntityPlayer {
    /** Degrees per mouse pixel. */
    private static final float SENSITIVITY = 0.15F;

    public final WorldClient world;

    public EntityPlayerSP(WorldClient world, String name) {
        super(name);
        this.world = world;
    }

    /** Turns the look by a mouse movement: right turns right, up looks up; pitch stays within ±90. */
    public void turn(float dx, float dy) {
        float yaw = dx * SENSITIVITY;
        float pitch = Math.max(-90.0F, Math.min(90.0F, rotationPitch - dy * SENSITIVITY)) - rotationPitch;
        // The last tick's look turns too, so a frame between ticks shows the turn at once.
        rotationYaw += yaw;
        prevRotationYaw += yaw;
        rotationPitch += pitch;
        prevRotationPitch += pitch;
    }

    /** W/A/S/D walk along the look, Left Ctrl sprints, only while no screen is open. */
    @Override
    public void onUpdate() {
        super.onUpdate();
        int forward = 0, strafe = 0;
        boolean ctrl = false;
        Minecraft mc = Minecraft.func_71410_x();
        // Keys are read straight from LWJGL and the position is moved directly, unlike Minecraft,
        // which goes through key bindings, movement input and motion physics.
        if (mc != null && mc.field_71462_r == null && Keyboard.isCreated()) {
            if (Keyboard.isKeyDown(Keyboard.KEY_W)) forward++;
            if (Keyboard.isKeyDown(Keyboard.KEY_S)) forward--;
            if (Keyboard.isKeyDown(Keyboard.KEY_A)) strafe++;
            if (Keyboard.isKeyDown(Keyboard.KEY_D)) strafe--;
            ctrl = Keyboard.isKeyDown(Keyboard.KEY_LCONTROL);
        }
        sprinting = ctrl && forward > 0;
        if (forward == 0 && strafe == 0) return;
        double step = (sprinting ? 0.28 : 0.2) / Math.sqrt(forward * forward + strafe * strafe);
        double yaw = Math.toRadians(rotationYaw);
        // Forward is (-sin, cos) in x, z; left is (cos, sin).
        field_70165_t += (-Math.sin(yaw) * forward + Math.cos(yaw) * strafe) * step;
        field_70161_v += (Math.cos(yaw) * forward + Math.sin(yaw) * strafe) * step;
    }
}
