/*
 * Drives one game client shared by all the integration tests. start makes a temp game folder,
 * copies the jar named by the modJar system property into mods/, starts the game once, and records
 * the settings file and the active template as they were loaded. Ticks and frames happen only when
 * a helper calls run, so the game advances only while a test is acting. Pointer and key helpers
 * send real input through a Robot and then pump, so the game reads it. bounds scrolls the settings
 * screen until a widget is in view, and field reads private screen and widget state by reflection.
 */
package com.velredex.aimexpert;

import com.velredex.aimexpert.config.AimSettings;
import com.velredex.aimexpert.crosshair.TemplateManager;
import com.velredex.aimexpert.gui.AimExpertGui;
import com.velredex.aimexpert.gui.Card;
import com.velredex.aimexpert.gui.widget.LabelWidget;
import com.velredex.aimexpert.gui.widget.Widget;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;

import static org.junit.Assert.assertTrue;

/**
 * One game client in the test's own JVM (all *IT share it): a temp game folder with the packaged
 * mod jar in mods/, no server, a world of its own. The test thread is the game thread: it runs the
 * ticks and frames. Input is real X input (java.awt.Robot) into the game window, read by LWJGL
 * and dispatched by the client; positions are in the GUI's scaled units.
 */
final class Client {
    static Minecraft mc;
    static File dir;
    /** The settings file and the active template right after the mod loaded. */
    static String configAtStart, templateAtStart;
    private static Robot robot;
    /** AWT's number of each LWJGL button: left, right, middle. */
    private static final int[] AWT_BUTTONS = {1, 3, 2};

    private Client() {
    }

    static Minecraft start() throws Exception {
        // Later calls return the same client, so all test classes share one game and see each
        // other's settings changes.
        if (mc != null) return mc;
        dir = Files.createTempDirectory("aimexpert-client").toFile();
        File jar = new File(System.getProperty("modJar"));
        new File(dir, "mods").mkdirs();
        Files.copy(jar.toPath(), new File(dir, "mods/" + jar.getName()).toPath());
        // The chat bar reads standard input; here lines are typed through chat(), not stdin.
        System.setIn(new ByteArrayInputStream(new byte[0]));
        mc = new Minecraft(dir, "Tester", null);
        mc.startGame();
        // The settings file must exist once startGame returns, because Files.readAllBytes throws
        // if it is missing.
        configAtStart = new String(Files.readAllBytes(new File(dir, "config/AimExpert.cfg").toPath()), "UTF-8");
        templateAtStart = TemplateManager.getActiveName();
        robot = new Robot();
        run(5);
        return mc;
    }

    /** Game ticks, each followed by a frame. */
    static void run(int ticks) {
        for (int i = 0; i < ticks; i++) {
            mc.runTick();
            mc.runFrame(1.0F);
        }
    }

    /** Ticks and frames for at least ms milliseconds of real time (animations run on the clock). */
    static void runFor(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        // Each pass runs one tick and one frame, then sleeps 5 ms, so how many ticks fit in a span
        // depends on how long the frames take.
        while (System.currentTimeMillis() < end) {
            run(1);
            Thread.sleep(5);
        }
    }

    /** Types a chat line and returns the chat lines it printed. */
    static List<String> chat(String line) {
        // Only lines past the count taken before the command are returned, so earlier chat is left
        // out.
        int mark = chatMark();
        mc.handleChatLine(line);
        return chatSince(mark);
    }

    static int chatMark() {
        return mc.field_71456_v.func_146158_b().lines.size();
    }

    static List<String> chatSince(int mark) {
        List<String> printed = mc.field_71456_v.func_146158_b().lines;
        // The sublist is copied, so chat lines printed later do not show up in the returned list.
        return new ArrayList<String>(printed.subList(mark, printed.size()));
    }

