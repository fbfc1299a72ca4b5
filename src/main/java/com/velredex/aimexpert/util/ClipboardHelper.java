/*
 * Client-only clipboard access that never throws. read tries LWJGL's Sys.getClipboard and falls
 * back to GuiScreen.func_146277_j. write goes through GuiScreen.func_146275_d, and every failure
 * becomes "" or a no-op.
 */
package com.velredex.aimexpert.util;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.Sys;

@SideOnly(Side.CLIENT)
public final class ClipboardHelper {
    private ClipboardHelper() {
    }

    public static String read() {
        try {
            String value = Sys.getClipboard();
            // A null or whitespace-only LWJGL result counts as a miss and triggers the fallback.
            // Non-blank text is returned untrimmed.
            if (value != null && !value.trim().isEmpty()) {
                return value;
            }
        } catch (Throwable ignored) {
        }

        try {
            String value = GuiScreen.func_146277_j();
            // A null fallback result becomes "", so callers always get a non-null string.
            return value == null ? "" : value;
        } catch (Throwable ignored) {
            return "";
        }
    }

    public static void write(String value) {
        String safe = value == null ? "" : value;
        try {
            GuiScreen.func_146275_d(safe);
        } catch (Throwable ignored) {
        }
    }
}
