/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A settings file in categories:
 * <pre>
 * category {
 *     S:key=value
 * }
 * </pre>
 */
public class Configuration {
    private final File file;
    private final Map<String, Map<String, Property>> categories = new LinkedHashMap<String, Map<String, Property>>();
    boolean changed;

    public Configuration(File file) {
        this.file = file;
    }

    /** Reads the file, when there is one. */
    public void load() {
        categories.clear();
        if (!file.isFile()) return;
        List<String> lines;
        try {
            lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("Cannot read " + file, e);
        }
        Map<String, Property> category = null;
        for (String raw : lines) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.endsWith("{")) {
                category = category(line.substring(0, line.length() - 1).trim());
            } else if (line.equals("}")) {
                category = null;
            } else if (category != null && line.length() > 2 && line.charAt(1) == ':' && line.indexOf('=') > 2) {
                int eq = line.indexOf('=');
                String value = line.substring(eq + 1);
                category.put(line.substring(2, eq), new Property(this, line.charAt(0), value, value));
            }
        }
    }

    /** Writes every category and key. */
    public void save() {
        List<String> lines = new ArrayList<String>();
        lines.add("# Configuration file");
        for (Map.Entry<String, Map<String, Property>> category : categories.entrySet()) {
            lines.add("");
            lines.add(category.getKey() + " {");
            for (Map.Entry<String, Property> entry : category.getValue().entrySet()) {
                Property property = entry.getValue();
                lines.add("    " + property.type + ":" + entry.getKey() + "=" + property.getString());
            }
            lines.add("}");
        }
        try {
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null) parent.mkdirs();
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("Cannot write " + file, e);
        }
        changed = false;
    }

    public boolean hasChanged() {
        return changed;
    }

    public Property get(String category, String key, String defaultValue) {
        return get(category, key, 'S', defaultValue);
    }

    public Property get(String category, String key, boolean defaultValue) {
        return get(category, key, 'B', Boolean.toString(defaultValue));
    }

    public Property get(String category, String key, int defaultValue) {
        return get(category, key, 'I', Integer.toString(defaultValue));
    }

    /** A missing key is added with its default, which marks the file changed. */
    private Property get(String category, String key, char type, String defaultValue) {
        Map<String, Property> properties = category(category);
        Property property = properties.get(key);
        if (property == null) {
            property = new Property(this, type, defaultValue, defaultValue);
            properties.put(key, property);
            changed = true;
        }
        property.defaultValue = defaultValue;
        return property;
    }

    private Map<String, Property> category(String name) {
        Map<String, Property> properties = categories.get(name);
        if (properties == null) {
            properties = new LinkedHashMap<String, Property>();
            categories.put(name, properties);
        }
        return properties;
    }
}
