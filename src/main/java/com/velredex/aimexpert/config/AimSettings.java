/*
 * Holds the mod's settings as public static fields, loaded from and saved to a Forge Configuration
 * file split into five categories. load has to run first: it creates the Configuration, reads
 * every key, clamps numbers into fixed ranges, parses hex colour strings and then applies the
 * language. save does nothing until load has run. Other code reads and assigns the fields directly
 * or through the type-keyed helpers. These map "FRIENDLY", "HOSTILE", "FOV" and "ATTACK" to their
 * own fields and send any other type to the normal crosshair. load and the two setters switch
 * gradient off when outline is on, and outline off when gradient is on.
 */
package com.velredex.aimexpert.config;

import com.velredex.aimexpert.crosshair.TemplateManager;
import com.velredex.aimexpert.i18n.Lang;

import java.io.File;
import java.util.Locale;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;

public final class AimSettings {
    public static final String CAT_GENERAL = "general";
    public static final String CAT_CROSSHAIR = "crosshair";
    public static final String CAT_DYNAMIC = "dynamic";
    public static final String CAT_TEMPLATE = "template";
    public static final String CAT_SHARE = "share";

    /**
     * Direction codes 0 to 5. load clamps the stored value between LEFT_TO_RIGHT and EDGE_IN, so
     * these two must stay the lowest and highest codes.
     */
    public static final int GRADIENT_LEFT_TO_RIGHT = 0;
    public static final int GRADIENT_RIGHT_TO_LEFT = 1;
    public static final int GRADIENT_TOP_TO_BOTTOM = 2;
    public static final int GRADIENT_BOTTOM_TO_TOP = 3;
    public static final int GRADIENT_CENTER_OUT = 4;
    public static final int GRADIENT_EDGE_IN = 5;

    /**
     * This stays null until load runs; save checks it and returns early.
     */
    private static Configuration config;

    /**
     * These initial values equal the defaults that load passes to config.get, so they are in
     * effect until load runs.
     */
    public static String language = Lang.EN_US;
    public static boolean blurEnabled = true;
    public static int blurStrength = 3;

    public static boolean useCustomCrosshair = true;
    public static boolean hideCrosshair = false;
    public static boolean showNormal = true;
    public static boolean showFriendly = true;
    public static boolean showHostile = true;
    public static boolean showFov = true;
    public static boolean showAttack = true;
    /**
     * Expected to hold "HOSTILE", "FRIENDLY" or "IGNORE", but load stores whatever string the file
     * has. For any other string, all three isPlayer checks return false and getPlayerMode returns
     * 0.
     */
    public static String playerCrosshair = "HOSTILE";
    /**
     * The colours are 24-bit RGB with no alpha byte. They are written to the file as six-digit hex
     * strings.
     */
    public static int colorNormal = 0xFFFFFF;
    public static int colorFriendly = 0x55FF55;
    public static int colorHostile = 0xFF5555;
    public static int colorFov = 0x55FFFF;
    public static int colorAttack = 0xFFAA00;
    /**
     * load clamps size to 30..400, opacity to 10..100 and range to 3..32. Values assigned directly
     * later are not checked in this class.
     */
    public static int crosshairSize = 100;
    public static int crosshairOpacity = 100;
    public static int crosshairRange = 8;
    public static boolean crosshairOutline = false;
    public static boolean gradientEnabled = false;
    public static int gradientColorA = 0x66FFFF;
    public static int gradientColorB = 0xFF66FF;
    public static int gradientDirection = GRADIENT_LEFT_TO_RIGHT;
    public static int gradientSpeed = 25;

    public static boolean dynamicEnabled = true;
    public static boolean dynamicFov = true;
    public static boolean dynamicAttack = true;
    /**
     * load clamps the amount to 100..300 and the speed to 5..100.
     */
    public static int dynamicAmount = 150;
    public static int dynamicSpeed = 35;
    public static boolean switchAnimation = true;
    /**
     * load clamps this to 60..800.
     */
    public static int switchDuration = 220;
    public static boolean switchSmallToLarge = true;
    public static boolean attackBreathing = true;
    public static int attackBreathingAmount = 45;

    public static boolean animationsEnabled = true;
    public static String templateName = TemplateManager.LOCAL;
    public static String lastRecipient = "";

    private AimSettings() {}