    /** Opens the settings screen by its command, animations off so that the widgets keep still. */
    static AimExpertGui openGui() throws Exception {
        // Any open screen is closed first, so the command opens a fresh settings screen.
        if (mc.field_71462_r != null) mc.func_147108_a(null);
        AimSettings.animationsEnabled = false;
        chat("/aimexpert open");
        run(2);
        // The cast throws if some other kind of screen is showing after the two runs.
        return (AimExpertGui) mc.field_71462_r;
    }

    @SuppressWarnings("unchecked")
    static Card card(int index) throws Exception {
        // Reads the screen's private cards list, so the settings screen must be the one open.
        return ((List<Card>) field(mc.field_71462_r, "cards")).get(index);
    }

    static Widget widget(int card, int index) throws Exception {
        return card(card).getWidgets().get(index);
    }

    /** x, y, width, height of a widget, scrolled into the screen's content view first. */
    static int[] bounds(Widget widget) throws Exception {
        // There are at most four scroll rounds. If the widget is still out of view after them, its
        // bounds are returned anyway.
        for (int i = 0; i < 4; i++) {
            int top = (Integer) field(mc.field_71462_r, "contentTop");
            int view = (Integer) field(mc.field_71462_r, "contentViewHeight");
            int y = (Integer) field(widget, "y");
            // In view means the widget's whole height lies between contentTop and contentTop plus
            // contentViewHeight.
            if (y >= top && y + widget.getHeight() <= top + view) break;
            // The wheel over the panel's margin, off any list (a list under the pointer takes it).
            move((Integer) field(mc.field_71462_r, "panelX") + 3, top + 5);
            // One notch scrolls 22 units; the widget is brought near the top of the view.
            int notches = (int) Math.floor((y - top - 4) / 22.0);
            // The target scroll is clamped to 0..maxScroll, and the wait loop below compares
            // against this value.
            double want = Math.max(0, Math.min((Double) field(mc.field_71462_r, "targetScroll") + 22 * notches,
                    (Integer) field(mc.field_71462_r, "maxScroll")));
            wheel(notches);
            // Waits up to 100 frames until the scroll field equals the expected value. equals
            // compares the boxed values, so a scroll that stops elsewhere uses up all 100 frames.
            for (int f = 0; f < 100 && !field(mc.field_71462_r, "scroll").equals(want); f++) {
                robot.delay(2);
                run(1);
            }
        }
        return new int[] {(Integer) field(widget, "x"), (Integer) field(widget, "y"), (Integer) field(widget, "width"),
                widget.getHeight()};
    }

    /** Clicks a widget dx, dy from its top left (a negative dx counts from its right edge). */
    static void click(Widget widget, int dx, int dy, int button) throws Exception {
        int[] b = bounds(widget);
        // Example: dx -8 on a widget at x 100 with width 200 clicks at x 292.
        click(dx < 0 ? b[0] + b[2] + dx : b[0] + dx, b[1] + dy, button);
    }

    /** Clicks a slider's track at the given share of its length. */
    static void slide(Widget slider, double share) throws Exception {
        int[] b = bounds(slider);
        // The track is taken to run from x+2 to x+width-2, and the click lands 15 units below the
        // widget's top. Share 0.5 on a slider 200 wide clicks at x + 2 + 98 = x + 100.
        click(b[0] + 2 + (int) Math.round(share * (b[2] - 4)), b[1] + 15, 0);
    }

    /** What a label widget draws now. */
    static String label(Widget label) throws Exception {
        return ((LabelWidget.Provider) field(label, "provider")).get();
    }

    static void move(int x, int y) {
        click(x, y, -1);
    }

    /** A click at x, y; button -1 only moves the pointer there. */
    static void click(int x, int y, int button) {
        int scale = new ScaledResolution(mc).func_78325_e();
        // Scaled units become window pixels through the GUI scale, and half a scale is added to
        // land in the middle of the scaled pixel. At scale 2, x 10 becomes window pixel 21 from
        // the display's left edge.
        robot.mouseMove(Display.getX() + x * scale + scale / 2, Display.getY() + y * scale + scale / 2);
        pump();
        if (button >= 0) {
            // Buttons 0, 1 and 2 map through AWT_BUTTONS. Any other index throws
            // ArrayIndexOutOfBoundsException.
            int mask = InputEvent.getMaskForButton(AWT_BUTTONS[button]);
            robot.mousePress(mask);
            robot.mouseRelease(mask);
            pump();
        }
    }

