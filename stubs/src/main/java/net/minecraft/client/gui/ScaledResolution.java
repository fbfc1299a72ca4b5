/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/** GUI scale: the largest factor that keeps at least 320x240 scaled units. */
public class ScaledResolution {
    private final int scaledWidth, scaledHeight, scaleFactor;

    public ScaledResolution(Minecraft mc) {
        // This stub always takes the largest factor that fits; the host's ScaledResolution also
        // caps it at the GUI Scale setting and lowers an odd factor when the Unicode font is
        // forced.
        int factor = 1;
        while (mc.field_71443_c / (factor + 1) >= 320 && mc.field_71440_d / (factor + 1) >= 240) factor++;
        scaleFactor = factor;
        scaledWidth = (mc.field_71443_c + factor - 1) / factor;
        scaledHeight = (mc.field_71440_d + factor - 1) / factor;
    }

    public int func_78326_a() {
        return scaledWidth;
    }

    public int func_78328_b() {
        return scaledHeight;
    }

    public int func_78325_e() {
        return scaleFactor;
    }
}
