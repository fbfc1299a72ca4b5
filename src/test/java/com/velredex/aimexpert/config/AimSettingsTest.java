/*
 * Checks how AimSettings handles its file, using a fresh temporary file. A load on a new file must
 * write out the defaults, save and load must carry values across, and hand-edited values must be
 * read back, with out-of-range ones clamped. The settings are static, so values set here stay for
 * whatever runs next in the same JVM.
 */
package com.velredex.aimexpert.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class AimSettingsTest {

    @Test
    public void everyDefaultIsWrittenAndSettingsSurviveSaveAndLoad() throws Exception {
        File file = new File(Files.createTempDirectory("config").toFile(), "AimExpert.cfg");
        // The file does not exist yet, so this load must create it with the defaults.
        AimSettings.load(file);
        String written = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(written, written.contains("I:crosshairSize=100"));
        assertTrue(written, written.contains("S:language=en_US"));
        assertTrue(written, written.contains("B:blurEnabled=true"));

        AimSettings.crosshairSize = 150;
        AimSettings.colorHostile = 0x123456;
        AimSettings.blurEnabled = false;
        // save writes to the file the last load used; crosshairSize is then changed in memory, so
        // the next load must bring 150 back from disk.
        AimSettings.save();
        AimSettings.crosshairSize = 100;
        AimSettings.load(file);
        assertEquals(150, AimSettings.crosshairSize);
        assertEquals(0x123456, AimSettings.colorHostile);
        assertEquals(false, AimSettings.blurEnabled);
    }

    @Test
    public void valuesEditedInTheFileAreReadAndClamped() throws Exception {
        File file = new File(Files.createTempDirectory("config").toFile(), "AimExpert.cfg");
        AimSettings.load(file);
        // Replacing the default lines text for text edits the two values as a user would.
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                .replace("I:crosshairRange=8", "I:crosshairRange=99")
                .replace("I:crosshairSize=100", "I:crosshairSize=150");
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));

        AimSettings.load(file);
        // 99 is above the allowed range and comes back as 32, the upper bound, while 150 is in
        // range and kept as edited.
        assertEquals(32, AimSettings.crosshairRange);
        assertEquals(150, AimSettings.crosshairSize);
    }
}
