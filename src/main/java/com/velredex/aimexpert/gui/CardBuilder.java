/*
 * Builds the seven cards of the client settings screen, each a list of widgets wired to the static
 * fields of AimSettings or to the template and share helpers through getter and setter lambdas.
 * build calls one private builder per card in a fixed order, so the list order is the card order.
 * Widgets read through suppliers rather than copied values, so each read sees the current setting,
 * and their setters write straight into AimSettings or call its setter methods. The drawing,
 * template and share cards also keep local widgets, such as a name field or the pattern board, and
 * their buttons read those widgets when clicked.
 */
package com.velredex.aimexpert.gui;

import com.velredex.aimexpert.Reference;
import com.velredex.aimexpert.config.AimSettings;
import com.velredex.aimexpert.crosshair.CrosshairState;
import com.velredex.aimexpert.crosshair.CrosshairType;
import com.velredex.aimexpert.crosshair.TemplateManager;
import com.velredex.aimexpert.gui.widget.ButtonWidget;
import com.velredex.aimexpert.gui.widget.ChoiceWidget;
import com.velredex.aimexpert.gui.widget.ColorRowWidget;
import com.velredex.aimexpert.gui.widget.CrosshairRowWidget;
import com.velredex.aimexpert.gui.widget.LabelWidget;
import com.velredex.aimexpert.gui.widget.ListWidget;
import com.velredex.aimexpert.gui.widget.PatternBoardWidget;
import com.velredex.aimexpert.gui.widget.RowWidget;
import com.velredex.aimexpert.gui.widget.SliderWidget;
import com.velredex.aimexpert.gui.widget.TextFieldWidget;
import com.velredex.aimexpert.gui.widget.ToggleWidget;
import com.velredex.aimexpert.i18n.Lang;
import com.velredex.aimexpert.proxy.ClientProxy;
import com.velredex.aimexpert.share.PendingOffer;
import com.velredex.aimexpert.share.ShareManager;
import com.velredex.aimexpert.util.ChatHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;

/** Declares every card of the settings UI from the shared settings store. */
@SideOnly(Side.CLIENT)
public final class CardBuilder {

    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private CardBuilder() {
    }

    /**
     * Returns a new list on each call, so every screen gets fresh widget instances and fresh local
     * state such as the drawing board. The order is general, crosshair, gradient, drawing,
     * dynamic, template, then share.
     */
    public static List<Card> build() {
        List<Card> cards = new ArrayList<Card>();
        cards.add(buildGeneral());
        cards.add(buildCrosshair());
        cards.add(buildGradient());
        cards.add(buildDrawing());
        cards.add(buildDynamic());
        cards.add(buildTemplate());
        cards.add(buildShare());
        return cards;
    }

    private static Card buildGeneral() {
        Card card = new Card("card.general");
        // Index 0 is English and index 1 is Chinese. The getter maps Lang.isChinese to that same
        // index so the widget shows the active language.
        card.add(new ChoiceWidget("gui.lang", new String[]{"EN", "\u4e2d\u6587"},
                () -> Lang.isChinese() ? 1 : 0,
                index -> {
                    // Stores the choice in settings first and then switches Lang, so any label
                    // resolved afterwards uses the new language.
                    AimSettings.language = index == 1 ? Lang.ZH_CN : Lang.EN_US;
                    Lang.setLanguage(AimSettings.language);
                }));
        card.add(new ToggleWidget("general.blur", () -> AimSettings.blurEnabled,
                value -> AimSettings.blurEnabled = value));
        // Slider from 1 to 6 with an empty unit suffix.
        card.add(new SliderWidget("general.blurStrength", () -> AimSettings.blurStrength,
                value -> AimSettings.blurStrength = value, 1, 6, ""));
        card.add(new ToggleWidget("general.animations", () -> AimSettings.animationsEnabled,
                value -> AimSettings.animationsEnabled = value));
        // The label text comes from a supplier, so the hint follows key rebinding. When the key
        // binding is null, it shows "M" instead of asking LWJGL Keyboard for the name of the bound
        // key code.
        card.add(new LabelWidget(() -> Lang.get("general.keyHint",
                ClientProxy.keyOpenGui == null ? "M"
                        : Keyboard.getKeyName(ClientProxy.keyOpenGui.func_151463_i())), GuiTheme.TEXT_DIM, 11));
        card.add(new LabelWidget(() -> Lang.get("general.about", Reference.VERSION, "Northwind"),
                GuiTheme.TEXT_DIM, 11));
        return card;
    }

