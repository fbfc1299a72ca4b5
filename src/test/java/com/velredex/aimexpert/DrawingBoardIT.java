/*
 * Exercises the Drawing board card, card 3, against the NORMAL pattern of the active template. It
 * picks types, sets the grid size, paints and erases with mirror on and off, clears, inverts,
 * copies, pastes and saves under names. It starts from Local with every Local- template deleted
 * and applies Local again at the end. paint turns board cells into screen points from the board's
 * bounds, while pattern, assertDots and dots read the NORMAL pattern back.
 */
package com.velredex.aimexpert;

import com.velredex.aimexpert.crosshair.CrosshairPattern;
import com.velredex.aimexpert.crosshair.CrosshairType;
import com.velredex.aimexpert.crosshair.TemplateManager;
import com.velredex.aimexpert.gui.widget.PatternBoardWidget;

import java.awt.event.KeyEvent;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import static com.velredex.aimexpert.Client.assertChat;
import static com.velredex.aimexpert.Client.chatMark;
import static com.velredex.aimexpert.Client.chatSince;
import static com.velredex.aimexpert.Client.click;
import static com.velredex.aimexpert.Client.widget;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 7: the Drawing board card: type, grid size, mirror, paint and erase, clear, invert, copy/paste, save. */
public class DrawingBoardIT {
    private static PatternBoardWidget board;

    @BeforeClass
    public static void start() throws Exception {
        Client.start();
    }

    @Test
    public void drawingBoardEditsTheActiveTemplate() throws Exception {
        TemplateManager.apply("Local");
        // Deleting earlier Local- templates makes the names chosen by the saves below predictable.
        for (String name : TemplateManager.getNames()) if (name.startsWith("Local-")) TemplateManager.delete(name);
        Client.openGui();
        board = (PatternBoardWidget) widget(3, 3);
        int mark = chatMark();
        click(widget(3, 6), -20, 8, 0);
        assertChat(chatSince(mark), "Nothing to paste yet");

        click(widget(3, 0), -91, 8, 0);
        assertEquals(CrosshairType.HOSTILE, board.getType());
        click(widget(3, 0), -163, 8, 0);
        assertEquals(CrosshairType.NORMAL, board.getType());
        // Clearing leaves no dots, so the save just after it is refused.
        click(widget(3, 5), 20, 8, 0);
        assertEquals(0, dots());
        mark = chatMark();
        click(widget(3, 8), 20, 8, 0);
        assertChat(chatSince(mark), "Draw some dots first");

        // The size slider spans 5 to 21 columns. A quarter of the track gives 9, the size that
        // paint's 162-unit grid assumes.
        Client.slide(widget(3, 1), 1.0);
        assertEquals(21, pattern().getColumns());
        Client.slide(widget(3, 1), 0.0);
        assertEquals(5, pattern().getColumns());
        Client.slide(widget(3, 1), 0.25);
        assertEquals(9, pattern().getColumns());

        // Mirror is on: one dot lands in all four corners; a left drag paints, a right drag erases.
        paint(0, 0, 0, 0, 0);
        // With mirror on, cell (0, 0) also marks column 8 and row 8.
        assertDots("#.......#", 0, 8);
        paint(1, 0, 3, 0, 0);
        // Dragging row 0 from column 0 to 3 fills columns 0 to 3 and their mirrors 5 to 8, leaving
        // the middle column empty.
        assertDots("####.####", 0, 8);
        paint(0, 0, 2, 0, 1);
        // A right drag over columns 0 to 2 erases them and their mirrors, leaving only columns 3
        // and 5.
        assertDots("...#.#...", 0, 8);
        click(widget(3, 2), -8, 8, 0);
        // Mirror is now off, so this dot lands only at row 1, column 1. Two dots in each of rows 0
        // and 8 plus this one make 5.
        paint(1, 1, 1, 1, 0);
        assertDots(".#.......", 1);
        assertEquals(5, dots());
        click(widget(3, 5), -20, 8, 0);
        // Inverting flips every cell of the 9x9 grid: 81 - 5 = 76.
        assertEquals(76, dots());

        // The row array is copied, so later changes made through the pattern's own array do not
        // show in it.
        String[] drawn = pattern().getRows().clone();
        mark = chatMark();
        click(widget(3, 6), 20, 8, 0);
        assertChat(chatSince(mark), "Shape copied");
        click(widget(3, 5), 20, 8, 0);
        click(widget(3, 6), -20, 8, 0);
        assertEquals(Arrays.asList(drawn), Arrays.asList(pattern().getRows()));

        // An empty name, then Local, save under Local-1 and Local-1-2; a typed name is kept.
        click(widget(3, 7), -50, 8, 0);
        Client.keys(KeyEvent.VK_END);
        // The name field is emptied with 24 backspaces before the first save.
        for (int i = 0; i < 24; i++) Client.keys(KeyEvent.VK_BACK_SPACE);
        mark = chatMark();
        click(widget(3, 8), 20, 8, 0);
        assertTrue(chatSince(mark).contains("[AimExpert] Saved as template: Local-1"));
        click(widget(3, 7), -50, 8, 0);
        // Deleting two characters from Local-1 leaves Local in the field.
        Client.keys(KeyEvent.VK_END, KeyEvent.VK_BACK_SPACE, KeyEvent.VK_BACK_SPACE);
        click(widget(3, 8), 20, 8, 0);
        assertEquals("Local-1-2", TemplateManager.getActiveName());
        assertEquals(Arrays.asList(drawn), Arrays.asList(pattern().getRows()));
        click(widget(3, 7), -50, 8, 0);
        Client.keys(KeyEvent.VK_END);
        // Nine backspaces empty Local-1-2, which is nine characters long, before mine is typed.
        for (int i = 0; i < 9; i++) Client.keys(KeyEvent.VK_BACK_SPACE);
        Client.type("mine");
        click(widget(3, 8), 20, 8, 0);
        assertEquals("mine", TemplateManager.getActiveName());
        assertTrue(TemplateManager.exists("Local-1"));
        assertFalse(TemplateManager.getActive().getPattern(CrosshairType.NORMAL).isEmpty());
        TemplateManager.apply("Local");
    }

    /** Drags over the board from cell (c0, r0) to cell (c1, r1) with the button held. */
    private static void paint(int c0, int r0, int c1, int r1, int button) throws Exception {
        int[] b = Client.bounds(board);
        // The grid is 162 units wide (9 cells of 18), centred in the widget and starting 4 units
        // below its top, and adding 9 aims at a cell's middle. For a board at x 20 with width 300,
        // column 0's centre is 20 + 69 + 9 = 98.
        int x = b[0] + (b[2] - 162) / 2 + 9, y = b[1] + 4 + 9;
        // A single cell is clicked rather than dragged.
        if (c0 == c1 && r0 == r1) click(x + 18 * c0, y + 18 * r0, button);
        else Client.drag(x + 18 * c0, y + 18 * r0, x + 18 * c1, y + 18 * r1, button);
    }

    private static CrosshairPattern pattern() {
        return TemplateManager.getActive().getPattern(CrosshairType.NORMAL);
    }

    private static void assertDots(String row, int... rows) {
        for (int r : rows) assertEquals("row " + r, row, pattern().getRows()[r]);
    }

    private static int dots() {
        int n = 0;
        // Removing the dots from a row leaves only its '#' cells, which are counted.
        for (String row : pattern().getRows()) n += row.replace(".", "").length();
        return n;
    }
}
