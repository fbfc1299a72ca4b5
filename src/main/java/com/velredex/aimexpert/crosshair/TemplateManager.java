/*
 * Keeps the crosshair profiles in an insertion-ordered map: the built-in Local template comes
 * first, followed by those read from JSON files in the config directory. init must run first,
 * because it sets the directory, rebuilds the map and picks the active template. The active
 * template is always a copy, so edits to it leave the stored entries unchanged until save,
 * saveDrawing or importJson stores a new one. Those three and apply update AimSettings and save
 * it, and the three that store entries also write a JSON file.
 */
package com.velredex.aimexpert.crosshair;

import com.velredex.aimexpert.config.AimSettings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the crosshair templates. Profiles are snapshots copied into the live
 * editor when selected and written back only when saved.
 */
public final class TemplateManager {

    public static final String LOCAL = "Local";

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * With HTML escaping off, names containing characters such as '<' or '&' are written as typed.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private static final Map<String, CrosshairTemplate> TEMPLATES = new LinkedHashMap<>();

    private static File directory;
    /**
     * Starts as a fresh Local template, so getActive returns a value even before init.
     */
    private static CrosshairTemplate active = new CrosshairTemplate(LOCAL);

    private TemplateManager() {}

    public static void init(File configDirectory) {
        directory = new File(configDirectory, "aimexpert/templates");
        if (!directory.exists()) directory.mkdirs();

        TEMPLATES.clear();
        // Local goes in before loadFiles, which skips any file named Local, so the built-in entry
        // cannot be replaced from disk.
        TEMPLATES.put(LOCAL, buildLocal());
        loadFiles();

        CrosshairTemplate selected = TEMPLATES.get(AimSettings.templateName);
        // An unknown configured name falls back to Local and corrects the setting without saving
        // it.
        if (selected == null) {
            selected = TEMPLATES.get(LOCAL);
            AimSettings.templateName = LOCAL;
        }
        active = selected.copy(selected.getName());
    }

    public static CrosshairTemplate getActive() {
        return active;
    }

    public static String getActiveName() {
        return active.getName();
    }

    public static List<String> getNames() {
        return new ArrayList<>(TEMPLATES.keySet());
    }

    public static boolean exists(String name) {
        return TEMPLATES.containsKey(name);
    }

    public static boolean isLocal(String name) {
        return LOCAL.equals(name);
    }

    public static CrosshairTemplate get(String name) {
        return TEMPLATES.get(name);
    }

    public static boolean apply(String name) {
        CrosshairTemplate source = TEMPLATES.get(name);
        if (source == null) return false;

        // Size and opacity are pushed into the settings and saved, but no file is written.
        active = source.copy(source.getName());
        AimSettings.templateName = source.getName();
        AimSettings.crosshairSize = source.getSize();
        AimSettings.crosshairOpacity = source.getOpacity();
        AimSettings.save();
        return true;
    }

    public static String saveDrawing(String rawName) {
        String name = sanitizeName(rawName);
        // A blank or Local name becomes Local-1, or Local-1-2 if that exists; any other name
        // overwrites a stored template of the same name.
        if (name.isEmpty() || LOCAL.equals(name)) {
            name = uniqueName("Local-1");
        }

        CrosshairTemplate template = buildFromCurrent(name);
        TEMPLATES.put(name, template);
        active = template.copy(name);
        AimSettings.templateName = name;
        AimSettings.crosshairSize = template.getSize();
        AimSettings.crosshairOpacity = template.getOpacity();
        AimSettings.save();
        writeFile(template);
        return name;
    }

    public static boolean save(String name) {
        String clean = sanitizeName(name);
        // Unlike saveDrawing, a blank or Local name is refused here. Size and opacity already come
        // from the settings, so only templateName changes.
        if (clean.isEmpty() || LOCAL.equals(clean)) {
            return false;
        }

        CrosshairTemplate template = buildFromCurrent(clean);
        TEMPLATES.put(clean, template);
        active = template.copy(clean);
        AimSettings.templateName = clean;
        AimSettings.save();
        writeFile(template);
        return true;
    }

    public static boolean delete(String name) {
        if (name == null || LOCAL.equals(name) || !TEMPLATES.containsKey(name)) {
            return false;
        }

        TEMPLATES.remove(name);
        File file = fileFor(name);
        if (file != null && file.isFile()) {
            file.delete();
        }
        // Deleting the active template reverts to Local through apply, which also saves the
        // settings.
        if (name.equals(active.getName())) {
            apply(LOCAL);
        }
        return true;
    }