    private static Card buildCrosshair() {
        Card card = new Card("card.crosshair");
        card.add(new ToggleWidget("crosshair.useCustom", () -> AimSettings.useCustomCrosshair,
                value -> AimSettings.useCustomCrosshair = value));
        card.add(new ToggleWidget("crosshair.hide", () -> AimSettings.hideCrosshair,
                value -> AimSettings.hideCrosshair = value));
        // The outline is written through setCrosshairOutline rather than a plain field write,
        // unlike the toggles around it.
        card.add(new ToggleWidget("crosshair.outline", () -> AimSettings.crosshairOutline,
                value -> AimSettings.setCrosshairOutline(value)));
        card.add(new LabelWidget("crosshair.outlineHint"));
        card.add(new SliderWidget("crosshair.size", () -> AimSettings.crosshairSize,
                value -> AimSettings.crosshairSize = value, 30, 400, "%"));
        card.add(new SliderWidget("crosshair.opacity", () -> AimSettings.crosshairOpacity,
                value -> AimSettings.crosshairOpacity = value, 10, 100, "%"));
        card.add(new SliderWidget("crosshair.range", () -> AimSettings.crosshairRange,
                value -> AimSettings.crosshairRange = value, 3, 32, "m"));
        // Index 0 is hostile, 1 is friendly and 2 is ignore. getPlayerMode and setPlayerMode must
        // use the same numbering.
        card.add(new ChoiceWidget("crosshair.players",
                new String[]{"crosshair.playersHostile", "crosshair.playersFriendly",
                        "crosshair.playersIgnore"},
                AimSettings::getPlayerMode,
                AimSettings::setPlayerMode));
        // Adds one row per CrosshairType constant, in declaration order, so a new type gets a row
        // without any change here.
        for (CrosshairType type : CrosshairType.values()) {
            card.add(CrosshairRowWidget.create(type));
        }
        card.add(new LabelWidget("crosshair.patternHint"));
        return card;
    }

    private static Card buildGradient() {
        Card card = new Card("card.gradient");
        card.add(new ToggleWidget("gradient.enabled", () -> AimSettings.gradientEnabled,
                AimSettings::setGradientEnabled));
        card.add(new ColorRowWidget("gradient.colorA", () -> AimSettings.gradientColorA,
                value -> AimSettings.gradientColorA = value));
        card.add(new ColorRowWidget("gradient.colorB", () -> AimSettings.gradientColorB,
                value -> AimSettings.gradientColorB = value));
        card.add(new LabelWidget("gradient.direction"));
        // The label key is empty because the LabelWidget above titles this choice. The direction
        // is stored as the raw index, in the order of the six keys, from 0 for lr up to 5 for in.
        card.add(new ChoiceWidget("", new String[]{"gradient.dir.lr", "gradient.dir.rl",
                "gradient.dir.tb", "gradient.dir.bt", "gradient.dir.out", "gradient.dir.in"},
                () -> AimSettings.gradientDirection, index -> AimSettings.gradientDirection = index, 36));
        card.add(new SliderWidget("gradient.speed", () -> AimSettings.gradientSpeed,
                value -> AimSettings.gradientSpeed = value, 0, 100, "%"));
        card.add(new LabelWidget("gradient.hint"));
        return card;
    }

