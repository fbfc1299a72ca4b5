/*
 * Client-only helper that prints mod messages into the local chat display, prefixing each with the
 * mod name in gray brackets. The String overload wraps text in a ChatComponentText, turning null
 * into "", and delegates to the component overload.
 */
package com.velredex.aimexpert.util;

import com.velredex.aimexpert.Reference;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IChatComponent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public final class ChatHelper {
    /**
     * Ends with RESET so the appended message does not inherit the gray or aqua formatting.
     */
    private static final String PREFIX = EnumChatFormatting.DARK_GRAY + "[" + EnumChatFormatting.AQUA + Reference.NAME
            + EnumChatFormatting.DARK_GRAY + "] " + EnumChatFormatting.RESET;

    private ChatHelper() {
    }

    public static void send(String message) {
        send(new ChatComponentText(message == null ? "" : message));
    }

    public static void send(IChatComponent message) {
        Minecraft mc = Minecraft.func_71410_x();
        // Messages are dropped silently while field_71456_v is null or when the message is null.
        if (mc.field_71456_v == null || message == null) {
            return;
        }

        mc.field_71456_v.func_146158_b().func_146227_a(new ChatComponentText(PREFIX).func_150257_a(message));
    }
}
