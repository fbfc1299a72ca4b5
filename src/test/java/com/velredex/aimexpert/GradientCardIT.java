/*
 * Drives the Gradient card and checks each control against AimSettings. The outline is switched on
 * just before, so the test can see that enabling the gradient clears it. Colours A and B are
 * edited through their swatch bars, every direction button is clicked, and the speed slider is set
 * at both ends. The touched settings are written back at the end.
 */
package com.velredex.aimexpert;

import com.velredex.aimexpert.config.AimSettings;

import org.junit.BeforeClass;
import org.junit.Test;

import static com.velredex.aimexpert.Client.click;
import static com.velredex.aimexpert.Client.slide;
import static com.velredex.aimexpert.Client.widget;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 6: the Gradient card's switch (turning the outline off), colours A and B, six directions and speed. */
public class GradientCardIT {
    @BeforeClass
    public static void start() throws Exception {
        Client.start();
    }

    @Test
    public void gradientCardChangesWhatItNames() throws Exception {
        AimSettings.setCrosshairOutline(true);
        int colorA = AimSettings.gradientColorA, colorB = AimSettings.gradientColorB;
        Client.openGui();
        click(widget(2, 0), -8, 8, 0);
        assertTrue(AimSettings.gradientEnabled);
        assertFalse("turns the outline off", AimSettings.crosshairOutline);

        // A swatch opens R/G/B rows of 11 units from y + 19; a bar runs from x + 16 to 4 short of the right.
        click(widget(2, 1), -8, 9, 0);
        // By the rows described above, y 24 falls in R (19 to 30), y 35 in G (30 to 41) and y 46
        // in B (41 to 52); x 10 lies left of the bar's start at 16, so it gives 0.
        click(widget(2, 1), 10, 24, 0);
        click(widget(2, 1), -1, 35, 0);
        // R was set to 0 and G, by the click at x -1 past the bar's end, to 255, so blue survives:
        // for colorA 0x336699 the result is 0x00FF99.
        assertEquals(colorA & 0x0000FF | 0x00FF00, AimSettings.gradientColorA);
        click(widget(2, 2), -8, 9, 0);
        click(widget(2, 2), 10, 46, 0);
        // Only B was clicked, at x 10, so the B byte becomes 0 and R and G are kept.
        assertEquals(colorB & 0xFFFF00, AimSettings.gradientColorB);

        for (int i = 5; i >= 0; i--) {
            // Buttons are 36 apart, so i from 5 down to 0 clicks x -19, -55, -91, -127, -163 and
            // -199, and each click must select direction i.
            click(widget(2, 4), -199 + 36 * i, 8, 0);
            assertEquals(i, AimSettings.gradientDirection);
        }
        slide(widget(2, 5), 1.0);
        assertEquals(100, AimSettings.gradientSpeed);
        slide(widget(2, 5), 0.0);
        assertEquals(0, AimSettings.gradientSpeed);

        // Resets the shared static state so later tests in the same client start from these
        // values.
        AimSettings.gradientSpeed = 25;
        AimSettings.gradientColorA = colorA;
        AimSettings.gradientColorB = colorB;
        AimSettings.setGradientEnabled(false);
    }
}
