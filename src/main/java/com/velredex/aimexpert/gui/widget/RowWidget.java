/*
 * Splits its width between two child widgets and forwards every input and lifecycle call to both,
 * so the pair acts as one widget in a layout. Child bounds are set only inside draw, so between
 * frames the children keep the positions from the latest draw.
 */
package com.velredex.aimexpert.gui.widget;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/** Lays two widgets side by side, each filling half of the row. */
@SideOnly(Side.CLIENT)
public class RowWidget extends Widget {

    private static final int GAP = 4;
    private final Widget left;
    private final Widget right;

    public RowWidget(Widget left, Widget right) {
        super("");
        this.left = left;
        this.right = right;
    }

    @Override
    public int getHeight() {
        // The row is as tall as its taller child; both children start at the same y, so the
        // shorter one is top-aligned.
        return Math.max(left.getHeight(), right.getHeight());
    }

    @Override
    public void draw(int mouseX, int mouseY) {
        // The gap is removed before halving, and any odd pixel goes to the right child: width 201
        // gives 98 on the left, and 99 on the right starting at x+102.
        int halfWidth = (this.width - GAP) / 2;
        left.setBounds(x, y, halfWidth);
        right.setBounds(x + halfWidth + GAP, y, this.width - halfWidth - GAP);
        left.draw(mouseX, mouseY);
        right.draw(mouseX, mouseY);
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        // Both children see every click, with no short-circuit, so each can react to a press even
        // when the other has handled it.
        boolean handledLeft = left.mouseClicked(mouseX, mouseY, button);
        boolean handledRight = right.mouseClicked(mouseX, mouseY, button);
        return handledLeft || handledRight;
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int button) {
        left.mouseReleased(mouseX, mouseY, button);
        right.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int button) {
        left.mouseDragged(mouseX, mouseY, button);
        right.mouseDragged(mouseX, mouseY, button);
    }

    @Override
    public void mouseScrolled(int scroll) {
        left.mouseScrolled(scroll);
        right.mouseScrolled(scroll);
    }

    @Override
    public boolean keyTyped(char typedChar, int keyCode) {
        // Keys do short-circuit: the right child gets a key only if the left child did not consume
        // it.
        return left.keyTyped(typedChar, keyCode) || right.keyTyped(typedChar, keyCode);
    }

    @Override
    public boolean isFocused() {
        return left.isFocused() || right.isFocused();
    }

    @Override
    public void update() {
        left.update();
        right.update();
    }

    @Override
    public void onClosed() {
        left.onClosed();
        right.onClosed();
    }

    @Override
    public boolean contains(int mouseX, int mouseY) {
        return left.contains(mouseX, mouseY) || right.contains(mouseX, mouseY);
    }
}
