/*
 * Checks from the rendered frame that the mod's crosshair takes the place of the game's own. Every
 * type colour is set to magenta, so whichever type is chosen draws in one colour. Pixels near the
 * centre are then counted for magenta and for white with the custom crosshair on, enlarged, hidden
 * and switched off. The saved colours are put back at the end.
 */
package com.velredex.aimexpert;

import com.velredex.aimexpert.config.AimSettings;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.opengl.GL11;

import static com.velredex.aimexpert.Client.countNearCentre;
import static com.velredex.aimexpert.Client.mc;
import static com.velredex.aimexpert.Client.pixels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 10, drawing: the mod's crosshair replaces the game's "+", hides entirely, or gives it back. */
public class HudCrosshairIT {
    /**
     * Magenta marks the mod's crosshair, since every type is set to it below, and the assertions
     * treat white as the plain one.
     */
    private static final int MAGENTA = 0xFF00FF, WHITE = 0xFFFFFF;

    @BeforeClass
    public static void start() throws Exception {
        Client.start();
    }

    @Test
    public void customCrosshairReplacesThePlainOne() throws Exception {
        mc.func_147108_a(null);
        String[] types = {"NORMAL", "FRIENDLY", "HOSTILE", "FOV", "ATTACK"};
        int[] colors = new int[5];
        for (int i = 0; i < 5; i++) {
            colors[i] = AimSettings.getColor(types[i]);
            AimSettings.setColor(types[i], MAGENTA);
        }
        AimSettings.useCustomCrosshair = true;
        AimSettings.hideCrosshair = false;
        AimSettings.crosshairSize = 100;
        // Full size and opacity, with no gradient or outline, so the drawn pixels come out exactly
        // MAGENTA and can be counted.
        AimSettings.crosshairOpacity = 100;
        AimSettings.setGradientEnabled(false);
        AimSettings.setCrosshairOutline(false);
        // Renders for 500 ms so the frame that pixels reads already uses these settings.
        Client.runFor(500);
        int[][] rgb = pixels();
        int dots = countNearCentre(rgb, MAGENTA);
        assertTrue("the mod's crosshair is drawn", dots > 0);
        assertEquals("the plain one is not", 0, countNearCentre(rgb, WHITE));
        // What is drawn after it gets the depth test and depth writes back.
        assertTrue(GL11.glIsEnabled(GL11.GL_DEPTH_TEST) && GL11.glGetBoolean(GL11.GL_DEPTH_WRITEMASK));

        AimSettings.crosshairSize = 200;
        Client.runFor(300);
        // Doubling the size should give four times the area; the check asks only for three times
        // as a margin, so 20 dots before need at least 60 now.
        assertTrue("twice the size, four times the area", countNearCentre(pixels(), MAGENTA) >= 3 * dots);
        AimSettings.crosshairSize = 100;

        AimSettings.hideCrosshair = true;
        Client.run(2);
        rgb = pixels();
        // Hidden means neither crosshair appears, so the sum of both counts must be zero.
        assertEquals(0, countNearCentre(rgb, MAGENTA) + countNearCentre(rgb, WHITE));

        AimSettings.hideCrosshair = false;
        AimSettings.useCustomCrosshair = false;
        Client.run(2);
        rgb = pixels();
        assertEquals(0, countNearCentre(rgb, MAGENTA));
        assertTrue("the plain one is back", countNearCentre(rgb, WHITE) > 0);

        // Only the custom flag and the type colours are restored; size, opacity, gradient and
        // outline stay as this test set them.
        AimSettings.useCustomCrosshair = true;
        for (int i = 0; i < 5; i++) AimSettings.setColor(types[i], colors[i]);
    }
}
