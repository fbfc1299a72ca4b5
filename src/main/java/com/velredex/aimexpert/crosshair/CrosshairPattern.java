/*
 * Holds a crosshair bitmap as equal-width strings where '#' is a dot and '.' is empty. Every
 * constructor path runs through normalize, so the grid is at most 21 by 21, padded to the widest
 * trimmed row, and has at least one row; isDot and isEmpty read that grid.
 */
package com.velredex.aimexpert.crosshair;

import java.util.ArrayList;
import java.util.List;

/**
 * Pixel pattern for one crosshair state. One row is one horizontal line.
 * Accepted glyphs are '#' for dot and '.' for empty pixel.
 */
public class CrosshairPattern {
    public static final int MAX_SIZE = 21;
    public static final char DOT = '#';

    private String[] rows;

    public CrosshairPattern(String[] rows) {
        this.rows = normalize(rows);
    }

    public static CrosshairPattern of(List<String> rows) {
        // A null list becomes an empty array, which normalize turns into the one-pixel blank
        // pattern.
        if (rows == null) {
            return new CrosshairPattern(new String[0]);
        }
        return new CrosshairPattern(rows.toArray(new String[rows.size()]));
    }

    public static CrosshairPattern empty() {
        return new CrosshairPattern(new String[]{"."});
    }

    public String[] getRows() {
        return rows;
    }

    public List<String> asList() {
        List<String> out = new ArrayList<>();
        for (String r : rows) {
            out.add(r);
        }
        return out;
    }

    public int getColumns() {
        return rows.length == 0 ? 0 : rows[0].length();
    }

    public int getRowCount() {
        return rows.length;
    }

    /**
     * Coordinates outside the grid, including negative ones, read as empty instead of throwing.
     */
    public boolean isDot(int x, int y) {
        if (y < 0 || y >= rows.length) return false;
        String row = rows[y];
        if (x < 0 || x >= row.length()) return false;
        return row.charAt(x) == DOT;
    }

    public boolean isEmpty() {
        for (String r : rows) {
            if (r.indexOf(DOT) >= 0) return false;
        }
        return true;
    }

    public CrosshairPattern copy() {
        // The constructor normalizes the clone again; for rows that are already normalized, the
        // content comes out the same.
        return new CrosshairPattern(rows.clone());
    }

    /**
     * Example: {"#", " ##. "} trims to "#" and "##.", giving width 3 and rows {"#..", "##."}.
     */
    private static String[] normalize(String[] input) {
        if (input == null || input.length == 0) {
            return new String[]{"."};
        }
        int rowCount = Math.min(input.length, MAX_SIZE);
        // Width starts at 1, so blank or null rows still produce one column.
        int width = 1;
        for (int y = 0; y < rowCount; y++) {
            String row = input[y] == null ? "" : input[y].trim();
            int len = Math.min(row.length(), MAX_SIZE);
            if (len > width) {
                width = len;
            }
        }
        String[] normalized = new String[rowCount];
        for (int y = 0; y < rowCount; y++) {
            String row = input[y] == null ? "" : input[y].trim();
            StringBuilder builder = new StringBuilder();
            for (int x = 0; x < width; x++) {
                // Any glyph other than '#' is written as '.'; characters past the width cap are
                // dropped.
                builder.append(x < row.length() && row.charAt(x) == DOT ? DOT : '.');
            }
            normalized[y] = builder.toString();
        }
        return normalized;
    }
}
