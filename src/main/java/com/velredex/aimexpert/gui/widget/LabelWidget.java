/*
 * A non-interactive text row with a configurable height and colour. Its text comes from a Provider
 * called on every draw. The string constructors wrap the key in a Provider that resolves it
 * through Lang.get. The Provider constructor passes an empty label to the superclass and draws
 * whatever the provider returns.
 */
package com.velredex.aimexpert.gui.widget;

import com.velredex.aimexpert.gui.GuiTheme;
import com.velredex.aimexpert.i18n.Lang;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class LabelWidget
extends Widget {

    /**
     * Supplies the text at draw time, so it can change between frames; returning null or an empty
     * string skips drawing.
     */
    public static interface Provider {
        public String get();
    }

    private final Provider provider;
    private final int color;
    private final int height;

    public LabelWidget(String text) {
        // Defaults to the dim theme colour and an 11-pixel height.
        this(text, GuiTheme.TEXT_DIM, 11);
    }

    public LabelWidget(final String text, int color, int height) {
        super(text);
        this.provider = new Provider(){

            @Override
            public String get() {
                return Lang.get(text);
            }
        };
        this.color = color;
        this.height = height;
    }

    public LabelWidget(Provider provider, int color, int height) {
        super("");
        this.provider = provider;
        this.color = color;
        this.height = height;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public void draw(int mouseX, int mouseY) {
        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        String text = this.provider.get();
        if (text == null || text.isEmpty()) {
            return;
        }
        // Drawn 2 pixels in from the top-left corner, using the string returned for width minus 4.
        font.func_175065_a(font.func_78269_a(text, this.width - 4), this.x + 2, this.y + 2, this.color, false);
    }
}
