/*
 * Shows a labelled integer between min and max on a track. The value is read through the getter on
 * each draw, and new values go out through the setter on press and drag. The pointer's x position
 * along the track maps linearly to a rounded value. A press over the widget starts a drag that
 * follows the pointer until release, even outside the widget.
 */
package com.velredex.aimexpert.gui.widget;

import com.velredex.aimexpert.gui.GuiTheme;
import com.velredex.aimexpert.render.RenderUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/** Integer slider: a label with the live value, and a draggable track. */
@SideOnly(Side.CLIENT)
public class SliderWidget extends Widget {

    private final Settings.IntGet getter;
    private final Settings.IntSet setter;
    private final int min;
    private final int max;
    private final String suffix;
    private boolean dragging;

    public SliderWidget(String label, Settings.IntGet getter, Settings.IntSet setter,
                        int min, int max, String suffix) {
        super(label);
        this.getter = getter;
        this.setter = setter;
        this.min = min;
        this.max = max;
        this.suffix = suffix == null ? "" : suffix;
    }

    @Override
    public int getHeight() {
        return 20;
    }

    @Override
    public void draw(int mouseX, int mouseY) {
        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        int value = getter.get();

        font.func_175065_a(text(), x + 2, y + 2, GuiTheme.TEXT, false);
        String valueText = value + suffix;
        font.func_175065_a(valueText, x + width - font.func_78256_a(valueText) - 2, y + 2, GuiTheme.TEXT_DIM, false);

        int trackY = y + 15;
        RenderUtils.roundedRect(x + 2, trackY, width - 4, 3.0F, 1.5F, GuiTheme.TRACK);
        // When max <= min the division would fail or run backwards, so the track shows empty
        // instead. Values from the getter that fall outside the range are pinned to the ends of
        // the track.
        float progress = max <= min ? 0.0F : (float) (value - min) / (max - min);
        progress = Math.max(0.0F, Math.min(1.0F, progress));
        int fillWidth = (int) ((width - 4) * progress);
        if (fillWidth > 0) {
            RenderUtils.roundedRect(x + 2, trackY, fillWidth, 3.0F, 1.5F, GuiTheme.TRACK_FILL);
        }
        // Centres the 4-pixel knob on the end of the fill.
        int knobX = x + 2 + fillWidth - 2;
        boolean active = dragging || isHovered(mouseX, mouseY);
        RenderUtils.roundedRect(knobX, trackY - 2, 4.0F, 7.0F, 2.0F, active ? GuiTheme.KNOB : GuiTheme.TRACK_FILL);
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        if (button == 0 && isHovered(mouseX, mouseY)) {
            dragging = true;
            updateValue(mouseX);
            return true;
        }
        return false;
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int button) {
        if (dragging) {
            updateValue(mouseX);
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int button) {
        dragging = false;
    }

    @Override
    public void mouseScrolled(int scroll) {
        // sliders ignore the wheel
    }

    private void updateValue(int mouseX) {
        // The track runs from x+2 to x+width-2, and Math.max guards widths of 4 or less. With x 0,
        // width 104, min 0 and max 10, a pointer at 52 gives (52-2)/100 = 0.5, so the value is 5.
        float progress = (float) (mouseX - (x + 2)) / Math.max(1, width - 4);
        progress = Math.max(0.0F, Math.min(1.0F, progress));
        // Because progress is clamped, the setter only receives values from min to max whenever
        // min <= max.
        int value = Math.round(min + progress * (max - min));
        setter.set(value);
    }
}
