/*
 * Declares six single-method interfaces that widgets take as lambdas or method references. Reading
 * and writing are split, so a widget can hold a separate getter and setter for an int, boolean or
 * String value.
 */
package com.velredex.aimexpert.gui.widget;

/**
 * Function bindings that wire widgets to the values they edit.
 */
public final class Settings {

    private Settings() {
    }

    public interface IntGet {
        int get();
    }

    public interface IntSet {
        void set(int value);
    }

    public interface BoolGet {
        boolean get();
    }

    public interface BoolSet {
        void set(boolean value);
    }

    public interface TextGet {
        String get();
    }

    public interface TextSet {
        void set(String value);
    }
}
