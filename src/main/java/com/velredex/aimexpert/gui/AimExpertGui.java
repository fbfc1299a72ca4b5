/*
 * Animated, scrollable settings window made of cards. The cards are built once on first init,
 * while panel geometry is recomputed on every init. Each frame measures and positions the cards
 * with eased scrolling and staggered entrance or exit offsets. It then draws them clipped to the
 * content area and records the widget under the cursor. Clicks, keys and the wheel are routed to
 * cards, to the hovered list, or to the single focused text field. Closing is two-step:
 * startClosing only flags it, and the screen is cleared once the exit animation ends. The close
 * hook then notifies the cards, saves settings and resets the blur.
 */
package com.velredex.aimexpert.gui;

import com.velredex.aimexpert.Reference;
import com.velredex.aimexpert.config.AimSettings;
import com.velredex.aimexpert.gui.widget.ListWidget;
import com.velredex.aimexpert.gui.widget.TextFieldWidget;
import com.velredex.aimexpert.gui.widget.Widget;
import com.velredex.aimexpert.i18n.Lang;
import com.velredex.aimexpert.proxy.ClientProxy;
import com.velredex.aimexpert.render.BlurRenderer;
import com.velredex.aimexpert.render.RenderUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Главное окно настроек AimExpert.
 *
 * <p>Контент разделён на {@link Card карточки}: название + блок виджетов.
 * Контент скроллится колесом мыши, карточки анимируются, фон размыт.
 */
@SideOnly(Side.CLIENT)
public class AimExpertGui extends GuiScreen {

    private static final int HEADER_HEIGHT = 28;
    private static final int CARD_GAP = 6;
    private static final int CLOSE_BUTTON_SIZE = 11;

    /**
     * Durations and staggers are in milliseconds. Opening delays each card by its index, and
     * closing delays in reverse order, so the last card leaves first.
     */
    private static final long OPEN_DURATION = 260L;
    private static final long CLOSE_DURATION = 220L;
    private static final long OPEN_STAGGER = 65L;
    private static final long CLOSE_STAGGER = 45L;

    /**
     * Filled only once, so widget state survives re-inits such as a window resize.
     */
    private final List<Card> cards = new ArrayList<>();

    /**
     * scroll is the drawn offset and targetScroll is where the wheel wants it. Both are in pixels
     * and clamped to [0, maxScroll] during layout.
     */
    private double scroll;
    private double targetScroll;
    private long openTime;
    private long closeTime;
    private boolean closing;
    private float closeProgress;

    // Геометрия окна (пересчитывается в func_73866_w_).
    private int panelX, panelY, panelWidth, panelHeight;
    private int contentTop, contentViewHeight, contentHeight, maxScroll;

    private Widget focusedWidget;
    private Widget hoveredWidget;

