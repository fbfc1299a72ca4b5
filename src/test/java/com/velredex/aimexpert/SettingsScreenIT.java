/*
 * Opens the mod's settings screen with the M key and with both chat commands, then checks that it
 * scrolls and closes. Animations are switched on first, so every close goes through
 * assertClosesWithAnimation, which times how long the screen stays. runFor(800) after each open
 * lets the opening finish before the next input. The four closes are M, Escape, a click near the
 * panel's top-right and a click at 4, 4. Last, M must do nothing while another screen is showing.
 */
package com.velredex.aimexpert;

import com.velredex.aimexpert.config.AimSettings;
import com.velredex.aimexpert.gui.AimExpertGui;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;

import net.minecraft.client.gui.GuiScreen;

import org.junit.BeforeClass;
import org.junit.Test;

import static com.velredex.aimexpert.Client.chat;
import static com.velredex.aimexpert.Client.field;
import static com.velredex.aimexpert.Client.keys;
import static com.velredex.aimexpert.Client.mc;
import static com.velredex.aimexpert.Client.runFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 2: the settings screen opens (M, /aimexpert open|gui), scrolls, and closes four ways with the animation. */
public class SettingsScreenIT {
    @BeforeClass
    public static void start() throws Exception {
        Client.start();
    }

    @Test
    public void opensScrollsAndCloses() throws Exception {
        AimSettings.animationsEnabled = true;
        mc.func_147108_a(null);
        Client.run(2);
        keys(KeyEvent.VK_M);
        assertTrue("M opens the settings", mc.field_71462_r instanceof AimExpertGui);
        runFor(800);

        int firstCardY = Client.card(0).getY();
        Client.click(Client.widget(0, 1), 20, 8, -1);
        Client.wheel(3);
        runFor(400);
        // Three wheel notches over a card must move the first card up by exactly 66 once the 400
        // ms run has let the scroll settle.
        assertEquals("the wheel over a card scrolls the cards", firstCardY - 66, Client.card(0).getY());

        // 77 differs from the 25 set back right after the read, so finding it in the file proves
        // the close wrote it, and the change does not leak into later tests.
        AimSettings.gradientSpeed = 77;
        assertClosesWithAnimation(KeyEvent.VK_M);
        String saved = new String(Files.readAllBytes(new File(Client.dir, "config/AimExpert.cfg").toPath()), "UTF-8");
        AimSettings.gradientSpeed = 25;
        assertTrue("closing saved the settings", saved.contains("I:gradientSpeed=77"));

        chat("/aimexpert gui");
        runFor(800);
        assertClosesWithAnimation(KeyEvent.VK_ESCAPE);

        chat("/aimexpert open");
        runFor(800);
        // Read from the open screen by reflection, the target is 14 in from the panel's right edge
        // and 13 down from its top.
        int x = (Integer) field(mc.field_71462_r, "panelX") + (Integer) field(mc.field_71462_r, "panelWidth") - 14;
        assertClosesWithAnimation(x, (Integer) field(mc.field_71462_r, "panelY") + 13);

        chat("/aimexpert open");
        runFor(800);
        // A click at 4, 4, by the screen's corner, is the fourth way to close.
        assertClosesWithAnimation(4, 4);

        GuiScreen other = new GuiScreen();
        mc.func_147108_a(other);
        keys(KeyEvent.VK_M);
        Client.run(2);
        assertEquals("M does nothing over another screen", other, mc.field_71462_r);
        // Escape then closes the other screen, leaving none open.
        keys(KeyEvent.VK_ESCAPE);
        assertNull(mc.field_71462_r);
    }

    /** A key, or a click at x, y: the screen goes only once the close animation (220 ms) has run. */
    private static void assertClosesWithAnimation(int... keyOrClick) throws Exception {
        // Timing starts before the input, so the 220 ms bound covers the whole close.
        long start = System.currentTimeMillis();
        // One argument is a key code; two are x and y for a click with button 0.
        if (keyOrClick.length == 1) keys(keyOrClick[0]);
        else Client.click(keyOrClick[0], keyOrClick[1], 0);
        while (mc.field_71462_r instanceof AimExpertGui && System.currentTimeMillis() - start < 2000) Client.run(1);
        assertNull("closed", mc.field_71462_r);
        // A close in under 220 ms would mean the animation did not run.
        assertTrue("closed after the animation", System.currentTimeMillis() - start >= 220);
    }
}
