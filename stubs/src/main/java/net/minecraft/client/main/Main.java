/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.client.main;

import java.io.File;

import net.minecraft.client.Minecraft;

/** Client start: --gameDir DIR --username NAME [--server HOST:PORT]. */
public class Main {
    public static void main(String[] args) {
        File gameDir = new File(".");
        String username = "Player";
        String server = null;
        // Arguments are read strictly in pairs, so a flag without a value shifts everything after
        // it; the host parses named options, with --port separate from --server.
        for (int i = 0; i + 1 < args.length; i += 2) {
            if ("--gameDir".equals(args[i])) gameDir = new File(args[i + 1]);
            else if ("--username".equals(args[i])) username = args[i + 1];
            else if ("--server".equals(args[i])) server = args[i + 1];
        }
        Minecraft mc = new Minecraft(gameDir, username, server);
        mc.startGame();
        mc.run();
        // The window is closed: the game ends, whatever threads are still running.
        System.exit(0);
    }
}