    @Override
    public void func_73866_w_() {
        // The empty check keeps a re-init from rebuilding the cards or restarting the open
        // animation.
        if (cards.isEmpty()) {
            cards.addAll(CardBuilder.build());
            openTime = System.currentTimeMillis();
        }

        // Компактное окно по центру экрана.
        panelWidth = Math.max(160, Math.min(268, field_146294_l - 20));
        panelHeight = Math.max(120, Math.min(250, field_146295_m - 16));
        panelX = (field_146294_l - panelWidth) / 2;
        panelY = (field_146295_m - panelHeight) / 2;
        contentTop = panelY + HEADER_HEIGHT;
        // The content area is the panel minus the header and an 8 px bottom margin, and is never
        // under 20 px.
        contentViewHeight = Math.max(20, panelHeight - HEADER_HEIGHT - 8);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        long now = System.currentTimeMillis();
        if (closing) {
            // closeProgress runs 0..1 over the staggered exits of all cards. At 1 the screen is set
            // to null and nothing more is drawn this frame.
            long closeSpan = closeDuration() + (AimSettings.animationsEnabled ? (cards.size() - 1) * CLOSE_STAGGER : 0L);
            // With 4 cards and animations on, the span is 220 + 3 * 45 = 355 ms. With animations
            // off the span is 1 ms, so the screen clears on the next frame.
            closeProgress = Math.min(1.0f, (now - closeTime) / (float) closeSpan);
            if (closeProgress >= 1.0f) {
                field_146297_k.func_147108_a(null);
                return;
            }
        }

        // Размытый фон.
        BlurRenderer.composite();

        // Затемняющая подложка на весь экран.
        RenderUtils.rect(0, 0, field_146294_l, field_146295_m, GuiTheme.OVERLAY);

        // Само окно.
        RenderUtils.roundedRect(panelX, panelY, panelWidth, panelHeight, 6, GuiTheme.PANEL_TOP, GuiTheme.PANEL_BOTTOM);
        RenderUtils.roundedOutline(panelX, panelY, panelWidth, panelHeight, 6, 1, GuiTheme.PANEL_BORDER);

        layoutCards(now);

        // Контент — прокручиваемая область со scissor.
        RenderUtils.startScissor(panelX + 1, contentTop, panelWidth - 2, contentViewHeight);
        // Recomputed every frame. The first visible card that has a widget under the cursor wins.
        hoveredWidget = null;
        for (Card card : cards) {
            // Cards entirely above or below the view are neither drawn nor hover-tested.
            if (card.getY() + card.getHeight() < contentTop
                    || card.getY() > contentTop + contentViewHeight) continue;
            card.draw(mouseX, mouseY);
            if (hoveredWidget == null) {
                hoveredWidget = card.findHovered(mouseX, mouseY);
            }
        }
        RenderUtils.endScissor();

        drawHeader(mouseX, mouseY);
        drawScrollbar();
        drawFooter();
    }

    /**
     * Two passes: the first measures every card for its height and the total content height, and
     * the second assigns screen positions.
     */
    private void layoutCards(long now) {
        int cardWidth = panelWidth - 12;
        int total = 0;
        for (Card card : cards) {
            card.measure(cardWidth);
            total += card.getHeight() + CARD_GAP;
        }
        // The total carries one trailing gap, which is removed here. An empty card list gives
        // max(0, -6) = 0.
        contentHeight = Math.max(0, total - CARD_GAP);
        maxScroll = Math.max(0, contentHeight - contentViewHeight);
        // The target is re-clamped every frame because measured heights and view size are
        // recomputed each time.
        targetScroll = Math.max(0.0, Math.min(targetScroll, maxScroll));
        if (AimSettings.animationsEnabled) {
            // Each frame covers 35% of the remaining distance, for example 0 toward 100 gives 35,
            // then 57.75. Within 0.4 px it snaps to the target so the value settles exactly.
            scroll += (targetScroll - scroll) * 0.35;
            if (Math.abs(targetScroll - scroll) < 0.4) scroll = targetScroll;
        } else {
            scroll = targetScroll;
        }

        int baseY = contentTop - (int) Math.round(scroll);
        for (int i = 0; i < cards.size(); i++) {
            Card card = cards.get(i);
            float ease = easingFor(i, now);
            // Shifting a card up by this amount puts its bottom 14 px above contentTop: y = baseY
            // - (baseY - contentTop) - h - 14. When the content is scrolled past the top, the
            // max(0, ...) term drops out and the card still lands above its own slot.
            int entranceOffset = Math.max(0, baseY - contentTop) + card.getHeight() + 14;
            // Opening moves the offset from -entranceOffset to 0 as ease goes 0 to 1. Closing
            // moves it from 0 to -entranceOffset, so cards slide up and out.
            int offset = closing ? -(int) (ease * entranceOffset) : -(int) ((1.0f - ease) * entranceOffset);
            card.layout(panelX + 6, baseY + offset);
            baseY += card.getHeight() + CARD_GAP;
        }
    }

