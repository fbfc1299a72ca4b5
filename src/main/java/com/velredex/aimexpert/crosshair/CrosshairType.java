package com.velredex.aimexpert.crosshair;

import com.velredex.aimexpert.i18n.Lang;

/**
 * Crosshair states. NORMAL is the base; the others override it on a condition.
 * The template file keys its patterns off these names.
 */
public enum CrosshairType {

    /**
     * name() is the key stored in template files. Renaming a constant makes saved patterns fall
     * back to defaults.
     */
    NORMAL("crosshair.type.normal"),
    FRIENDLY("crosshair.type.friendly"),
    HOSTILE("crosshair.type.hostile"),
    FOV("crosshair.type.fov"),
    ATTACK("crosshair.type.attack");

    private final String langKey;

    CrosshairType(String langKey) {
        this.langKey = langKey;
    }

    public String getDisplayName() {
        return Lang.get(langKey);
    }

    public String getLangKey() {
        return langKey;
    }

    /**
     * Matching ignores case. A null or unknown name returns fallback.
     */
    public static CrosshairType byName(String name, CrosshairType fallback) {
        if (name == null) return fallback;
        for (CrosshairType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return fallback;
    }
}
