/*
 * Runs a real dedicated server in a fresh temporary folder, once with the jar in mods/ and once
 * without, and checks the log and what the mod writes to disk. Each test uses its own port so the
 * two servers never collide.
 */
package com.velredex.aimexpert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/** Job 1 on the dedicated server: the jar in mods/ is loaded, its settings and template folder made. */
public class ModLoadIT {

    @Test
    public void serverLoadsTheModFromModsAndWritesItsSettings() throws Exception {
        File dir = Files.createTempDirectory("server").toFile();
        try (GameProcess server = GameProcess.server(dir, 25591, true)) {
            // The load line's index is passed as skip, so the listening line must come after the
            // mod has loaded.
            int loaded = server.await("Loaded mod AimExpert 1.0.1 (aimexpert) on the SERVER", 0, 30000);
            server.await("Server listening on 127.0.0.1:25591", loaded, 30000);
        }
        // The file is read only after the try block has closed the server.
        String cfg = new String(Files.readAllBytes(new File(dir, "config/AimExpert.cfg").toPath()),
                StandardCharsets.UTF_8);
        // Each entry is a type letter, a key and its default, in the form the file stores them.
        for (String line : new String[] {"S:language=en_US", "B:blurEnabled=true", "I:crosshairSize=100",
                "S:playerCrosshair=HOSTILE", "I:dynamicAmount=150", "S:templateName=Local", "S:lastRecipient="}) {
            assertTrue(line + " in\n" + cfg, cfg.contains(line));
        }
        assertTrue(new File(dir, "config/aimexpert/templates").isDirectory());
    }

    @Test
    public void serverWithoutTheModRunsPlain() throws Exception {
        File dir = Files.createTempDirectory("server").toFile();
        try (GameProcess server = GameProcess.server(dir, 25592, false)) {
            int ready = server.await("Server listening on 127.0.0.1:25592", 0, 30000);
            assertEquals(-1, server.find("Loaded mod", 0));
            assertTrue(ready >= 0);
        }
        // Without the mod, no config folder is made at all.
        assertTrue(!new File(dir, "config").exists());
    }
}
