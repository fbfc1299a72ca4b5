/*
 * Checks the Dynamic card, card 4: five switches each flipped and flipped back, four sliders
 * driven to an end, the two-way direction selector, and the label that reports what the crosshair
 * currently resolves to. The player's yaw and pitch are set to zero first, so the view from spawn
 * faces the same way on every run. The slider values are put back afterwards.
 */
package com.velredex.aimexpert;

import com.velredex.aimexpert.config.AimSettings;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

import static com.velredex.aimexpert.Client.click;
import static com.velredex.aimexpert.Client.slide;
import static com.velredex.aimexpert.Client.widget;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/** Job 8: the Dynamic card's toggles, sliders, switch direction and the live "Now:" line. */
public class DynamicCardIT {
    @BeforeClass
    public static void start() throws Exception {
        Client.start();
    }

    @Test
    public void dynamicCardChangesWhatItNames() throws Exception {
        Client.mc.field_71439_g.rotationYaw = Client.mc.field_71439_g.prevRotationYaw = 0;
        Client.mc.field_71439_g.rotationPitch = Client.mc.field_71439_g.prevRotationPitch = 0;
        Client.openGui();
        int[] toggles = {0, 1, 2, 3, 7};
        // Each entry reads the field toggled by the widget at the same index in toggles.
        @SuppressWarnings("unchecked")
        Callable<Boolean>[] values = new Callable[] {() -> AimSettings.dynamicEnabled, () -> AimSettings.dynamicFov,
                () -> AimSettings.dynamicAttack, () -> AimSettings.attackBreathing, () -> AimSettings.switchAnimation};
        for (int i = 0; i < toggles.length; i++) {
            boolean before = values[i].call();
            click(widget(4, toggles[i]), -8, 8, 0);
            assertNotEquals("toggle " + toggles[i], before, values[i].call());
            click(widget(4, toggles[i]), -8, 8, 0);
            assertEquals(before, values[i].call());
        }
        slide(widget(4, 4), 1.0);
        slide(widget(4, 5), 1.0);
        // This slider goes to its left end, so speed 5 is its minimum, while the other three go to
        // their maximum.
        slide(widget(4, 6), 0.0);
        slide(widget(4, 8), 1.0);
        assertEquals(100, AimSettings.attackBreathingAmount);
        assertEquals(300, AimSettings.dynamicAmount);
        assertEquals(5, AimSettings.dynamicSpeed);
        assertEquals(800, AimSettings.switchDuration);
        // The selector's two segments are clicked 19 and 55 units in from the right edge.
        click(widget(4, 9), -19, 8, 0);
        assertFalse(AimSettings.switchSmallToLarge);
        click(widget(4, 9), -55, 8, 0);
        assertEquals(true, AimSettings.switchSmallToLarge);
        // 45, 150 and 220 match the defaults that ClientLoadIT finds in the settings file.
        AimSettings.attackBreathingAmount = 45;
        AimSettings.dynamicAmount = 150;
        AimSettings.dynamicSpeed = 35;
        AimSettings.switchDuration = 220;

        // The HUD keeps resolving under the screen: from spawn the player looks at the zombie.
        Client.runFor(1000);
        assertEquals("Now: Hostile mob  x1.00", Client.label(widget(4, 10)));
    }
}