    /**
     * Returns progress in [0, 1]. Closing uses a quadratic ease-in starting from the last card.
     * Opening uses a cubic ease-out, for example card 2 at openTime + 260: p = 0.5, so the result
     * is 1 - 0.125 = 0.875.
     */
    private float easingFor(int index, long now) {
        if (closing) {
            // With animations off, 1 means fully gone while closing and fully placed while
            // opening.
            if (!AimSettings.animationsEnabled) return 1.0f;
            long start = closeTime + (cards.size() - 1 - index) * CLOSE_STAGGER;
            float p = Math.max(0.0f, Math.min(1.0f, (now - start) / (float) closeDuration()));
            return p * p;
        }

        if (!AimSettings.animationsEnabled) return 1.0f;

        long start = openTime + index * OPEN_STAGGER;
        float p = Math.max(0.0f, Math.min(1.0f, (now - start) / (float) OPEN_DURATION));
        float inv = 1.0f - p;
        return 1.0f - (inv * inv * inv);
    }

    private void drawHeader(int mouseX, int mouseY) {
        FontRenderer fr = field_146289_q;
        fr.func_175065_a(Reference.NAME, panelX + 12, panelY + 8, GuiTheme.TITLE, true);
        fr.func_175065_a("v" + Reference.VERSION, panelX + 16 + fr.func_78256_a(Reference.NAME), panelY + 8, GuiTheme.TEXT_DIM, false);

        int closeX = closeButtonX(), closeY = closeButtonY();
        // The hit box is 15x15 starting 2 px before the 11 px button, so it is slightly larger.
        // The click handler uses the same box.
        boolean hovered = isInside(mouseX, mouseY, closeX - 2, closeY - 2, 15, 15);
        RenderUtils.roundedRect(closeX, closeY, CLOSE_BUTTON_SIZE, CLOSE_BUTTON_SIZE, 3,
                hovered ? 0x80FFFFFF : 0x33FFFFFF);
        fr.func_175065_a("x", closeX + 3, closeY + 2, hovered ? 0xFF151515 : GuiTheme.TEXT, false);

        RenderUtils.rect(panelX, panelY + HEADER_HEIGHT - 1, panelWidth, 1, 0x1AFFFFFF);
    }

    private void drawScrollbar() {
        // No scrollbar is drawn when the content fits.
        if (maxScroll <= 0) return;
        int trackX = panelX + panelWidth - 5;
        int trackY = contentTop + 2, trackH = contentViewHeight - 4;
        RenderUtils.roundedRect(trackX, trackY, 2, trackH, 1, GuiTheme.SCROLL_TRACK);
        // The bar length follows the visible share of the content, with a minimum of 12. For view
        // 214, content 428 and track 210, the bar is 105. It travels the remaining track in
        // proportion to scroll / maxScroll.
        float viewRatio = contentViewHeight / (float) Math.max(1, contentHeight);
        int barH = Math.max(12, (int) (trackH * viewRatio));
        int barY = trackY + (int) ((trackH - barH) * (scroll / Math.max(1.0, maxScroll)));
        RenderUtils.roundedRect(trackX, barY, 2, barH, 1, GuiTheme.SCROLL_BAR);
    }

