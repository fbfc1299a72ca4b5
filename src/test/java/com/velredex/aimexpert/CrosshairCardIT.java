/*
 * Clicks through the Crosshair card, card 1 of the settings screen, and checks that each widget
 * changes the AimSettings field it controls, then restores the value. Switches are clicked 8 units
 * in from their right edge and 8 down. Sliders are driven to one end and the end value is checked.
 * The player-mode selector is clicked segment by segment, each type row's toggle is flipped twice,
 * and the Hostile row's colour editor is opened and two of its bars are set.
 */
package com.velredex.aimexpert;

import com.velredex.aimexpert.config.AimSettings;
import com.velredex.aimexpert.gui.widget.Widget;

import org.junit.BeforeClass;
import org.junit.Test;

import static com.velredex.aimexpert.Client.click;
import static com.velredex.aimexpert.Client.slide;
import static com.velredex.aimexpert.Client.widget;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 5: the Crosshair card's switches, sliders, player mode and the per-type rows with their colour editor. */
public class CrosshairCardIT {
    @BeforeClass
    public static void start() throws Exception {
        Client.start();
    }

    @Test
    public void crosshairCardChangesWhatItNames() throws Exception {
        AimSettings.useCustomCrosshair = true;
        AimSettings.hideCrosshair = false;
        // The gradient starts on, so the outline switch below can be seen to turn it off.
        AimSettings.setGradientEnabled(true);
        Client.openGui();
        click(widget(1, 0), -8, 8, 0);
        assertFalse(AimSettings.useCustomCrosshair);
        // Each switch is clicked a second time, so it ends where it started.
        click(widget(1, 0), -8, 8, 0);
        click(widget(1, 1), -8, 8, 0);
        assertTrue(AimSettings.hideCrosshair);
        click(widget(1, 1), -8, 8, 0);
        assertTrue(AimSettings.useCustomCrosshair && !AimSettings.hideCrosshair);
        click(widget(1, 2), -8, 8, 0);
        assertTrue("outline on", AimSettings.crosshairOutline);
        assertFalse("turns the gradient off", AimSettings.gradientEnabled);
        click(widget(1, 2), -8, 8, 0);
        assertFalse(AimSettings.crosshairOutline);

        slide(widget(1, 4), 1.0);
        assertEquals(400, AimSettings.crosshairSize);
        slide(widget(1, 5), 0.0);
        assertEquals(10, AimSettings.crosshairOpacity);
        slide(widget(1, 6), 1.0);
        assertEquals(32, AimSettings.crosshairRange);
        // These values match the defaults that ClientLoadIT finds in the settings file for size
        // and range.
        AimSettings.crosshairSize = 100;
        AimSettings.crosshairOpacity = 100;
        AimSettings.crosshairRange = 8;

        // Three segments of 36 units at the right edge: Hostile, Friendly, Ignore.
        click(widget(1, 7), -55, 8, 0);
        // Segment centres sit 91, 55 and 19 units in from the right edge, 36 apart.
        assertEquals("FRIENDLY", AimSettings.playerCrosshair);
        click(widget(1, 7), -19, 8, 0);
        assertEquals("IGNORE", AimSettings.playerCrosshair);
        click(widget(1, 7), -91, 8, 0);
        assertEquals("HOSTILE", AimSettings.playerCrosshair);

        String[] types = {"NORMAL", "FRIENDLY", "HOSTILE", "FOV", "ATTACK"};
        for (int i = 0; i < 5; i++) {
            // Eleven units in from the right edge is the row's on/off toggle, clicked twice so
            // each type ends enabled.
            click(widget(1, 8 + i), -11, 8, 0);
            assertFalse(types[i] + " off", AimSettings.isEnabled(types[i]));
            click(widget(1, 8 + i), -11, 8, 0);
            assertTrue(types[i] + " on", AimSettings.isEnabled(types[i]));
        }
        // The HOSTILE row's swatch opens R/G/B; R goes to 0 at the bar's left end, B is dragged to 255.
        Widget hostile = widget(1, 10);
        int color = AimSettings.colorHostile;
        // 36 units in from the right is the swatch. 200 ms of real frames pass before the expanded
        // height of 53 is read.
        click(hostile, -36, 9, 0);
        Client.runFor(200);
        assertEquals(53, hostile.getHeight());
        click(hostile, 34, 19 + 5, 0);
        int[] b = Client.bounds(hostile);
        // The drag ends 10 units past the right edge, so blue ends at its top value.
        Client.drag(b[0] + 40, b[1] + 41 + 5, b[0] + b[2] + 10, b[1] + 41 + 5, 0);
        // Green is kept, red becomes 0 and blue 255. A start of 0x123456 would end as 0x0034FF.
        assertEquals(color & 0x00FF00 | 0x0000FF, AimSettings.colorHostile);
        AimSettings.colorHostile = color;
    }
}