    /** Turns the wheel: a positive count scrolls down. */
    static void wheel(int notches) {
        robot.mouseWheel(notches);
        pump();
    }

    /** Holds a button at the first spot and moves to the second in steps, then lets go. */
    static void drag(int x0, int y0, int x1, int y1, int button) {
        move(x0, y0);
        int mask = InputEvent.getMaskForButton(AWT_BUTTONS[button]);
        robot.mousePress(mask);
        pump();
        // Moves in eight even steps, the last landing exactly on x1, y1. Each move pumps, so the
        // game sees the pointer travel with the button held instead of one jump.
        for (int i = 1; i <= 8; i++) move(x0 + (x1 - x0) * i / 8, y0 + (y1 - y0) * i / 8);
        robot.mouseRelease(mask);
        pump();
    }

    /** Presses and lets go of each key (java.awt.event.KeyEvent codes). */
    static void keys(int... keyCodes) {
        for (int key : keyCodes) {
            robot.keyPress(key);
            robot.keyRelease(key);
            // A pump after each key lets the game read the keys one by one, in order.
            pump();
        }
    }

    static void type(String text) {
        // Each character is sent as one press and release with no modifier key held.
        for (char c : text.toCharArray()) keys(KeyEvent.getExtendedKeyCodeForChar(c));
    }

    /**
     * Lets the window read the X events sent so far (each Robot call waits until the X server has
     * them), and the game dispatch them. Robot.waitForIdle is not used: it can stall for seconds.
     */
    private static void pump() {
        robot.delay(10);
        run(2);
    }

    /** The last frame as drawn into the main framebuffer, as 0xRRGGBB, row 0 at the top. */
    static int[][] pixels() {
        int w = mc.field_71443_c, h = mc.field_71440_d;
        ByteBuffer buffer = BufferUtils.createByteBuffer(w * h * 4);
        // Reads from the framebuffer object returned by func_147110_a, then sets the read
        // framebuffer back to 0.
        GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, mc.func_147110_a().field_147616_f);
        GL11.glReadPixels(0, 0, w, h, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);
        GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, 0);
        int[][] rgb = new int[h][w];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // OpenGL rows start at the bottom, so output row y reads buffer row h-1-y. Each
                // pixel is four bytes, and the fourth, alpha, is dropped.
                int i = ((h - 1 - y) * w + x) * 4;
                rgb[y][x] = (buffer.get(i) & 255) << 16 | (buffer.get(i + 1) & 255) << 8 | buffer.get(i + 2) & 255;
            }
        }
        return rgb;
    }

    /** How many pixels in the middle 60x60 of the window have this colour (each channel within 8). */
    static int countNearCentre(int[][] rgb, int color) {
        int count = 0, cx = rgb[0].length / 2, cy = rgb.length / 2;
        // The window must be at least 60 by 60 pixels, or these indexes go out of range.
        for (int y = cy - 30; y < cy + 30; y++) {
            for (int x = cx - 30; x < cx + 30; x++) {
                int p = rgb[y][x];
                if (Math.abs((p >> 16 & 255) - (color >> 16 & 255)) <= 8 && Math.abs((p >> 8 & 255) - (color >> 8 & 255)) <= 8
                        && Math.abs((p & 255) - (color & 255)) <= 8) count++;
            }
        }
        return count;
    }

    static Object field(Object target, String name) throws Exception {
        // Walks up the class chain, so fields declared in a superclass, such as Widget's x and y,
        // are found. The first class that declares the name wins.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    static void assertChat(List<String> printed, String text) {
        // Searches the list's toString, so a fragment of any printed line matches.
        assertTrue("No chat line with \"" + text + "\" in " + printed, printed.toString().contains(text));
    }
}
