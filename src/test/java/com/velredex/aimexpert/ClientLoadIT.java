/*
 * Checks what the mod sets up when the shared client loads: a key binding under key.aimexpert.gui,
 * usage replies from /aimexpert, /ae and /shareaim, the default values in the settings file as
 * written at start, the templates folder, and Local as the active template.
 */
package com.velredex.aimexpert;

import java.io.File;

import net.minecraft.client.settings.KeyBinding;

import org.junit.BeforeClass;
import org.junit.Test;

import static com.velredex.aimexpert.Client.assertChat;
import static com.velredex.aimexpert.Client.chat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 1, client side: the mod loads from mods/ with its key, commands, settings file and templates. */
public class ClientLoadIT {
    @BeforeClass
    public static void start() throws Exception {
        Client.start();
    }

    @Test
    public void modLoadsOnTheClient() {
        boolean keyM = false;
        for (KeyBinding key : KeyBinding.KEYS) {
            // With |= the flag stays true once any single binding matches both the description and
            // the key code.
            keyM |= "key.aimexpert.gui".equals(key.getDescription()) && key.func_151463_i() == 50;
        }
        assertTrue("the M key binding is registered", keyM);
        assertChat(chat("/aimexpert"), "/aimexpert <open|accept|decline|copy|paste|share> [value]");
        // The bare /aimexpert and its alias /ae must print the same usage line.
        assertChat(chat("/ae"), "/aimexpert <open|accept|decline|copy|paste|share> [value]");
        assertChat(chat("/shareaim"), "Usage: /shareaim <template> [player]");

        String[] defaults = {"S:language=en_US", "B:blurEnabled=true", "I:blurStrength=3", "B:animationsEnabled=true",
                "B:useCustomCrosshair=true", "B:hideCrosshair=false", "S:playerCrosshair=HOSTILE", "S:colorHostile=FF5555",
                "I:crosshairSize=100", "I:crosshairRange=8", "B:gradientEnabled=false", "S:gradientColorB=FF66FF",
                "I:dynamicAmount=150", "I:switchDuration=220", "I:attackBreathingAmount=45", "S:templateName=Local",
                "S:lastRecipient="};
        for (String line : defaults) assertTrue(line, Client.configAtStart.contains(line));
        // Counts the lines that start, after a newline and indent, with an S:, B: or I: prefix.
        // The settings file must hold exactly 38 entries, so adding or removing a setting changes
        // this number.
        assertEquals(38, Client.configAtStart.split("\n\\s+[SBI]:").length - 1);
        assertTrue(new File(Client.dir, "config/aimexpert/templates").isDirectory());
        assertEquals("Local", Client.templateAtStart);
    }
}
