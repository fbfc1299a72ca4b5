/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

/** A screen (TODO client issue: mouse event handling, clipboard). */
public class GuiScreen {
    /** Width and height in scaled GUI units. */
    public int field_146294_l, field_146295_m;
    public Minecraft field_146297_k;
    public FontRenderer field_146289_q;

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

    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
    }

    protected void func_146286_b(int mouseX, int mouseY, int state) {
    }

    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
    }

    /** Handles the current LWJGL Mouse event. */
    public void func_146274_d() throws IOException {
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

    public static String func_146277_j() {
        return "";
    }

    public static void func_146275_d(String text) {
    }
}
