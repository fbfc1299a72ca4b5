/*
 * Checks that the blur setting changes what is drawn behind the settings screen. It renders a
 * frame with blur on, then one with blur off, and compares the sharpest vertical colour step left
 * of the panel in the two frames. The sharp frame must show a step above 60, so that the world is
 * visible at all. The blurred frame must have less than half that step, and the blur renderer must
 * not report failure.
 */
package com.velredex.aimexpert;

import com.velredex.aimexpert.config.AimSettings;
import com.velredex.aimexpert.render.BlurRenderer;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 4: with blur on, the world under the settings screen shows blurred; with it off, sharp. */
public class BackgroundBlurIT {
    @BeforeClass
    public static void start() throws Exception {
        Client.start();
    }

    @Test
    public void worldUnderThePanelIsBlurred() throws Exception {
        AimSettings.blurEnabled = true;
        AimSettings.blurStrength = 3;
        Client.openGui();
        Client.run(2);
        int blurred = sharpestStep(Client.pixels());
        AimSettings.blurEnabled = false;
        Client.run(2);
        int sharp = sharpestStep(Client.pixels());
        // Blur is switched back on before the asserts, so a failing assert does not leave it off
        // for the other tests that share the client.
        AimSettings.blurEnabled = true;
        assertFalse(BlurRenderer.isFailed());
        assertTrue("the world shows under the screen", sharp > 60);
        assertTrue("blurred " + blurred + " against sharp " + sharp, blurred * 2 < sharp);
    }

    /** The largest colour change between two pixels, one above the other, left of the panel (horizon, checker). */
    private static int sharpestStep(int[][] rgb) {
        int max = 0;
        for (int y = 0; y + 1 < rgb.length; y++) {
            // Only the first 140 columns are read. A step is the sum of the absolute red, green
            // and blue differences, so it ranges from 0 to 765.
            for (int x = 0; x < 140; x++) {
                int a = rgb[y][x], b = rgb[y + 1][x];
                max = Math.max(max, Math.abs((a >> 16 & 255) - (b >> 16 & 255)) + Math.abs((a >> 8 & 255) - (b >> 8 & 255))
                        + Math.abs((a & 255) - (b & 255)));
            }
        }
        return max;
    }
}
