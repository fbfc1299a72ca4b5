/*
 * Holds the colours of the settings screen as ARGB int constants, with alpha in the top byte,
 * grouped by element: overlay, panel, cards with hover states, text, slider, toggle, button,
 * field, list and scrollbar.
 */
package com.velredex.aimexpert.gui;

/** Colours of the settings UI. */
public final class GuiTheme {

    /**
     * Dark backdrop; alpha 0x73 is 115 of 255, about 45% opaque.
     */
    public static final int OVERLAY = 0x73101010;

    public static final int PANEL_TOP = 0xF01B1B1B;
    public static final int PANEL_BOTTOM = 0xF0141414;
    /**
     * Borders and tracks are white at low alpha, so they lighten whatever lies beneath them; 0x33
     * is 51 of 255, about 20%.
     */
    public static final int PANEL_BORDER = 0x33FFFFFF;

    /**
     * Cards use slightly lighter greys than the panel, and each hover variant raises both greys a
     * little further.
     */
    public static final int CARD_TOP = 0xE6222222;
    public static final int CARD_BOTTOM = 0xE61C1C1C;
    public static final int CARD_TOP_HOVER = 0xE62B2B2B;
    public static final int CARD_BOTTOM_HOVER = 0xE6242424;
    public static final int CARD_BORDER = 0x1FFFFFFF;
    public static final int CARD_BORDER_HOVER = 0x40FFFFFF;

    public static final int TITLE = 0xFFFFFFFF;
    public static final int TEXT = 0xFFE0E0E0;
    public static final int TEXT_DIM = 0xFF909090;
    public static final int TEXT_DISABLED = 0xFF5A5A5A;

    public static final int TRACK = 0x33FFFFFF;
    public static final int TRACK_FILL = 0xFFBFBFBF;
    public static final int KNOB = 0xFFFFFFFF;

    public static final int TOGGLE_ON = 0xFFE6E6E6;
    public static final int TOGGLE_ON_KNOB = 0xFF1A1A1A;
    public static final int TOGGLE_OFF = 0x40FFFFFF;
    public static final int TOGGLE_OFF_KNOB = 0xFFB0B0B0;

    public static final int BUTTON = 0x2EFFFFFF;
    public static final int BUTTON_HOVER = 0x4DFFFFFF;
    public static final int BUTTON_TEXT = 0xFFF0F0F0;

    /**
     * The field background is black at about 20% alpha, so it darkens rather than lightens what
     * lies beneath it.
     */
    public static final int FIELD = 0x33000000;
    public static final int FIELD_BORDER = 0x40FFFFFF;
    public static final int FIELD_FOCUS = 0x80FFFFFF;

    public static final int LIST_BACKGROUND = 0x2A000000;
    public static final int LIST_HOVER = 0x33FFFFFF;
    public static final int LIST_SELECTED = 0x59FFFFFF;

    public static final int SCROLL_TRACK = 0x1AFFFFFF;
    public static final int SCROLL_BAR = 0x66FFFFFF;

    private GuiTheme() {
    }
}
