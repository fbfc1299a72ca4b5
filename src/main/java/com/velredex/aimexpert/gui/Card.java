/*
 * A titled tile that stacks its widgets vertically with a 2 px gap, inset by PADDING on each side.
 * The host calls measure each frame to fix the width and height, then layout to place the card and
 * its widgets on screen, then draw and input. measure must precede layout because layout reuses
 * the width it stored. Mouse, tick and close events are forwarded to every widget in insertion
 * order.
 */
package com.velredex.aimexpert.gui;

import com.velredex.aimexpert.gui.widget.Widget;
import com.velredex.aimexpert.i18n.Lang;
import com.velredex.aimexpert.render.RenderUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Блок интерфейса: заголовок над разделителем и вертикальная укладка
 * своих {@link Widget виджетов}.
 */
@SideOnly(Side.CLIENT)
public class Card {

    private static final int TITLE_HEIGHT = 20;
    private static final int PADDING = 6;

    private final String titleKey;
    private final List<Widget> widgets = new ArrayList<Widget>();

    /**
     * x and y are set only by layout, while width and height are set only by measure.
     */
    private int x, y, width, height;

    public Card(String titleKey) {
        this.titleKey = titleKey;
    }

    /**
     * Returns this so widgets can be added in a chain.
     */
    public Card add(Widget widget) {
        widgets.add(widget);
        return this;
    }

    /**
     * Returns the live list, so changes to it affect the card.
     */
    public List<Widget> getWidgets() {
        return widgets;
    }

    public String getTitle() {
        // The title is looked up on every call, so a language change shows on the next draw.
        return Lang.get(titleKey);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getContentTop() {
        return y + TITLE_HEIGHT;
    }

    /** Раскладка без позиции (координаты виджетов — относительные) — ради высоты. */
    public void measure(int cardWidth) {
        width = cardWidth;
        // For two widgets of heights 12 and 20, cy goes 20, 34, 56, giving a height of 62
        // including the trailing gap and the bottom padding.
        int cy = TITLE_HEIGHT;
        for (Widget w : widgets) {
            // Bounds are set before the height is read, in case a widget's height depends on its
            // width.
            w.setBounds(0, cy, cardWidth - PADDING * 2);
            cy += w.getHeight() + 2;
        }
        height = cy + PADDING;
    }

    /** Итоговая раскладка в экранных координатах. */
    public void layout(int cardX, int cardY) {
        x = cardX;
        y = cardY;
        int cy = cardY + TITLE_HEIGHT;
        for (Widget w : widgets) {
            // Uses the same stacking as measure, but with screen coordinates and the stored width.
            w.setBounds(cardX + PADDING, cy, width - PADDING * 2);
            cy += w.getHeight() + 2;
        }
    }

    /** Рисует тайл, заголовок, разделитель и виджеты. */
    public void draw(int mouseX, int mouseY) {
        // Hover uses inclusive edges, matching mouseClicked.
        boolean hovered = mouseX >= x && mouseX <= x + width
                && mouseY >= y && mouseY <= y + height;
        RenderUtils.roundedRect(x, y, width, height, 5,
                hovered ? GuiTheme.CARD_TOP_HOVER : GuiTheme.CARD_TOP,
                hovered ? GuiTheme.CARD_BOTTOM_HOVER : GuiTheme.CARD_BOTTOM);
        RenderUtils.roundedOutline(x, y, width, height, 5, 1,
                hovered ? GuiTheme.CARD_BORDER_HOVER : GuiTheme.CARD_BORDER);

        FontRenderer fr = Minecraft.func_71410_x().field_71466_p;
        // The title is trimmed to the inner width so it cannot run past the tile.
        fr.func_175065_a(fr.func_78269_a(getTitle(), width - PADDING * 2),
                x + PADDING, y + PADDING, GuiTheme.TITLE, false);
        RenderUtils.rect(x + PADDING, y + TITLE_HEIGHT - 5,
                width - PADDING * 2, 1, 0x1AFFFFFF);

        for (Widget w : widgets) {
            w.draw(mouseX, mouseY);
        }
    }

    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        // Returning false lets the host try the next card. Inside the bounds the result is true
        // even when no widget takes the click, so the click never falls through.
        if (mouseX < x || mouseX > x + width || mouseY < y || mouseY > y + height) {
            return false;
        }
        for (Widget w : widgets) {
            if (w.mouseClicked(mouseX, mouseY, button)) return true;
        }
        return true;
    }

    public void mouseReleased(int mouseX, int mouseY, int button) {
        for (Widget w : widgets) w.mouseReleased(mouseX, mouseY, button);
    }

    public void mouseDragged(int mouseX, int mouseY, int button) {
        for (Widget w : widgets) w.mouseDragged(mouseX, mouseY, button);
    }

    public void mouseScrolled(int steps) {
        for (Widget w : widgets) w.mouseScrolled(steps);
    }

    public void update() {
        for (Widget w : widgets) w.update();
    }

    public void onClosed() {
        for (Widget w : widgets) w.onClosed();
    }

    /**
     * Returns the first widget containing the point in insertion order, or null.
     */
    public Widget findHovered(int mouseX, int mouseY) {
        for (Widget w : widgets) {
            if (w.contains(mouseX, mouseY)) return w;
        }
        return null;
    }
}
