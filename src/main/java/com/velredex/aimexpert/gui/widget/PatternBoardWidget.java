/*
 * Keeps a square boolean grid, up to CrosshairPattern.MAX_SIZE per side, for one crosshair type.
 * The grid is loaded from the active template's pattern and written back as row strings after
 * every edit. Left-drag paints dots and right-drag erases them; with mirror on, each stroke also
 * sets the cell's three reflections across the centre row and column. Cell side, board origin and
 * widget height are all recomputed from size on each call, so draw and the mouse handlers agree on
 * which cell is under the pointer. A static clipboard lets a shape copied on one board be pasted
 * into another.
 */
package com.velredex.aimexpert.gui.widget;

import com.velredex.aimexpert.config.AimSettings;
import com.velredex.aimexpert.crosshair.CrosshairPattern;
import com.velredex.aimexpert.crosshair.CrosshairType;
import com.velredex.aimexpert.crosshair.TemplateManager;
import com.velredex.aimexpert.render.RenderUtils;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * An editable dot matrix for a crosshair type of the active template: one cell
 * per dot, painted with the mouse and drawn in the type's colour.
 */
@SideOnly(Side.CLIENT)
public class PatternBoardWidget extends Widget {

    private static final int MAX_CELL = 18;
    private static final int MAX_BOARD = 200;   // max board side, so big sizes still fit
    private static final int MIN_CELL = 6;

    /** In-memory clipboard shared by every board. */
    private static boolean[][] copied;

    private CrosshairType type = CrosshairType.NORMAL;
    private int size = 9;
    /**
     * Always allocated at the maximum side, but only the top-left size by size square is live.
     * Every cell outside that square stays false, because clearing resets the whole array and
     * every write is bounded by size.
     */
    private final boolean[][] cells = new boolean[CrosshairPattern.MAX_SIZE][CrosshairPattern.MAX_SIZE];
    private boolean mirror = true;
    /**
     * Set by the button that started a press and kept until release, so a drag keeps painting or
     * erasing after it leaves the board and comes back.
     */
    private boolean painting;
    private boolean erasing;
    /**
     * Cell under the pointer as of the last draw, or -1 when the pointer is off the board; it only
     * drives the highlight on empty cells.
     */
    private int hoverColumn = -1;
    private int hoverRow = -1;

    public PatternBoardWidget(String label) {
        super(label);
        // The board starts from the active template's pattern for NORMAL rather than from an empty
        // grid.
        loadFromTemplate();
    }

    public CrosshairType getType() {
        return type;
    }

    /** Switches the edited type and reloads its dots from the template. */
    public void setType(CrosshairType type) {
        // A null type or the current type is ignored, so reselecting the same type does not reload
        // its dots.
        if (type == null || type == this.type) {
            return;
        }
        this.type = type;
        loadFromTemplate();
    }

    public int getSize() {
        return size;
    }

