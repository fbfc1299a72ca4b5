/*
 * Starts one game as a child JVM and lets a test drive it through its text streams. The
 * constructor prepares gameDir/mods, copies the jar named by the modJar property into it when
 * asked, and builds a java command from this JVM's home, its library path and a filtered class
 * path. A daemon thread then appends every line of the child's merged stdout and stderr to output.
 * type writes to the child's stdin, while find, await and lineCount read output under its monitor;
 * await sleeps on that monitor until the reader's notifyAll. The list only grows, so a caller
 * takes lineCount before acting and passes it as skip, so that await sees only newer lines.
 */
package com.velredex.aimexpert;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * One side of the game started the way the README starts it: its own JVM, the mod jar copied into
 * its game folder's mods/, chat on standard input and output.
 */
public final class GameProcess implements AutoCloseable {
    private final Process process;
    private final PrintWriter input;
    /**
     * Every line the child has printed, in order, guarded by its own monitor; the reader thread
     * notifies that monitor after each add.
     */
    private final List<String> output = new ArrayList<String>();

    private GameProcess(File gameDir, boolean withMod, String... args) throws IOException {
        File mods = new File(gameDir, "mods");
        // The result of mkdirs is ignored, since an existing folder is fine; with withMod, a
        // folder that could not be made makes Files.copy throw.
        mods.mkdirs();
        if (withMod) {
            // modJar must be set in the test JVM whenever withMod is true, because new File(null)
            // throws NullPointerException.
            File jar = new File(System.getProperty("modJar"));
            // REPLACE_EXISTING lets a gameDir be reused without the copy failing on the earlier
            // jar.
            Files.copy(jar.toPath(), new File(mods, jar.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        List<String> command = new ArrayList<String>();
        // The child runs on the same Java installation as the test.
        command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        // Passes the test JVM's native library path on, so the child finds the same native
        // libraries.
        command.add("-Djava.library.path=" + System.getProperty("java.library.path"));
        command.add("-cp");
        command.add(gameClassPath());
        for (String arg : args) command.add(arg);
        // stderr is merged into stdout so log lines and chat reach the single reader below and can
        // both be awaited.
        process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Autoflush on println, so each typed line reaches the game at once instead of sitting in
        // a buffer.
        input = new PrintWriter(process.getOutputStream(), true);
        Thread reader = new Thread(() -> {
            try (BufferedReader lines = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                // The loop ends when the child's stdout closes, for example after close destroys
                // the process.
                for (String line; (line = lines.readLine()) != null; ) {
                    synchronized (output) {
                        output.add(line);
                        // Wakes every await blocked on output so it searches again.
                        output.notifyAll();
                    }
                }
            } catch (IOException ignored) {
            }
        });
        // Daemon, so a reader attached to a stuck child never keeps the test JVM alive.
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * Dedicated server on port, using gameDir as its game folder; withMod false runs it with an
     * empty mods/.
     */
    public static GameProcess server(File gameDir, int port, boolean withMod) throws IOException {
        return new GameProcess(gameDir, withMod, "net.minecraft.server.MinecraftServer",
                "--gameDir", gameDir.getPath(), "--port", Integer.toString(port));
    }

    public static GameProcess client(File gameDir, String username, int port) throws IOException {
        return new GameProcess(gameDir, true, "net.minecraft.client.main.Main",
                "--gameDir", gameDir.getPath(), "--username", username, "--server", "127.0.0.1:" + port);
    }

    /** The game's own classes and libraries, without the mod's classes or the test's. */
    private static String gameClassPath() {
        StringBuilder path = new StringBuilder();
        // Keeps only entries whose path contains one of these substrings and drops the rest; for a
        // class path a/guava.jar:b/classes the result is a/guava.jar.
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            if (entry.contains("host-standin") || entry.contains("lwjgl") || entry.contains("gson")
                    || entry.contains("guava") || entry.contains("netty") || entry.contains("log4j")) {
                // The separator goes only between entries, never before the first.
                if (path.length() > 0) path.append(File.pathSeparator);
                path.append(entry);
            }
        }
        return path.toString();
    }

    /** Types a line into the chat bar. */
    public void type(String line) {
        input.println(line);
    }

    /** Waits for a printed line containing text, seen after the first skip lines; returns its index. */
    public int await(String text, int skip, long millis) throws InterruptedException {
        // The deadline is fixed once, so repeated wakeups never stretch the total wait past
        // millis.
        long end = System.currentTimeMillis() + millis;
        synchronized (output) {
            while (true) {
                // find takes the same monitor again, which Java monitors allow.
                int found = find(text, skip);
                if (found >= 0) return found;
                long left = end - System.currentTimeMillis();
                // Fails the test with the whole captured output, so a timeout shows what the game
                // did print.
                if (left <= 0) throw new AssertionError("No line with \"" + text + "\" in:\n" + String.join("\n", output));
                // wait releases the monitor so the reader can add lines, and any wakeup loops back
                // to search again; with millis 1000 and 400 ms already spent, it waits at most 600
                // ms more.
                output.wait(left);
            }
        }
    }

    /** The index of the first line from skip on that contains text, or -1. */
    public int find(String text, int skip) {
        synchronized (output) {
            // A skip at or past the size gives -1, not an exception.
            for (int i = skip; i < output.size(); i++) {
                if (output.get(i).contains(text)) return i;
            }
            return -1;
        }
    }

    public int lineCount() {
        synchronized (output) {
            return output.size();
        }
    }

    @Override
    public void close() {
        // destroy asks the child to end without waiting for it; the reader thread stops once the
        // stream closes.
        process.destroy();
    }
}
