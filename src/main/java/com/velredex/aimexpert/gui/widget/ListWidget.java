/*
 * A scrollable list box that shows a window of visibleRows string items from an ItemSource. The
 * items are fetched again on every draw, click and scroll. The item equal to the selected getter's
 * string is highlighted, and clicking a visible row passes that item and the mouse button to
 * ItemClick. The scroll offset is the only local state; draw and mouseScrolled clamp it against
 * the current item count, so a list that shrinks is corrected on the next frame.
 */
package com.velredex.aimexpert.gui.widget;

import com.velredex.aimexpert.gui.GuiTheme;
import com.velredex.aimexpert.render.RenderUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class ListWidget
extends Widget {

    public static interface ItemSource {
        public List<String> getItems();
    }

    public static interface ItemClick {
        public void onClick(String item, int button);
    }

    private static final int ROW_HEIGHT = 11;
    private final ItemSource source;
    private final ItemClick click;
    private final Settings.TextGet selected;
    private final int visibleRows;
    /**
     * Index of the first visible item, kept between 0 and items.size() - visibleRows when clamped.
     */
    private int scroll;

    public ListWidget(String label, ItemSource source, ItemClick click, Settings.TextGet selected, int visibleRows) {
        super(label);
        this.source = source;
        this.click = click;
        this.selected = selected;
        // At least one row is always shown, so the height is never below 17.
        this.visibleRows = Math.max(1, visibleRows);
    }

    @Override
    public int getHeight() {
        // Adds 3 pixels of padding above and below the rows, so 5 rows give 61.
        return this.visibleRows * ROW_HEIGHT + 6;
    }

    private List<String> items() {
        List<String> items = this.source.getItems();
        // A null result from the source is treated as an empty list.
        return items == null ? new ArrayList<String>() : items;
    }

    @Override
    public void draw(int mouseX, int mouseY) {
        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        RenderUtils.roundedRect(this.x + 2, this.y + 1, this.width - 4, this.getHeight() - 2, 3.0f, GuiTheme.LIST_BACKGROUND);
        List<String> items = this.items();
        int max = Math.max(0, items.size() - this.visibleRows);
        // Clamped here because the item count may have shrunk since the last scroll. With 12 items
        // and 5 rows, max is 7.
        this.scroll = Math.max(0, Math.min(this.scroll, max));
        String current = this.selected == null ? null : this.selected.get();
        for (int row = 0; row < this.visibleRows; ++row) {
            int index = row + this.scroll;
            if (index >= items.size()) break;
            String item = items.get(index);
            int rowY = this.y + 3 + row * ROW_HEIGHT;
            boolean hover = this.isInside(mouseX, mouseY, this.x + 3, rowY, this.width - 8, ROW_HEIGHT);
            // Selection is matched by string equality, so duplicate items are all highlighted. A
            // null selected getter highlights nothing.
            boolean active = current != null && current.equals(item);
            if (active) {
                RenderUtils.rect(this.x + 3, rowY, this.width - 8, ROW_HEIGHT, GuiTheme.LIST_SELECTED);
            } else if (hover) {
                RenderUtils.rect(this.x + 3, rowY, this.width - 8, ROW_HEIGHT, GuiTheme.LIST_HOVER);
            }
            font.func_175065_a(font.func_78269_a(item, this.width - 14), this.x + 6, rowY + 2, active ? 0xFFFFFFFF : GuiTheme.TEXT, false);
        }
        if (max > 0) {
            int trackH = this.getHeight() - 6;
            // The thumb height is proportional to the visible fraction, with a minimum of 6. For 5
            // of 20 items on a 55-pixel track, it is 275 / 20 = 13. thumbY moves the thumb from
            // the top at scroll 0 to the bottom at scroll max.
            int thumbH = Math.max(6, trackH * this.visibleRows / Math.max(1, items.size()));
            int thumbY = this.y + 3 + (trackH - thumbH) * this.scroll / max;
            RenderUtils.roundedRect(this.x + this.width - 5, thumbY, 2.0f, thumbH, 1.0f, GuiTheme.SCROLL_BAR);
        }
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        if (!this.isHovered(mouseX, mouseY)) {
            return false;
        }
        List<String> items = this.items();
        for (int row = 0; row < this.visibleRows; ++row) {
            // Uses the scroll value last clamped in draw or mouseScrolled. A click inside the box
            // but below the last item is still consumed.
            int index = row + this.scroll;
            if (index >= items.size()) break;
            int rowY = this.y + 3 + row * ROW_HEIGHT;
            if (!this.isInside(mouseX, mouseY, this.x + 3, rowY, this.width - 8, ROW_HEIGHT)) continue;
            this.click.onClick(items.get(index), button);
            return true;
        }
        return true;
    }

    @Override
    public void mouseScrolled(int amount) {
        int max = Math.max(0, this.items().size() - this.visibleRows);
        // A positive amount moves the view toward index 0 and a negative amount moves it toward
        // the end, always clamped to 0..max.
        this.scroll = Math.max(0, Math.min(this.scroll - amount, max));
    }
}