    private static Card buildDrawing() {
        Card card = new Card("card.draw");
        // The board and the selected type exist only inside this card's lambdas. A one-element
        // array is used because a captured local must be effectively final, yet the setter has to
        // reassign the selection.
        PatternBoardWidget board = new PatternBoardWidget("draw.board");
        CrosshairType[] selected = {CrosshairType.NORMAL};

        // The five labels must stay in CrosshairType declaration order, because the getter returns
        // ordinal and the setter indexes values(). For example, picking the fourth label,
        // draw.type.fov, gives index 3 and selects values()[3].
        card.add(new ChoiceWidget("draw.type", new String[]{"draw.type.normal", "draw.type.friendly",
                "draw.type.hostile", "draw.type.fov", "draw.type.attack"},
                () -> selected[0].ordinal(),
                index -> {
                    selected[0] = CrosshairType.values()[index];
                    // The board is switched right after the local copy changes, so the two stay in
                    // step.
                    board.setType(selected[0]);
                }));
        // Size runs from 5 to 21 and is read from and written to the board itself, not to
        // AimSettings.
        card.add(new SliderWidget("draw.size", board::getSize, board::setSize, 5, 21, ""));
        card.add(new ToggleWidget("draw.mirror", board::isMirror, board::setMirror));
        card.add(board);
        card.add(new LabelWidget("draw.hint"));
        card.add(new RowWidget(new ButtonWidget("draw.clear", board::clear),
                                new ButtonWidget("draw.invert", board::invert)));
        card.add(new RowWidget(
                new ButtonWidget("draw.copy", () -> {
                    board.copyShape();
                    ChatHelper.send(Lang.get("draw.copied"));
                }),
                new ButtonWidget("draw.paste", () -> {
                    if (!board.pasteShape()) {
                        ChatHelper.send(Lang.get("draw.nothing"));
                    }
                })));
        // Starts from the shared templateName and writes edits back to it; the template card
        // builds a second field on the same setting.
        TextFieldWidget nameField = new TextFieldWidget("draw.name", AimSettings.templateName, 24,
                value -> AimSettings.templateName = value);
        card.add(nameField);
        // Refuses to save when the board has no dots. Otherwise it saves under the typed name,
        // then puts the name returned by saveDrawing into the field and reports that same name in
        // chat.
        card.add(new ButtonWidget("draw.save", () -> {
            if (!board.hasDots()) {
                ChatHelper.send(Lang.get("draw.empty"));
                return;
            }
            String saved = TemplateManager.saveDrawing(nameField.getText());
            nameField.setText(saved);
            ChatHelper.send(Lang.get("draw.saved", saved));
        }, true));
        return card;
    }

    private static Card buildDynamic() {
        Card card = new Card("card.dynamic");
        card.add(new ToggleWidget("dynamic.enabled", () -> AimSettings.dynamicEnabled,
                value -> AimSettings.dynamicEnabled = value));
        card.add(new ToggleWidget("dynamic.fov", () -> AimSettings.dynamicFov,
                value -> AimSettings.dynamicFov = value));
        card.add(new ToggleWidget("dynamic.attack", () -> AimSettings.dynamicAttack,
                value -> AimSettings.dynamicAttack = value));
        card.add(new ToggleWidget("dynamic.breathing", () -> AimSettings.attackBreathing,
                value -> AimSettings.attackBreathing = value));
        card.add(new SliderWidget("dynamic.breathingAmount", () -> AimSettings.attackBreathingAmount,
                value -> AimSettings.attackBreathingAmount = value, 10, 100, "%"));
        card.add(new SliderWidget("dynamic.amount", () -> AimSettings.dynamicAmount,
                value -> AimSettings.dynamicAmount = value, 100, 300, "%"));
        card.add(new SliderWidget("dynamic.speed", () -> AimSettings.dynamicSpeed,
                value -> AimSettings.dynamicSpeed = value, 5, 100, "%"));
        card.add(new ToggleWidget("dynamic.switch", () -> AimSettings.switchAnimation,
                value -> AimSettings.switchAnimation = value));
        card.add(new SliderWidget("dynamic.duration", () -> AimSettings.switchDuration,
                value -> AimSettings.switchDuration = value, 60, 800, "ms"));
        card.add(new ChoiceWidget("dynamic.direction",
                new String[]{"dynamic.smallToLarge", "dynamic.largeToSmall"},
                () -> AimSettings.switchSmallToLarge ? 0 : 1,
                index -> AimSettings.switchSmallToLarge = index == 0));
        // Live status line showing the current crosshair type's display name and its scale to two
        // decimals. For example, a scale of 1.5 shows as 1.50, using the default locale's format.
        card.add(new LabelWidget(() -> Lang.get("dynamic.status",
                CrosshairState.getType().getDisplayName(),
                String.format("%.2f", CrosshairState.getScale())), GuiTheme.TEXT_DIM, 11));
        return card;
    }

