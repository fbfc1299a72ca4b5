/*
 * Constants for the mod id, display name, version, author and network channel name; the mod
 * annotation reads the first three.
 */
package com.velredex.aimexpert;

public final class Reference {
    public static final String MODID = "aimexpert";
    public static final String NAME = "AimExpert";
    public static final String VERSION = "1.0.1";
    public static final String AUTHOR = "ExampleAuthor";
    public static final String CHANNEL = "AIMEXPERT";

    private Reference() {}
}
