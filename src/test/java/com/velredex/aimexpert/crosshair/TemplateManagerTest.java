/*
 * Tests TemplateManager against fresh temporary config folders. A new init must hold the built-in
 * Local template with one default pattern per CrosshairType, each equal to DefaultPatterns and no
 * two alike. Saved drawings must get unused names and be read back by a second init of the same
 * folder.
 */
package com.velredex.aimexpert.crosshair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TemplateManagerTest {

    @Test
    public void freshLocalHoldsFiveDistinctDefaultPatterns() throws Exception {
        TemplateManager.init(Files.createTempDirectory("config").toFile());

        Map<String, List<String>> patterns = TemplateManager.get(TemplateManager.LOCAL).getPatterns();
        // Exactly one pattern per type, keyed by the type's name.
        assertEquals(CrosshairType.values().length, patterns.size());
        for (CrosshairType a : CrosshairType.values()) {
            assertEquals(DefaultPatterns.get(a).asList(), patterns.get(a.name()));
            for (CrosshairType b : CrosshairType.values()) {
                // Every pair of types is compared, so equal defaults for any two types fail here.
                if (a != b) assertNotEquals(patterns.get(a.name()), patterns.get(b.name()));
            }
        }
        assertEquals(TemplateManager.LOCAL, TemplateManager.getActiveName());
    }

    @Test
    public void savedDrawingsGetFreeNamesAndComeBackAfterRestart() throws Exception {
        File config = Files.createTempDirectory("config").toFile();
        TemplateManager.init(config);

        // A blank name gives Local-1, saving as Local once Local and Local-1 exist gives
        // Local-1-2, and the spaces around Mine are trimmed.
        assertEquals("Local-1", TemplateManager.saveDrawing(""));
        assertEquals("Local-1-2", TemplateManager.saveDrawing("Local"));
        assertEquals("Mine", TemplateManager.saveDrawing("  Mine "));

        // A second init on the same folder reloads from disk: Local plus the three saved make 4.
        TemplateManager.init(config);
        assertEquals(4, TemplateManager.getNames().size());
        assertTrue(TemplateManager.exists("Mine"));
        assertTrue(new File(config, "aimexpert/templates").isDirectory());
    }
}
