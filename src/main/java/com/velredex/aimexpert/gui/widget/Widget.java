/*
 * Defines the base every settings widget extends: a label key translated through Lang each time
 * text() is called, bounds placed by setBounds, and a height that each subclass reports itself.
 * The input and lifecycle hooks do nothing or return false by default, so a widget reacts only to
 * the events it overrides. Hit testing runs from contains to isHovered to isInside, using the
 * stored x, y and width and the current getHeight.
 */
package com.velredex.aimexpert.gui.widget;

import com.velredex.aimexpert.i18n.Lang;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Base of every settings widget: a translated label, bounds set by its card (the height is the
 * widget's own), and input hooks that do nothing unless a widget overrides them.
 */
@SideOnly(Side.CLIENT)
public abstract class Widget {

    private final String label;
    /**
     * These fields change only through setBounds and are zero until it is first called, so a hit
     * test before that checks a zero-width box at the origin.
     */
    protected int x, y, width;

    protected Widget(String label) {
        this.label = label;
    }

    /** The label translated in the current language, looked up on every call. */
    protected String text() {
        return Lang.get(label);
    }

    public void setBounds(int x, int y, int width) {
        this.x = x;
        this.y = y;
        this.width = width;
    }

    public abstract int getHeight();

    public abstract void draw(int mouseX, int mouseY);

    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        return false;
    }

    public void mouseReleased(int mouseX, int mouseY, int button) {
    }

    public void mouseDragged(int mouseX, int mouseY, int button) {
    }

    public void mouseScrolled(int steps) {
    }

    public boolean keyTyped(char typedChar, int keyCode) {
        return false;
    }

    public boolean isFocused() {
        return false;
    }

    public void update() {
    }

    public void onClosed() {
    }

    public boolean contains(int mouseX, int mouseY) {
        return isHovered(mouseX, mouseY);
    }

    /** Inside the widget's bounds, edges included, like the card and screen hit tests. */
    protected boolean isHovered(int mouseX, int mouseY) {
        // The height is read on every call, so a widget whose height changes is tested at its
        // current size.
        return isInside(mouseX, mouseY, x, y, width, getHeight());
    }

    protected boolean isInside(int mouseX, int mouseY, int x, int y, int w, int h) {
        // Both edges count. A box at x 10 with width 20 takes mouseX 10 through 30, which is width
        // plus one columns.
        return mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h;
    }
}
