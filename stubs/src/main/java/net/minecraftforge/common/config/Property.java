/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraftforge.common.config;

/** One key of a settings file; its type is S (text), B (true/false) or I (whole number). */
public class Property {
    final char type;
    private String value;
    String defaultValue;
    private final Configuration owner;

    Property(Configuration owner, char type, String value, String defaultValue) {
        this.owner = owner;
        this.type = type;
        this.value = value;
        this.defaultValue = defaultValue;
    }

    public String getString() {
        return value;
    }

    /** A value that is not true or false reads as the default. */
    public boolean getBoolean() {
        if ("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value)) return Boolean.parseBoolean(value);
        return Boolean.parseBoolean(defaultValue);
    }

    /** A value that is not a whole number reads as the default. */
    public int getInt() {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return Integer.parseInt(defaultValue);
        }
    }

    public void set(String value) {
        this.value = value;
        owner.changed = true;
    }

    public void set(boolean value) {
        set(Boolean.toString(value));
    }

    public void set(int value) {
        set(Integer.toString(value));
    }
}
