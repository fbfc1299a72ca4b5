/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.client;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executors;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.shader.Framebuffer;
import net.minecraft.command.CommandException;
import net.minecraft.util.ChatComponentText;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;

/**
 * The game client: a window and the game loop, 20 ticks a second and frames between them. Only
 * the game thread (the one that called startGame) touches GL, the world and the screen.
 */
public class Minecraft {
    private static final long TICK_NANOS = 50000000L;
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
        try {
            Display.setDisplayMode(new DisplayMode(field_71443_c, field_71440_d));
            Display.setTitle("Minecraft 1.8.9 (" + username + ")");
            Display.setResizable(true);
            Display.create();
        } catch (LWJGLException e) {
            throw new RuntimeException("Cannot open the game window", e);
        }
        GL11.glClearColor(0, 0, 0, 1);
        GL11.glClearDepth(1.0);
        GL11.glDepthFunc(GL11.GL_LEQUAL);
        field_71466_p = new FontRenderer();
        framebuffer = new Framebuffer(field_71443_c, field_71440_d, true);
        field_71456_v = new GuiIngame();
        Loader.loadMods(gameDir, Side.CLIENT);
        if (server != null) {
            int colon = server.lastIndexOf(':');
            NetHandlerPlayClient.connect(this, server.substring(0, colon), Integer.parseInt(server.substring(colon + 1)));
        } else {
            loadWorld(0, 0, 0);
        }
        // The chat bar: each line typed on standard input runs on the game thread. Its end does not quit.
        final InputStream in = System.in;
        // Chat comes from standard input here, each line handled as if sent from a chat bar;
        // Minecraft's chat is typed into a GuiChat screen inside the window.
        Thread chat = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BufferedReader lines = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    for (String line; (line = lines.readLine()) != null; ) {
                        final String typed = line;
                        func_152344_a(new Runnable() {
                            @Override
                            public void run() {
                                handleChatLine(typed);
                            }
                        });
                    }
                } catch (IOException ignored) {
                }
            }
        }, "Chat input");
        chat.setDaemon(true);
        chat.start();
    }

    /** Runs ticks and frames until the window is closed. */
    public void run() {
        long nextTick = System.nanoTime();
        while (!Display.isCloseRequested()) {
            long now = System.nanoTime();
            // Behind by more than a second: skip ahead rather than run a burst of ticks.
            if (now - nextTick > 20 * TICK_NANOS) nextTick = now;
            while (now - nextTick >= 0) {
                runTick();
                nextTick += TICK_NANOS;
            }
            runFrame(1.0F - (nextTick - now) / (float) TICK_NANOS);
            // The frame rate is always capped at 60 here, unlike Minecraft, which syncs to the
            // frame limit set in the game settings.
            Display.sync(60);
        }
        Display.destroy();
    }

    /** One game tick. */
    public void runTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        // Scheduled tasks run once per tick here; Minecraft drains its queue once per pass of the
        // game loop, before that frame's ticks.
        runScheduledTasks();
        handleInput();
        if (field_71441_e != null) field_71441_e.tick();
        if (field_71462_r != null) field_71462_r.func_73876_c();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * The mouse and key events since the last tick. With no screen the mouse is grabbed, its
     * buttons and every key go to the key bindings; with a screen each event goes to the screen.
     */
    private void handleInput() {
        boolean grab = field_71462_r == null && field_71439_g != null;
        if (Mouse.isGrabbed() != grab) {
            Mouse.setGrabbed(grab);
            // A screen opens with the pointer in the middle of the window.
            if (!grab) Mouse.setCursorPosition(field_71443_c / 2, field_71440_d / 2);
        }
        while (Mouse.next()) {
            int button = Mouse.getEventButton();
            boolean down = Mouse.getEventButtonState();
            if (button >= 0 && !down) KeyBinding.setKeyState(button - 100, false);
            if (field_71462_r != null) {
                try {
                    field_71462_r.func_146274_d();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                continue;
            }
            if (button < 0 || !down) continue;
            KeyBinding.setKeyState(button - 100, true);
            if (button == 0 && field_71439_g != null) field_71439_g.swingItem();
        }
        while (Keyboard.next()) {
            int key = Keyboard.getEventKey();
            boolean down = Keyboard.getEventKeyState();
            // A release always reaches the bindings, so a key let go over a screen is not left held.
            if (!down) KeyBinding.setKeyState(key, false);
            if (field_71462_r != null) {
                try {
                    field_71462_r.handleKeyboardInput();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                continue;
            }
            if (down) KeyBinding.setKeyState(key, true);
            if (down && key == Keyboard.KEY_F1) field_71474_y.field_74319_N = !field_71474_y.field_74319_N;
            if (down && key == Keyboard.KEY_F3) field_71474_y.field_74330_P = !field_71474_y.field_74330_P;
        }
    }

    /** One frame: the world, the HUD and the open screen into the main framebuffer, then onto the window. */
    public void runFrame(float partialTicks) {
        if (Display.wasResized()) resize(Display.getWidth(), Display.getHeight());
        int dx = Mouse.getDX(), dy = Mouse.getDY();
        if (field_71462_r == null && field_71439_g != null && Mouse.isGrabbed()) field_71439_g.turn(dx, dy);

        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, framebuffer.field_147616_f);
        GL11.glViewport(0, 0, field_71443_c, field_71440_d);
        GL11.glDepthMask(true);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        if (field_71441_e != null) {
            field_71441_e.render(partialTicks);
            MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(partialTicks));
        }

        ScaledResolution res = new ScaledResolution(this);
        double scale = res.func_78325_e();
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0, field_71443_c / scale, field_71440_d / scale, 0, -1000, 1000);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glColor4f(1, 1, 1, 1);

        if (field_71441_e != null) {
            // Only the crosshair's Pre event is posted here, with no Post event and no ALL or
            // other elements, unlike Forge's in-game HUD, which posts both around each part.
            boolean cancelled = MinecraftForge.EVENT_BUS.post(
                    new RenderGameOverlayEvent.Pre(RenderGameOverlayEvent.ElementType.CROSSHAIRS, partialTicks, res));
            if (!cancelled && !field_71474_y.field_74319_N) drawPlainCrosshair(res);
        }
        if (field_71462_r != null) {
            int mouseX = Mouse.getX() * res.func_78326_a() / field_71443_c;
            int mouseY = res.func_78328_b() - Mouse.getY() * res.func_78328_b() / field_71440_d - 1;
            field_71462_r.func_73863_a(mouseX, mouseY, partialTicks);
        }

        GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, framebuffer.field_147616_f);
        GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, 0);
        GL30.glBlitFramebuffer(0, 0, field_71443_c, field_71440_d, 0, 0, field_71443_c, field_71440_d,
                GL11.GL_COLOR_BUFFER_BIT, GL11.GL_NEAREST);
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, 0);
        Display.update();
    }

    /** The game's own crosshair: a white "+", 9 scaled units across, in the middle. */
    private void drawPlainCrosshair(ScaledResolution res) {
        // The crosshair is two untextured white quads here; Minecraft draws it from its icons
        // texture with an inverting blend.
        float cx = res.func_78326_a() / 2.0F, cy = res.func_78328_b() / 2.0F;
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f(1, 1, 1, 1);
        GL11.glBegin(GL11.GL_QUADS);
        quad(cx - 4.5F, cy - 0.5F, cx + 4.5F, cy + 0.5F);
        quad(cx - 0.5F, cy - 4.5F, cx + 0.5F, cy + 4.5F);
        GL11.glEnd();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    private static void quad(float x0, float y0, float x1, float y1) {
        GL11.glVertex2f(x0, y0);
        GL11.glVertex2f(x0, y1);
        GL11.glVertex2f(x1, y1);
        GL11.glVertex2f(x1, y0);
    }

    /** The window's new size: the framebuffer follows, the open screen is laid out again. */
    public void resize(int width, int height) {
        field_71443_c = Math.max(1, width);
        field_71440_d = Math.max(1, height);
        framebuffer.func_147613_a(field_71443_c, field_71440_d);
        if (field_71462_r != null) {
            ScaledResolution res = new ScaledResolution(this);
            field_71462_r.setWorldAndResolution(this, res.func_78326_a(), res.func_78328_b());
        }
    }

    /**
     * A line typed into the chat bar: "/name args" runs a client command, a line ending in a Tab
     * prints the completions for the words before it, anything else is said as the player.
     */
    public void handleChatLine(String line) {
        if (line.endsWith("\t")) {
            List<String> completions = ClientCommandHandler.instance.getTabCompletions(field_71439_g,
                    line.substring(0, line.length() - 1));
            if (!completions.isEmpty()) print(String.join(", ", completions));
        } else if (line.startsWith("/")) {
            try {
                if (!ClientCommandHandler.instance.executeCommand(field_71439_g, line)) print("Unknown command");
            } catch (CommandException e) {
                print(e.getMessage());
            }
        } else if (!line.isEmpty()) {
            print("<" + username + "> " + line);
        }
    }

    private void print(String text) {
        field_71456_v.func_146158_b().func_146227_a(new ChatComponentText(text));
    }

    /** Makes the world and puts the local player at x, y, z. */
    public void loadWorld(double x, double y, double z) {
        field_71441_e = new WorldClient(x, y, z);
        field_71439_g = new EntityPlayerSP(field_71441_e, username);
        field_71439_g.setPosition(x, y, z);
        field_71441_e.addLocalPlayer(field_71439_g);
    }

    /** Shows a screen (null closes the open one). */
    public void func_147108_a(GuiScreen screen) {
        // No GuiOpenEvent is posted and null only closes, unlike Forge's Minecraft, which posts
        // that event (able to swap or cancel the screen) and opens the main menu for null when
        // there is no world.
        if (field_71462_r != null) field_71462_r.func_146281_b();
        field_71462_r = screen;
        if (screen != null) {
            ScaledResolution res = new ScaledResolution(this);
            screen.setWorldAndResolution(this, res.func_78326_a(), res.func_78328_b());
        }
    }

    /** Runs a task on the game thread at the next tick. */
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        // Always queued, even when called on the game thread, unlike Minecraft, which runs the
        // task at once there.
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
            try {
                task.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** The main framebuffer that the frame is drawn into. */
    public Framebuffer func_147110_a() {
        return framebuffer;
    }
}
