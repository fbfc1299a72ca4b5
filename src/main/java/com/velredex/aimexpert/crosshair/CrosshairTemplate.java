/*
 * A crosshair profile holding a name, a format version, size, opacity and one list of pattern rows
 * per type name. getPattern turns stored rows back into a normalized CrosshairPattern, falling
 * back to DefaultPatterns. copy writes every type into the clone, so the clone holds no fallbacks.
 */
package com.velredex.aimexpert.crosshair;

import com.velredex.aimexpert.config.AimSettings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Persisted profile. Contains one pixel pattern per crosshair type, size and opacity. */
public class CrosshairTemplate {

    public static final int FORMAT_VERSION = 1;

    private String name = TemplateManager.LOCAL;
    private int formatVersion = FORMAT_VERSION;
    private int size = 100;
    private int opacity = 100;
    /**
     * Keyed by CrosshairType name; a LinkedHashMap keeps the insertion order when Gson writes it.
     */
    private Map<String, List<String>> patterns = new LinkedHashMap<>();

    public CrosshairTemplate() {}

    public CrosshairTemplate(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFormatVersion() {
        return formatVersion;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        // These setters keep size within 30..400 and opacity within 10..100.
        this.size = AimSettings.clamp(size, 30, 400);
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = AimSettings.clamp(opacity, 10, 100);
    }

    public Map<String, List<String>> getPatterns() {
        return patterns;
    }

    public CrosshairPattern getPattern(CrosshairType type) {
        List<String> rows = patterns.get(type.name());
        // A missing or empty list falls back to the default pattern for that type.
        if (rows == null || rows.isEmpty()) {
            return DefaultPatterns.get(type);
        }
        return CrosshairPattern.of(rows);
    }

    public void setPattern(CrosshairType type, CrosshairPattern pattern) {
        patterns.put(type.name(), pattern.asList());
    }

    public void fillMissingPatterns() {
        for (CrosshairType type : CrosshairType.values()) {
            // Only absent keys are filled; an empty list stays and is covered by getPattern's
            // fallback.
            if (!patterns.containsKey(type.name())) {
                patterns.put(type.name(), DefaultPatterns.get(type).asList());
            }
        }
    }

    public CrosshairTemplate copy(String newName) {
        CrosshairTemplate clone = new CrosshairTemplate(newName);
        clone.size = this.size;
        clone.opacity = this.opacity;
        for (CrosshairType type : CrosshairType.values()) {
            // Going through getPattern writes normalized rows into fresh lists, with defaults in
            // place of missing patterns.
            clone.patterns.put(type.name(), new ArrayList<>(getPattern(type).asList()));
        }
        return clone;
    }
}