    private void drawFooter() {
        FontRenderer fr = field_146289_q;
        String hint = Lang.get("gui.hint.close");
        // The hint is centred horizontally, 5 px below the panel.
        fr.func_175065_a(hint, (field_146294_l - fr.func_78256_a(hint)) / 2, panelY + panelHeight + 5, GuiTheme.TEXT_DIM,
                false);
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // Input is ignored once closing has started.
        if (closing) return;

        if (isInside(mouseX, mouseY, closeButtonX() - 2, closeButtonY() - 2, 15, 15)) {
            startClosing();
            return;
        }

        // A click anywhere outside the panel closes the screen.
        if (mouseX < panelX || mouseX > panelX + panelWidth
                || mouseY < panelY || mouseY > panelY + panelHeight) {
            startClosing();
            return;
        }

        // Clicks in the header or bottom margin stop here, so widgets clipped out of view cannot
        // be clicked.
        if (mouseY < contentTop || mouseY > contentTop + contentViewHeight) return;
        for (Card card : cards) {
            // A card returns true for any click inside its bounds, so the first card under the
            // cursor consumes it. Clicking the card background finds no widget and clears focus.
            if (card.mouseClicked(mouseX, mouseY, mouseButton)) {
                setFocus(card.findHovered(mouseX, mouseY));
                return;
            }
        }
        // A click inside the content area that hits no card drops focus and falls through to the
        // base handling.
        setFocus(null);
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
        // Releases and drags go to every card and widget whatever the cursor position, and each
        // widget decides whether they apply.
        for (Card card : cards) card.mouseReleased(mouseX, mouseY, state);
        super.func_146286_b(mouseX, mouseY, state);
    }

    @Override
    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        for (Card card : cards) card.mouseDragged(mouseX, mouseY, clickedMouseButton);
        super.func_146273_a(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
    }

    @Override
    public void func_146274_d() throws IOException {
        // The base handler runs first so its mouse processing still happens.
        super.func_146274_d();
        int dWheel = Mouse.getEventDWheel();
        if (dWheel == 0 || closing) return;

        // Integer division gives 0 steps for deltas under 120 in magnitude. Positive steps lower
        // targetScroll by 22 px each, moving toward the top.
        int steps = dWheel / 120;
        // Only a list scrolls itself; over any other widget the wheel scrolls the page.
        if (hoveredWidget instanceof ListWidget) {
            hoveredWidget.mouseScrolled(steps);
            hoveredWidget = null;
            return;
        }

        targetScroll = Math.max(0.0, Math.min(targetScroll - steps * 22.0, maxScroll));
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // Escape, and the open hotkey while no text field has focus (so its letter can be typed),
        // close through the animation instead of removing the screen at once.
        if (keyCode == Keyboard.KEY_ESCAPE || (focusedWidget == null
                && ClientProxy.keyOpenGui != null && keyCode == ClientProxy.keyOpenGui.func_151463_i())) {
            startClosing();
            return;
        }
        // The focused field sees keys first. If it consumes one, the base handling is skipped.
        if (focusedWidget != null && focusedWidget.keyTyped(typedChar, keyCode)) return;
        super.func_73869_a(typedChar, keyCode);
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        for (Card card : cards) card.update();
    }

    @Override
    public void func_146281_b() {
        // This runs whenever the screen is removed, including at the end of the close animation,
        // so settings are saved on every close.
        for (Card card : cards) card.onClosed();
        AimSettings.save();
        BlurRenderer.reset();
        setFocus(null);
    }

    private void startClosing() {
        // Repeated calls keep the first closeTime, so the animation does not restart.
        if (closing) return;
        closing = true;
        closeTime = System.currentTimeMillis();
        setFocus(null);
    }

    private long closeDuration() {
        // 1 ms instead of 0 keeps the progress divisions from dividing by zero.
        return AimSettings.animationsEnabled ? CLOSE_DURATION : 1L;
    }

    private void setFocus(Widget widget) {
        // Only a text field can hold focus; any other widget, or null, resolves to null. The
        // previous field is unfocused before the switch.
        Widget next = widget instanceof TextFieldWidget ? widget : null;
        if (next == focusedWidget) return;

        if (focusedWidget instanceof TextFieldWidget) {
            ((TextFieldWidget) focusedWidget).setFocused(false);
        }
        focusedWidget = next;
    }

    private int closeButtonX() {
        // The close button is inset 8 px from the panel's right edge.
        return panelX + panelWidth - CLOSE_BUTTON_SIZE - 8;
    }

    private int closeButtonY() {
        return panelY + 8;
    }

    private boolean isInside(int mouseX, int mouseY, int x, int y, int w, int h) {
        return mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h;
    }
}
