/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.client;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executors;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.shader.Framebuffer;

/**
 * The game client: a window and the game loop (TODO client issue: window, loop, input, frame).
 */
public class Minecraft {
    private static Minecraft instance;

    /** The local player and the client world, null while not in a world. */
    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    public GameSettings field_71474_y = new GameSettings();
    /** The in-game HUD, null before the game is up. */
    public GuiIngame field_71456_v;
    /** The open screen, null when none. */
    public GuiScreen field_71462_r;
    public FontRenderer field_71466_p;
    /** Display width and height in real pixels. */
    public int field_71443_c = 854, field_71440_d = 480;

    public final File gameDir;
    public final String username;
    /** HOST:PORT of the server to join, or null to play alone. */
    public final String server;
    private Framebuffer framebuffer;
    private final Queue<ListenableFutureTask<?>> scheduled = new ArrayDeque<ListenableFutureTask<?>>();

    public Minecraft(File gameDir, String username, String server) {
        this.gameDir = gameDir;
        this.username = username;
        this.server = server;
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    /** Opens the window, loads the mods, then joins the server or a world of its own. */
    public void startGame() {
    }

    /** Runs ticks and frames until the window is closed. */
    public void run() {
    }

    /** One game tick. */
    public void runTick() {
    }

    /** One frame. */
    public void runFrame(float partialTicks) {
    }

    /** A line typed into the chat bar. */
    public void handleChatLine(String line) {
    }

    /** Makes the world and puts the local player at x, y, z. */
    public void loadWorld(double x, double y, double z) {
    }

    /** Shows a screen (null closes the open one). */
    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) field_71462_r.func_146281_b();
        field_71462_r = screen;
        if (screen != null) {
            ScaledResolution res = new ScaledResolution(this);
            screen.setWorldAndResolution(this, res.func_78326_a(), res.func_78328_b());
        }
    }

    /** Runs a task on the game thread at the next tick. */
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        ListenableFutureTask<Object> future = ListenableFutureTask.create(Executors.callable(task));
        synchronized (scheduled) {
            scheduled.add(future);
        }
        return future;
    }

    /** Runs the tasks scheduled so far. */
    protected void runScheduledTasks() {
        while (true) {
            ListenableFutureTask<?> task;
            synchronized (scheduled) {
                task = scheduled.poll();
            }
            if (task == null) return;
            task.run();
        }
    }

    /** The main framebuffer that the frame is drawn into. */
    public Framebuffer func_147110_a() {
        return framebuffer;
    }
}
