/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.client.gui;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.IOException;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** A screen: drawn every frame over the game, it gets the mouse and the keys while it is open. */
public class GuiScreen {
    /** Width and height in scaled GUI units. */
    public int field_146294_l, field_146295_m;
    public Minecraft field_146297_k;
    public FontRenderer field_146289_q;
    /** The button held since the last press (-1 none) and when it was pressed. */
    private int heldButton = -1;
    private long pressTime;

    /** Sets mc, font and size, then initGui. */
    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        func_73866_w_();
    }

    /** initGui. */
    public void func_73866_w_() {
    }

    /** Draw. */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    }

    /**
     * Mouse presses do nothing here; Minecraft's screen checks its button list, plays the click
     * sound and calls actionPerformed.
     */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
    }

    protected void func_146286_b(int mouseX, int mouseY, int state) {
    }

    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
    }

    /**
     * Handles the current LWJGL Mouse event in scaled units (y down): a press, a release, or a
     * move while a button is held (a drag). The wheel is left in the event for the screen to read.
     */
    public void func_146274_d() throws IOException {
        int x = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c;
        int y = field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1;
        int button = Mouse.getEventButton();
        if (Mouse.getEventButtonState()) {
            heldButton = button;
            pressTime = System.currentTimeMillis();
            func_73864_a(x, y, button);
        } else if (button != -1) {
            heldButton = -1;
            func_146286_b(x, y, button);
        } else if (heldButton != -1) {
            func_146273_a(x, y, heldButton, System.currentTimeMillis() - pressTime);
        }
    }

    /** Handles the current LWJGL Keyboard event: a press is typed into the screen. */
    public void handleKeyboardInput() throws IOException {
        // Minecraft also calls dispatchKeypresses after this, for keys such as F2 screenshots;
        // nothing else runs here.
        if (Keyboard.getEventKeyState()) func_73869_a(Keyboard.getEventCharacter(), Keyboard.getEventKey());
    }

    /** A key typed; the plain screen closes on Escape. */
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == Keyboard.KEY_ESCAPE) field_146297_k.func_147108_a(null);
    }

    /** updateScreen. */
    public void func_73876_c() {
    }

    /** onGuiClosed. */
    public void func_146281_b() {
    }

    /** The system clipboard's text, "" when it holds none. */
    public static String func_146277_j() {
        try {
            Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
            if (contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                return (String) contents.getTransferData(DataFlavor.stringFlavor);
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /** Puts text on the system clipboard. */
    public static void func_146275_d(String text) {
        try {
            StringSelection selection = new StringSelection(text);
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
        } catch (Exception ignored) {
        }
    }
}