    /** Resizes the matrix to {@code newSize}, growing or shrinking around the centre. */
    public void setSize(int newSize) {
        newSize = AimSettings.clamp(newSize, 1, CrosshairPattern.MAX_SIZE);
        if (newSize == size) {
            return;
        }
        // A snapshot is taken before clearing, because the loop below reads old cells while
        // writing new ones into the same array.
        boolean[][] old = copyCells();
        int oldSize = size;
        clearCells();
        // The offset maps each new cell to an old one so the centres line up. Shrinking 9 to 5
        // gives offset 2 and keeps old cells 2..6; growing 5 to 9 gives -2 and leaves two blank
        // rows and columns on each side. Java division truncates, so 9 to 8 and 8 to 9 both get
        // offset 0, and the change falls on the last row and column.
        int offset = (oldSize - newSize) / 2;
        for (int y = 0; y < newSize; y++) {
            for (int x = 0; x < newSize; x++) {
                int ox = x + offset;
                int oy = y + offset;
                if (ox >= 0 && ox < oldSize && oy >= 0 && oy < oldSize) {
                    cells[y][x] = old[oy][ox];
                }
            }
        }
        size = newSize;
        // A resize is written to the template at once, like every other edit.
        applyToTemplate();
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    /** Wipes every dot on the board. */
    public void clear() {
        clearCells();
        applyToTemplate();
    }

    /** Flips dots <-> gaps across the whole matrix. */
    public void invert() {
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                cells[y][x] = !cells[y][x];
            }
        }
        applyToTemplate();
    }

    /** Stores the current matrix in the shared in-memory clipboard. */
    public void copyShape() {
        // Copies the whole array, so later edits to this board leave the clipboard unchanged.
        copied = copyCells();
    }

    /** Pastes the clipboard shape top-left aligned; false when nothing was copied yet. */
    public boolean pasteShape() {
        if (copied == null) {
            return false;
        }
        clearCells();
        // Takes only the clipboard's top-left size by size corner. A shape from a bigger board
        // loses its right and bottom edges, and one from a smaller board lands in the corner
        // rather than centred.
        for (int y = 0; y < CrosshairPattern.MAX_SIZE && y < size; y++) {
            for (int x = 0; x < CrosshairPattern.MAX_SIZE && x < size; x++) {
                cells[y][x] = copied[y][x];
            }
        }
        applyToTemplate();
        return true;
    }

    /** True while at least one dot is drawn. */
    public boolean hasDots() {
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                if (cells[y][x]) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getHeight() {
        // Adds four pixels of padding above the board (see boardY) and four below; size 9 gives
        // 9*18+8 = 170.
        return size * cellSize() + 8;
    }

    private int cellSize() {
        // Fits size cells into MAX_BOARD pixels, clamped to MIN_CELL..MAX_CELL. Size 9 gives 200/9
        // = 22, capped to 18. Size 40 gives 5, raised to 6, so the board grows to 240 pixels and
        // goes past MAX_BOARD.
        return Math.max(MIN_CELL, Math.min(MAX_CELL, MAX_BOARD / Math.max(1, size)));
    }

    private int boardX() {
        // Centres the board horizontally within the widget's width.
        return x + (this.width - size * cellSize()) / 2;
    }

    private int boardY() {
        return y + 4;
    }

    @Override
    public void draw(int mouseX, int mouseY) {
        int cell = cellSize();
        int boardX = boardX();
        int boardY = boardY();
        int boardSize = size * cell;

        hoverColumn = -1;
        hoverRow = -1;
        // Plain division is enough here, because the pointer is already inside the board and both
        // offsets are non-negative.
        if (isInside(mouseX, mouseY, boardX, boardY, boardSize, boardSize)) {
            hoverColumn = (mouseX - boardX) / cell;
            hoverRow = (mouseY - boardY) / cell;
        }

        RenderUtils.roundedRect(boardX - 2, boardY - 2, boardSize + 4, boardSize + 4, 3.0F, 0xB3101010);
        RenderUtils.roundedOutline(boardX - 2, boardY - 2, boardSize + 4, boardSize + 4, 3.0F, 1.0F, 0x33FFFFFF);

        int previewColor = AimSettings.getColor(type.name());
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int cellX = boardX + x * cell;
                int cellY = boardY + y * cell;
                // Every cell gets a faint backdrop; drawing it one pixel short in width and height
                // leaves visible grid lines between cells.
                RenderUtils.rect(cellX, cellY, cell - 1, cell - 1, 0x1AFFFFFF);
                if (cells[y][x]) {
                    // Forces full alpha onto the colour AimSettings holds for this type, so dots
                    // are opaque whatever alpha that setting carries.
                    RenderUtils.rect(cellX, cellY, cell - 1, cell - 1, 0xFF000000 | previewColor);
                } else if (x == hoverColumn && y == hoverRow) {
                    RenderUtils.rect(cellX, cellY, cell - 1, cell - 1, 0x40FFFFFF);
                }
            }
        }

        // centre lines mark the middle row and column
        int centre = (size / 2) * cell;
        // centre is the top and left edge of cell size/2; for size 9 that is 4*18 = 72 pixels in.
        RenderUtils.rect(boardX, boardY + centre, boardSize, 1.0F, 0x40FFFFFF);
        RenderUtils.rect(boardX + centre, boardY, 1.0F, boardSize, 0x40FFFFFF);
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        int cell = cellSize();
        int boardX = boardX();
        int boardY = boardY();
        int boardSize = size * cell;
        if (!isInside(mouseX, mouseY, boardX, boardY, boardSize, boardSize)) {
            return false;
        }
        // Buttons other than 0 and 1 still count as handled inside the board, but change nothing.
        if (button == 0) {
            painting = true;
            erasing = false;
            paint(mouseX, mouseY, true);
        } else if (button == 1) {
            painting = false;
            erasing = true;
            paint(mouseX, mouseY, false);
        }
        return true;
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int button) {
        if (painting) {
            paint(mouseX, mouseY, true);
        } else if (erasing) {
            paint(mouseX, mouseY, false);
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int button) {
        painting = false;
        erasing = false;
    }

    private void paint(int mouseX, int mouseY, boolean value) {
        int cell = cellSize();
        // The same cell as the hover cell in draw, so the painted cell is the highlighted one. Floor
        // division, so a drag a few pixels past the left or top edge gives -1, not 0.
        int column = Math.floorDiv(mouseX - boardX(), cell);
        int row = Math.floorDiv(mouseY - boardY(), cell);
        // Pointer positions off the board are skipped one event at a time, so a stroke can leave
        // the board and re-enter it.
        if (column < 0 || row < 0 || column >= size || row >= size) {
            return;
        }
        cells[row][column] = value;
        if (mirror) {
            // Reflects through the centre: with size 9, column 1 row 2 also sets column 7 row 2,
            // column 1 row 6 and column 7 row 6. On the middle column or row the reflection is the
            // same cell.
            int mirrorColumn = size - 1 - column;
            int mirrorRow = size - 1 - row;
            cells[row][mirrorColumn] = value;
            cells[mirrorRow][column] = value;
            cells[mirrorRow][mirrorColumn] = value;
        }
        // Each painted cell rebuilds and stores the whole pattern, so a drag writes to the
        // template once per mouse event.
        applyToTemplate();
    }

    private void clearCells() {
        for (int y = 0; y < CrosshairPattern.MAX_SIZE; y++) {
            for (int x = 0; x < CrosshairPattern.MAX_SIZE; x++) {
                cells[y][x] = false;
            }
        }
    }

    private boolean[][] copyCells() {
        boolean[][] result = new boolean[CrosshairPattern.MAX_SIZE][CrosshairPattern.MAX_SIZE];
        for (int y = 0; y < CrosshairPattern.MAX_SIZE; y++) {
            System.arraycopy(cells[y], 0, result[y], 0, CrosshairPattern.MAX_SIZE);
        }
        return result;
    }

    /** Pulls the active template's pattern for {@link #type} into the board. */
    private void loadFromTemplate() {
        CrosshairPattern pattern = TemplateManager.getActive().getPattern(type);
        clearCells();
        // A pattern reporting 0 columns still gives a board 1 wide, and anything past MAX_SIZE is
        // cut off.
        int width = Math.min(CrosshairPattern.MAX_SIZE, Math.max(1, pattern.getColumns()));
        int height = Math.min(CrosshairPattern.MAX_SIZE, Math.max(1, pattern.getRowCount()));
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                cells[y][x] = pattern.isDot(x, y);
            }
        }
        // A non-square pattern becomes square, with the short side padded by gaps: 5 columns by 7
        // rows gives size 7.
        size = Math.max(width, height);
    }

    /** Writes the painted matrix back into the active template. */
    private void applyToTemplate() {
        // Produces size strings of size characters each, using CrosshairPattern.DOT for dots and
        // '.' for gaps.
        String[] rows = new String[size];
        for (int y = 0; y < size; y++) {
            StringBuilder row = new StringBuilder();
            for (int x = 0; x < size; x++) {
                row.append(cells[y][x] ? CrosshairPattern.DOT : '.');
            }
            rows[y] = row.toString();
        }
        TemplateManager.getActive().setPattern(type, new CrosshairPattern(rows));
    }
}
