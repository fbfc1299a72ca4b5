/*
 * Supplies the built-in dot pattern for each crosshair type as a 9x9 grid of strings, and builds a
 * new CrosshairPattern on every call of get. The switch picks one of five shapes. NORMAL, and any
 * type without a case of its own, shares the plus shape, so every type gets a pattern. Each row is
 * nine characters long, and the centre cell (row 4, column 4) is a dot in every shape.
 */
package com.velredex.aimexpert.crosshair;

/**
 * Built-in 9x9 pattern of each crosshair type, '#' for a dot and '.' for a gap. Every shape is
 * symmetric left-right and top-bottom.
 */
public final class DefaultPatterns {

    private DefaultPatterns() {
    }

    /** A fresh pattern on every call, so callers may change its rows freely. */
    public static CrosshairPattern get(CrosshairType type) {
        // A null type throws NullPointerException here, because switching on an enum dereferences
        // it.
        switch (type) {
            case FRIENDLY:
                // Ring around a centre dot.
                return new CrosshairPattern(new String[]{
                        "...###...",
                        "..#...#..",
                        ".#.....#.",
                        "#.......#",
                        "#...#...#",
                        "#.......#",
                        ".#.....#.",
                        "..#...#..",
                        "...###..."});
            // The two diagonals meet in the centre cell, so this shape has a single centre dot and
            // no gap around it.
            case HOSTILE:
                // Diagonal cross.
                return new CrosshairPattern(new String[]{
                        "#.......#",
                        ".#.....#.",
                        "..#...#..",
                        "...#.#...",
                        "....#....",
                        "...#.#...",
                        "..#...#..",
                        ".#.....#.",
                        "#.......#"});
            // Rows 3 and 5 are blank, so the centre dot stands apart from the brackets. Each
            // bracket is a corner dot with two dots running across and two running down.
            case FOV:
                // Four corner brackets around a centre dot.
                return new CrosshairPattern(new String[]{
                        "###...###",
                        "#.......#",
                        "#.......#",
                        ".........",
                        "....#....",
                        ".........",
                        "#.......#",
                        "#.......#",
                        "###...###"});
            case ATTACK:
                // Diamond outline around a centre dot.
                return new CrosshairPattern(new String[]{
                        "....#....",
                        "...#.#...",
                        "..#...#..",
                        ".#.....#.",
                        "#...#...#",
                        ".#.....#.",
                        "..#...#..",
                        "...#.#...",
                        "....#...."});
            // Each arm is three dots long, with one empty cell between it and the centre dot.
            case NORMAL:
            default:
                // Plus with a gap around the centre dot.
                return new CrosshairPattern(new String[]{
                        "....#....",
                        "....#....",
                        "....#....",
                        ".........",
                        "###.#.###",
                        ".........",
                        "....#....",
                        "....#....",
                        "....#...."});
        }
    }
}