    private static Card buildTemplate() {
        Card card = new Card("card.template");
        TextFieldWidget nameField = new TextFieldWidget("template.name", AimSettings.templateName, 24,
                value -> AimSettings.templateName = value);
        card.add(nameField);
        // Clicking any list item with any button copies that item's text into the name field.
        card.add(new ListWidget("template.list", TemplateManager::getNames,
                (item, button) -> nameField.setText(item), nameField::getText, 4));
        // apply returns false when it cannot apply the name, and that case is reported as not
        // found.
        card.add(new ButtonWidget("template.load", () -> {
            String name = nameField.getText();
            if (!TemplateManager.apply(name)) {
                ChatHelper.send(Lang.get("template.notFound", name));
            } else {
                ChatHelper.send(Lang.get("template.loaded", name));
            }
        }));
        // Checks run in order: a null or blank name, then the local built-in name, then the save
        // itself. When save returns false, nothing is printed here.
        card.add(new ButtonWidget("template.save", () -> {
            String name = nameField.getText();
            if (name == null || name.trim().isEmpty()) {
                ChatHelper.send(Lang.get("template.emptyName"));
            } else if (TemplateManager.isLocal(name)) {
                ChatHelper.send(Lang.get("template.builtin"));
            } else if (TemplateManager.save(name)) {
                nameField.setText(name);
                ChatHelper.send(Lang.get("template.saved", name));
            }
        }));
        // The local built-in template is refused. A false result from delete is reported as not
        // found.
        card.add(new ButtonWidget("template.delete", () -> {
            String name = nameField.getText();
            if (TemplateManager.isLocal(name)) {
                ChatHelper.send(Lang.get("template.deletedBuiltin"));
            } else if (TemplateManager.delete(name)) {
                ChatHelper.send(Lang.get("template.deleted", name));
            } else {
                ChatHelper.send(Lang.get("template.notFound", name));
            }
        }));
        card.add(new ButtonWidget("template.export",
                () -> ShareManager.copyJsonToClipboard(nameField.getText())));
        card.add(new ButtonWidget("template.import", ShareManager::importJsonFromClipboard));
        // Applies the LOCAL template and shows its name in the field, without a chat message and
        // ignoring the result of apply.
        card.add(new ButtonWidget("template.reset", () -> {
            TemplateManager.apply(TemplateManager.LOCAL);
            nameField.setText(TemplateManager.LOCAL);
        }));
        return card;
    }

    private static Card buildShare() {
        Card card = new Card("card.share");
        TextFieldWidget recipientField = new TextFieldWidget("share.recipient", AimSettings.lastRecipient,
                16, value -> AimSettings.lastRecipient = value);
        card.add(recipientField);
        // Both buttons share the active template. This one sends to the typed recipient, while the
        // next passes an empty recipient.
        card.add(new ButtonWidget("share.send",
                () -> ShareManager.share(TemplateManager.getActiveName(), recipientField.getText()), true));
        card.add(new ButtonWidget("share.sendAll",
                () -> ShareManager.share(TemplateManager.getActiveName(), "")));
        card.add(new LabelWidget("share.hint1"));
        card.add(new LabelWidget("share.hint2"));
        // The status checks for a ready server first, then for a pending hello, and otherwise
        // shows unsupported. It is rebuilt by the supplier, so the pending count stays current.
        card.add(new LabelWidget(() -> {
            String state;
            if (ShareManager.isServerReady()) {
                state = Lang.get("share.statusReady");
            } else if (ShareManager.isHelloPending()) {
                state = Lang.get("share.statusPending");
            } else {
                state = Lang.get("share.statusUnsupported");
            }
            return Lang.get("share.status", state) + "   "
                    + Lang.get("share.pending", Integer.toString(ShareManager.getPendingCount()));
        }, GuiTheme.TEXT_DIM, 11));
        // Offers are listed by their formatted text. The click handler finds the offer again by
        // comparing that text, so two offers that format alike resolve to whichever comes first.
        card.add(new ListWidget("share.offers", () -> {
            List<String> items = new ArrayList<String>();
            for (PendingOffer offer : ShareManager.getPendingOffers()) {
                items.add(ShareManager.formatOffer(offer));
            }
            return items;
        }, (item, button) -> {
            // Re-reads the pending offers at click time. Button 1 declines, any other button
            // accepts, and a click matching no offer does nothing.
            for (PendingOffer offer : ShareManager.getPendingOffers()) {
                if (ShareManager.formatOffer(offer).equals(item)) {
                    if (button == 1) {
                        ShareManager.decline(offer.getId());
                    } else {
                        ShareManager.accept(offer.getId());
                    }
                    return;
                }
            }
        }, () -> null, 3));
        // These buttons act on the oldest pending offer, without a list selection.
        card.add(new ButtonWidget("share.accept", ShareManager::acceptOldest));
        card.add(new ButtonWidget("share.decline", ShareManager::declineOldest));
        return card;
    }
}