    public static void load(File file) {
        config = new Configuration(file);
        // Reads the existing file, if any, before the keys are fetched.
        config.load();

        // Each config.get given a default adds the key with that default when it is missing, which
        // is why hasChanged can be true below.
        language = config.get(CAT_GENERAL, "language", Lang.EN_US).getString();
        blurEnabled = config.get(CAT_GENERAL, "blurEnabled", true).getBoolean();
        // Out-of-range file values are pulled to the nearest bound: 9 becomes 6 and 0 becomes 1.
        blurStrength = clamp(config.get(CAT_GENERAL, "blurStrength", 3).getInt(), 1, 6);
        animationsEnabled = config.get(CAT_GENERAL, "animationsEnabled", true).getBoolean();

        useCustomCrosshair = config.get(CAT_CROSSHAIR, "useCustomCrosshair", true).getBoolean();
        hideCrosshair = config.get(CAT_CROSSHAIR, "hideCrosshair", false).getBoolean();
        showNormal = config.get(CAT_CROSSHAIR, "showNormal", true).getBoolean();
        showFriendly = config.get(CAT_CROSSHAIR, "showFriendly", true).getBoolean();
        showHostile = config.get(CAT_CROSSHAIR, "showHostile", true).getBoolean();
        showFov = config.get(CAT_CROSSHAIR, "showFov", true).getBoolean();
        showAttack = config.get(CAT_CROSSHAIR, "showAttack", true).getBoolean();
        playerCrosshair = config.get(CAT_CROSSHAIR, "playerCrosshair", "HOSTILE").getString();
        // Colours are stored as hex text. Anything parseColor cannot read, such as "zz", falls
        // back to the default given here, 0xFFFFFF.
        colorNormal = parseColor(config.get(CAT_CROSSHAIR, "colorNormal", "FFFFFF").getString(), 0xFFFFFF);
        colorFriendly = parseColor(config.get(CAT_CROSSHAIR, "colorFriendly", "55FF55").getString(), 0x55FF55);
        colorHostile = parseColor(config.get(CAT_CROSSHAIR, "colorHostile", "FF5555").getString(), 0xFF5555);
        colorFov = parseColor(config.get(CAT_CROSSHAIR, "colorFov", "55FFFF").getString(), 0x55FFFF);
        colorAttack = parseColor(config.get(CAT_CROSSHAIR, "colorAttack", "FFAA00").getString(), 0xFFAA00);
        crosshairSize = clamp(config.get(CAT_CROSSHAIR, "crosshairSize", 100).getInt(), 30, 400);
        crosshairOpacity = clamp(config.get(CAT_CROSSHAIR, "crosshairOpacity", 100).getInt(), 10, 100);
        crosshairRange = clamp(config.get(CAT_CROSSHAIR, "crosshairRange", 8).getInt(), 3, 32);
        crosshairOutline = config.get(CAT_CROSSHAIR, "crosshairOutline", false).getBoolean();
        gradientEnabled = config.get(CAT_CROSSHAIR, "gradientEnabled", false).getBoolean();
        gradientColorA = parseColor(config.get(CAT_CROSSHAIR, "gradientColorA", "66FFFF").getString(), 0x66FFFF);
        gradientColorB = parseColor(config.get(CAT_CROSSHAIR, "gradientColorB", "FF66FF").getString(), 0xFF66FF);
        // A stored direction of 7 becomes 5 (EDGE_IN), and -2 becomes 0 (LEFT_TO_RIGHT).
        gradientDirection = clamp(config.get(CAT_CROSSHAIR, "gradientDirection", GRADIENT_LEFT_TO_RIGHT).getInt(), GRADIENT_LEFT_TO_RIGHT, GRADIENT_EDGE_IN);
        gradientSpeed = clamp(config.get(CAT_CROSSHAIR, "gradientSpeed", 25).getInt(), 0, 100);
        // When the file has both outline and gradient on, outline wins. Only the field changes, so
        // the file keeps gradientEnabled=true until save writes it.
        if (crosshairOutline) gradientEnabled = false;

        dynamicEnabled = config.get(CAT_DYNAMIC, "dynamicEnabled", true).getBoolean();
        dynamicFov = config.get(CAT_DYNAMIC, "dynamicFov", true).getBoolean();
        dynamicAttack = config.get(CAT_DYNAMIC, "dynamicAttack", true).getBoolean();
        dynamicAmount = clamp(config.get(CAT_DYNAMIC, "dynamicAmount", 150).getInt(), 100, 300);
        dynamicSpeed = clamp(config.get(CAT_DYNAMIC, "dynamicSpeed", 35).getInt(), 5, 100);
        switchAnimation = config.get(CAT_DYNAMIC, "switchAnimation", true).getBoolean();
        switchDuration = clamp(config.get(CAT_DYNAMIC, "switchDuration", 220).getInt(), 60, 800);
        switchSmallToLarge = config.get(CAT_DYNAMIC, "switchSmallToLarge", true).getBoolean();
        attackBreathing = config.get(CAT_DYNAMIC, "attackBreathing", true).getBoolean();
        attackBreathingAmount = clamp(config.get(CAT_DYNAMIC, "attackBreathingAmount", 45).getInt(), 10, 100);

        // The template name and the recipient are taken as-is, with no check that they exist.
        templateName = config.get(CAT_TEMPLATE, "templateName", TemplateManager.LOCAL).getString();
        lastRecipient = config.get(CAT_SHARE, "lastRecipient", "").getString();

        // Runs after the language key is read, so the configured language takes effect; the string
        // is not validated here.
        Lang.setLanguage(language);
        // The file is written only when reading added missing keys, for example on first run when
        // every key is absent.
        if (config.hasChanged()) config.save();
    }

