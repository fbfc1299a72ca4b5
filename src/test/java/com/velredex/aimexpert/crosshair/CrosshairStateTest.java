/*
 * Checks which CrosshairType CrosshairState.update picks for a player built in memory, in a world
 * with a zombie near 0,0,4 and a pig near -4,0,0. Each test aims with lookAt, which points yaw and
 * pitch at a spot and reads back the type. Each one varies one input: what lies under the
 * crosshair, movement, sprinting, swinging or the attack key, the enabled types, or the trigger
 * range. tearDown puts back the static settings and key state that the tests change.
 */
package com.velredex.aimexpert.crosshair;

import static org.junit.Assert.assertEquals;

import com.velredex.aimexpert.config.AimSettings;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.settings.KeyBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job 10: which crosshair type the game gives, in the stand-in's world (zombie at 0,0,4, pig at -4,0,0). */
public class CrosshairStateTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Minecraft mc;
    private EntityPlayerSP player;

    @Before
    public void setUp() {
        // A fresh client, world and player for each test, so movement and swing state never carry
        // over.
        mc = new Minecraft(tmp.getRoot(), "Tester", null);
        mc.field_71441_e = new WorldClient(0, 0, 0);
        player = new EntityPlayerSP(mc.field_71441_e, "Tester");
        player.setPosition(0, 0, 0);
        mc.field_71441_e.addLocalPlayer(player);
        mc.field_71439_g = player;
    }

    @After
    public void tearDown() {
        // AimSettings fields are static; resetting them here keeps one test's choices from
        // changing another's result.
        AimSettings.playerCrosshair = "HOSTILE";
        AimSettings.crosshairRange = 8;
        for (CrosshairType type : CrosshairType.values()) AimSettings.setEnabled(type.name(), true);
        // Releases key code -100, which the attack test holds, so no later test sees it pressed.
        KeyBinding.setKeyState(-100, false);
    }

    /** Turns the player's eye to x, y, z and resolves the type. */
    private CrosshairType lookAt(double x, double y, double z) {
        // The eye height of 1.62 is taken off so the angles aim from the eye, not from the feet.
        double dx = x - player.field_70165_t, dy = y - 1.62 - player.field_70163_u, dz = z - player.field_70161_v;
        // atan2(-dx, dz) gives 0 for a spot straight ahead on +z and 90 degrees for the pig at x
        // -4. The prev fields get the same value, so any blend of previous and current angles
        // gives this angle.
        player.rotationYaw = player.prevRotationYaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        // Pitch is positive when aiming down: for lookAt(0, 1, 4), dy = 1 - 1.62 = -0.62 over 4
        // blocks gives about 8.8 degrees.
        player.rotationPitch = player.prevRotationPitch =
                (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        CrosshairState.update(mc, 1.0F);
        return CrosshairState.getType();
    }

    private CrosshairType lookAtNothing() {
        // Aims level, 10 blocks behind the player, where nothing stands.
        return lookAt(0, 1.62, -10);
    }

    private void walk(double step) {
        // Sets field_70165_t to field_70169_q plus step; the tests treat that gap as the distance
        // moved this tick.
        player.field_70165_t = player.field_70169_q + step;
    }

    @Test
    public void hostileMobAndPassiveAnimal() {
        assertEquals(CrosshairType.HOSTILE, lookAt(0, 1, 4));
        assertEquals(CrosshairType.FRIENDLY, lookAt(-4, 0.5, 0));
        assertEquals(CrosshairType.NORMAL, lookAtNothing());
    }

    @Test
    public void otherPlayerFollowsThePlayersSetting() {
        mc.field_71441_e.addOrMovePlayer("Other", UUID.randomUUID(), 4, 0, 0);
        AimSettings.playerCrosshair = "FRIENDLY";
        // The other player stands at 4,0,0, and playerCrosshair alone decides its type.
        assertEquals(CrosshairType.FRIENDLY, lookAt(4, 1, 0));
        AimSettings.playerCrosshair = "HOSTILE";
        assertEquals(CrosshairType.HOSTILE, lookAt(4, 1, 0));
        AimSettings.playerCrosshair = "IGNORE";
        // IGNORE treats the player as no target, so standing still gives NORMAL.
        assertEquals(CrosshairType.NORMAL, lookAt(4, 1, 0));
        walk(0.2);
        // With no target, a move over the threshold gives FOV instead.
        assertEquals(CrosshairType.FOV, lookAt(4, 1, 0));
    }

    @Test
    public void movingOverTheThresholdOrSprintingGivesFovBelowATarget() {
        walk(0.05);
        // A step of 0.05 stays NORMAL and 0.1 gives FOV, so the movement threshold lies between
        // them.
        assertEquals(CrosshairType.NORMAL, lookAtNothing());
        walk(0.1);
        assertEquals(CrosshairType.FOV, lookAtNothing());
        // A target outranks movement: with the same 0.1 step, the zombie still gives HOSTILE.
        assertEquals(CrosshairType.HOSTILE, lookAt(0, 1, 4));
        walk(0);
        // Sprinting alone, with a step of 0, is enough for FOV.
        player.sprinting = true;
        assertEquals(CrosshairType.FOV, lookAtNothing());
    }

    @Test
    public void swingingOrHoldingAttackGivesAttackAboveATarget() {
        player.swingItem();
        assertEquals(CrosshairType.ATTACK, lookAt(0, 1, 4));
        // After six world ticks the swing no longer counts, so the zombie falls back to HOSTILE.
        for (int i = 0; i < 6; i++) mc.field_71441_e.tick();
        assertEquals(CrosshairType.HOSTILE, lookAt(0, 1, 4));
        // Holding the key with code -100 gives ATTACK even with nothing targeted.
        KeyBinding.setKeyState(-100, true);
        assertEquals(CrosshairType.ATTACK, lookAtNothing());
    }

    @Test
    public void disabledTypeFallsToTheNext() {
        player.swingItem();
        // With ATTACK off, the swing at the zombie falls to HOSTILE, and with HOSTILE off too, to
        // NORMAL.
        AimSettings.showAttack = false;
        assertEquals(CrosshairType.HOSTILE, lookAt(0, 1, 4));
        AimSettings.showHostile = false;
        assertEquals(CrosshairType.NORMAL, lookAt(0, 1, 4));
        // With none enabled the first candidate stays.
        AimSettings.showNormal = false;
        assertEquals(CrosshairType.ATTACK, lookAt(0, 1, 4));
    }

    @Test
    public void targetBeyondTheTriggerRangeIsNotSeen() {
        // The zombie's hit box starts 3.6 blocks ahead.
        AimSettings.crosshairRange = 4;
        assertEquals(CrosshairType.HOSTILE, lookAt(0, 1, 4));
        // Range 4 reaches the hit box at 3.6 and range 3 does not, so the zombie is missed.
        AimSettings.crosshairRange = 3;
        assertEquals(CrosshairType.NORMAL, lookAt(0, 1, 4));
    }
}
