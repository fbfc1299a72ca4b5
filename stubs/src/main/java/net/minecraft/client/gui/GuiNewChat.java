/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.IChatComponent;

/** The chat: each line prints to standard output as plain text, click commands in brackets. */
public class GuiNewChat {
    /** Every line printed so far, as printed. */
    public final List<String> lines = new ArrayList<String>();

    /** Print a chat line. */
    public void func_146227_a(IChatComponent component) {
        // Prints instead of drawing; Minecraft's chat draws on screen and logs each line with a
        // [CHAT] prefix.
        StringBuilder out = new StringBuilder();
        flatten(component, out);
        String line = out.toString();
        synchronized (lines) {
            lines.add(line);
        }
        System.out.println(line);
        System.out.flush();
    }

    private static void flatten(IChatComponent component, StringBuilder out) {
        out.append(component.getText().replaceAll("\u00a7.", ""));
        if (component.func_150256_b().clickEvent != null) {
            out.append(" (").append(component.func_150256_b().clickEvent.getValue()).append(')');
        }
        for (IChatComponent child : component.getSiblings()) flatten(child, out);
    }
}