    public static void save() {
        // If load has not run, nothing is written.
        if (config == null) return;
        set(CAT_GENERAL, "language", language);
        set(CAT_GENERAL, "blurEnabled", blurEnabled);
        set(CAT_GENERAL, "blurStrength", blurStrength);
        set(CAT_GENERAL, "animationsEnabled", animationsEnabled);

        set(CAT_CROSSHAIR, "useCustomCrosshair", useCustomCrosshair);
        set(CAT_CROSSHAIR, "hideCrosshair", hideCrosshair);
        set(CAT_CROSSHAIR, "showNormal", showNormal);
        set(CAT_CROSSHAIR, "showFriendly", showFriendly);
        set(CAT_CROSSHAIR, "showHostile", showHostile);
        set(CAT_CROSSHAIR, "showFov", showFov);
        set(CAT_CROSSHAIR, "showAttack", showAttack);
        set(CAT_CROSSHAIR, "playerCrosshair", playerCrosshair);
        set(CAT_CROSSHAIR, "colorNormal", toHex(colorNormal));
        set(CAT_CROSSHAIR, "colorFriendly", toHex(colorFriendly));
        set(CAT_CROSSHAIR, "colorHostile", toHex(colorHostile));
        set(CAT_CROSSHAIR, "colorFov", toHex(colorFov));
        set(CAT_CROSSHAIR, "colorAttack", toHex(colorAttack));
        set(CAT_CROSSHAIR, "crosshairSize", crosshairSize);
        set(CAT_CROSSHAIR, "crosshairOpacity", crosshairOpacity);
        set(CAT_CROSSHAIR, "crosshairRange", crosshairRange);
        set(CAT_CROSSHAIR, "crosshairOutline", crosshairOutline);
        set(CAT_CROSSHAIR, "gradientEnabled", gradientEnabled);
        set(CAT_CROSSHAIR, "gradientColorA", toHex(gradientColorA));
        set(CAT_CROSSHAIR, "gradientColorB", toHex(gradientColorB));
        set(CAT_CROSSHAIR, "gradientDirection", gradientDirection);
        set(CAT_CROSSHAIR, "gradientSpeed", gradientSpeed);

        set(CAT_DYNAMIC, "dynamicEnabled", dynamicEnabled);
        set(CAT_DYNAMIC, "dynamicFov", dynamicFov);
        set(CAT_DYNAMIC, "dynamicAttack", dynamicAttack);
        set(CAT_DYNAMIC, "dynamicAmount", dynamicAmount);
        set(CAT_DYNAMIC, "dynamicSpeed", dynamicSpeed);
        set(CAT_DYNAMIC, "switchAnimation", switchAnimation);
        set(CAT_DYNAMIC, "switchDuration", switchDuration);
        set(CAT_DYNAMIC, "switchSmallToLarge", switchSmallToLarge);
        set(CAT_DYNAMIC, "attackBreathing", attackBreathing);
        set(CAT_DYNAMIC, "attackBreathingAmount", attackBreathingAmount);
        set(CAT_TEMPLATE, "templateName", templateName);
        set(CAT_SHARE, "lastRecipient", lastRecipient);
        // Writes the file even when every set call found its value unchanged; the helpers skip
        // only redundant property updates.
        config.save();
    }

    /**
     * Type strings are compared case-sensitively with the constant first, so a null, lowercase or
     * unknown type returns colorNormal.
     */
    public static int getColor(String type) {
        if ("FRIENDLY".equals(type)) return colorFriendly;
        if ("HOSTILE".equals(type)) return colorHostile;
        if ("FOV".equals(type)) return colorFov;
        if ("ATTACK".equals(type)) return colorAttack;
        return colorNormal;
    }

    /**
     * An exact, case-sensitive comparison, so "hostile" matches none of these three checks.
     */
    public static boolean isPlayerHostile() { return "HOSTILE".equals(playerCrosshair); }
    public static boolean isPlayerFriendly() { return "FRIENDLY".equals(playerCrosshair); }
    public static boolean isPlayerIgnored() { return "IGNORE".equals(playerCrosshair); }