    public static CrosshairTemplate buildFromCurrent(String name) {
        CrosshairTemplate template = new CrosshairTemplate(name);
        // Size and opacity come from the settings, clamped by the setters; patterns come from the
        // active template, with defaults filling any gaps.
        template.setSize(AimSettings.crosshairSize);
        template.setOpacity(AimSettings.crosshairOpacity);
        for (CrosshairType type : CrosshairType.values()) {
            template.setPattern(type, active.getPattern(type));
        }
        return template;
    }

    public static String toJson(CrosshairTemplate template) {
        return GSON.toJson(template);
    }

    public static CrosshairTemplate fromJson(String json) {
        // Blank input, a null parse result and any exception all return null.
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            CrosshairTemplate template = GSON.fromJson(json, CrosshairTemplate.class);
            if (template == null) return null;
            template.fillMissingPatterns();
            return template;
        } catch (Exception ignored) {
            return null;
        }
    }

    /** Imports JSON and keeps every existing profile. */
    public static CrosshairTemplate importJson(String json) {
        CrosshairTemplate imported = fromJson(json);
        if (imported == null) return null;

        String desired = sanitizeName(imported.getName());
        if (desired.isEmpty() || LOCAL.equals(desired)) {
            desired = uniqueName("Local-1");
        } else if (TEMPLATES.containsKey(desired)) {
            desired = uniqueName(desired);
        }
        imported.setName(desired);
        imported.fillMissingPatterns();
        TEMPLATES.put(desired, imported);
        active = imported.copy(desired);
        AimSettings.templateName = desired;
        AimSettings.crosshairSize = imported.getSize();
        AimSettings.crosshairOpacity = imported.getOpacity();
        AimSettings.save();
        writeFile(imported);
        return imported;
    }

    private static String uniqueName(String base) {
        String candidate = base;
        int i = 2;
        // The base itself is tried first, then base-2, base-3 and so on, until no stored key
        // matches.
        while (TEMPLATES.containsKey(candidate)) {
            candidate = base + "-" + i;
            i++;
        }
        return candidate;
    }

    /**
     * Trims, drops control characters below 32 and 127, keeps at most 24 characters and trims
     * again: "  My<tab>Aim  " becomes "MyAim".
     */
    public static String sanitizeName(String raw) {
        if (raw == null) return "";
        StringBuilder out = new StringBuilder();
        String trimmed = raw.trim();
        for (int i = 0; i < trimmed.length() && out.length() < 24; i++) {
            char c = trimmed.charAt(i);
            if (c < 32 || c == 127) continue;
            out.append(c);
        }
        return out.toString().trim();
    }

    private static CrosshairTemplate buildLocal() {
        CrosshairTemplate template = new CrosshairTemplate(LOCAL);
        template.setSize(100);
        template.setOpacity(100);
        for (CrosshairType type : CrosshairType.values()) {
            template.setPattern(type, DefaultPatterns.get(type));
        }
        return template;
    }

    private static void loadFiles() {
        File[] files = directory.listFiles();
        if (files == null) return;

        for (File file : files) {
            // Skips non-JSON files, unreadable files, and files whose names are blank or Local.
            // When two files share a sanitized name, the one listed later wins.
            if (!file.isFile() || !file.getName().toLowerCase().endsWith(".json")) continue;
            CrosshairTemplate template = readFile(file);
            if (template == null) continue;
            String name = sanitizeName(template.getName());
            if (name.isEmpty() || LOCAL.equals(name)) continue;
            template.setName(name);
            template.fillMissingPatterns();
            TEMPLATES.put(name, template);
        }
    }

    private static CrosshairTemplate readFile(File file) {
        Reader reader = null;
        try {
            reader = new InputStreamReader(new FileInputStream(file), UTF8);
            // Any exception, including malformed JSON, yields null, and the reader is closed in
            // the finally block either way.
            return GSON.fromJson(reader, CrosshairTemplate.class);
        } catch (Exception ignored) {
            return null;
        } finally {
            close(reader);
        }
    }

    private static void writeFile(CrosshairTemplate template) {
        File file = fileFor(template.getName());
        // Before init the directory is null, so fileFor returns null and nothing is written; write
        // errors are ignored.
        if (file == null) return;
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file), UTF8);
            writer.write(GSON.toJson(template));
            writer.flush();
        } catch (Exception ignored) {
        } finally {
            close(writer);
        }
    }

    private static File fileFor(String name) {
        if (directory == null || name == null || name.isEmpty()) return null;
        StringBuilder safe = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            safe.append(Character.isLetterOrDigit(c) || c == '_' || c == '-' ? c : '_');
        }
        // Characters other than letters, digits, '_' and '-' become '_'. The hex hash of the full
        // name is appended, so "a b" and "a.b", which both become a_b, get different suffixes
        // unless their hashes collide.
        return new File(directory, safe.toString() + "_" + Integer.toHexString(name.hashCode()) + ".json");
    }

    private static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            // Errors on close are swallowed, so cleanup does not change the caller's result.
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