    /**
     * Mode 1 maps to FRIENDLY and 2 to IGNORE. Every other int maps to HOSTILE, so 5 stores
     * "HOSTILE". getPlayerMode reverses this for 0, 1 and 2.
     */
    public static void setPlayerMode(int mode) {
        if (mode == 1) playerCrosshair = "FRIENDLY";
        else if (mode == 2) playerCrosshair = "IGNORE";
        else playerCrosshair = "HOSTILE";
    }

    /**
     * An unrecognised playerCrosshair string returns 0, the same as HOSTILE.
     */
    public static int getPlayerMode() {
        if (isPlayerFriendly()) return 1;
        if (isPlayerIgnored()) return 2;
        return 0;
    }

    /**
     * Turning the outline on clears the gradient. Turning it off leaves the gradient as it was.
     */
    public static void setCrosshairOutline(boolean value) {
        crosshairOutline = value;
        if (value) gradientEnabled = false;
    }

    /**
     * The mirror of setCrosshairOutline: enabling the gradient clears the outline, and disabling
     * it changes nothing else.
     */
    public static void setGradientEnabled(boolean value) {
        gradientEnabled = value;
        if (value) crosshairOutline = false;
    }

    public static void setColor(String type, int rgb) {
        // Drops the top byte, so 0xFF123456 is stored as 0x123456.
        rgb &= 0xFFFFFF;
        if ("FRIENDLY".equals(type)) colorFriendly = rgb;
        else if ("HOSTILE".equals(type)) colorHostile = rgb;
        else if ("FOV".equals(type)) colorFov = rgb;
        else if ("ATTACK".equals(type)) colorAttack = rgb;
        else colorNormal = rgb;
    }

    /**
     * Uses the same type mapping as getColor, so an unknown or null type reports showNormal.
     */
    public static boolean isEnabled(String type) {
        if ("FRIENDLY".equals(type)) return showFriendly;
        if ("HOSTILE".equals(type)) return showHostile;
        if ("FOV".equals(type)) return showFov;
        if ("ATTACK".equals(type)) return showAttack;
        return showNormal;
    }

    /**
     * Unknown or null types set showNormal, just as getColor reads colorNormal for them.
     */
    public static void setEnabled(String type, boolean value) {
        if ("FRIENDLY".equals(type)) showFriendly = value;
        else if ("HOSTILE".equals(type)) showHostile = value;
        else if ("FOV".equals(type)) showFov = value;
        else if ("ATTACK".equals(type)) showAttack = value;
        else showNormal = value;
    }

    /**
     * config.get creates the entry with the current value when it is missing. Otherwise the entry
     * is only updated when its stored text differs, so unchanged entries are left alone.
     */
    private static void set(String category, String key, String value) {
        Property property = config.get(category, key, value);
        if (!value.equals(property.getString())) property.set(value);
    }

    /**
     * A missing key is created with the current value; an existing one is set only when its stored
     * value differs.
     */
    private static void set(String category, String key, boolean value) {
        Property property = config.get(category, key, value);
        if (property.getBoolean() != value) property.set(value);
    }

    /**
     * A missing key is created with the current value; an existing one is set only when its stored
     * value differs.
     */
    private static void set(String category, String key, int value) {
        Property property = config.get(category, key, value);
        if (property.getInt() != value) property.set(value);
    }

    public static String toHex(int rgb) {
        // Masks to 24 bits and zero-pads to six uppercase digits, so 0xFF gives "0000FF".
        // Locale.ROOT keeps the formatting the same in every locale.
        return String.format(Locale.ROOT, "%06X", rgb & 0xFFFFFF);
    }

    public static int parseColor(String value, int fallback) {
        try {
            // Trims the text, parses it as base 16 and masks it to 24 bits: " ff " gives 0x0000FF
            // and "-1" gives 0xFFFFFF. Text too large for an int, such as "FFFFFFFF", throws and
            // returns the fallback, as does a null value.
            return Integer.parseInt(value.trim(), 16) & 0xFFFFFF;
        } catch (Exception error) {
            return fallback;
        }
    }

    /**
     * Inclusive bounds, with min checked first: clamp(500, 30, 400) returns 400.
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) return min;
        if (value > max) return max;
        return value;
    }

    /**
     * Inclusive bounds, with min checked first. Both comparisons are false for NaN, so NaN is
     * returned unchanged.
     */
    public static float clamp(float value, float min, float max) {
        if (value < min) return min;
        if (value > max) return max;
        return value;
    }
}
