/*
 * Runs the client side of template sharing: a handshake with the server, a queue of incoming
 * offers, accept and decline replies, outgoing share requests, clipboard export and import, and
 * chat reports of server results. tick must be called regularly. It sends the first HELLO 700 ms
 * after a player appears, retries once after a timeout, expires offers, and resets everything once
 * mc.field_71439_g is null. The server's answer arrives through setServerSupported, and share
 * refuses to send until that has reported true. All state is static and carries no locking.
 */
package com.velredex.aimexpert.share;

import com.velredex.aimexpert.Reference;
import com.velredex.aimexpert.config.AimSettings;
import com.velredex.aimexpert.crosshair.CrosshairTemplate;
import com.velredex.aimexpert.crosshair.TemplateManager;
import com.velredex.aimexpert.i18n.Lang;
import com.velredex.aimexpert.net.PacketHandler;
import com.velredex.aimexpert.net.PacketHello;
import com.velredex.aimexpert.net.PacketShareOffer;
import com.velredex.aimexpert.net.PacketShareRequest;
import com.velredex.aimexpert.net.PacketShareResponse;
import com.velredex.aimexpert.net.PacketShareResult;
import com.velredex.aimexpert.util.ChatHelper;
import com.velredex.aimexpert.util.ClipboardHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.event.ClickEvent;
import net.minecraft.event.HoverEvent;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IChatComponent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Client-side share workflow.
 *
 * Sharing is only possible once the client HELLO has been acknowledged by the server.
 */
@SideOnly(Side.CLIENT)
public final class ShareManager {

    /**
     * A HELLO with no answer after 4000 ms is treated as lost, which clears helloPending so tick
     * may send the next attempt.
     */
    private static final long HELLO_TIMEOUT = 4000L;
    private static final long HELLO_DELAY = 700L;
    /**
     * This counts every HELLO per session, including the first. After two timeouts helloAcked
     * stays false and share reports share.unsupported.
     */
    private static final int MAX_HELLO_ATTEMPTS = 2;
    /**
     * 5 * 60 * 1000 = 300000 ms, so offers expire five minutes after they were received.
     */
    private static final long OFFER_LIFETIME = 5L * 60L * 1000L;

    /**
     * Insertion order is what makes getOldest return the earliest offer. Re-adding an existing id
     * replaces the value but keeps its original position.
     */
    private static final Map<Integer, PendingOffer> PENDING =
            new LinkedHashMap<Integer, PendingOffer>();

    private static boolean helloAcked = false;
    private static boolean helloPending = false;
    private static int helloAttempts = 0;
    private static long helloSentAt = 0L;
    /**
     * 0 means no session yet. tick sets it on the first tick with mc.field_71439_g present, and
     * reset returns it to 0.
     */
    private static long joinedAt = 0L;

    private ShareManager() {}

    public static void reset() {
        PENDING.clear();
        helloAcked = false;
        helloPending = false;
        helloAttempts = 0;
        helloSentAt = 0L;
        joinedAt = 0L;
    }

    public static void tick(Minecraft mc) {
        // State is wiped only when something is set, so idle ticks do no work.
        if (mc.field_71439_g == null) {
            if (joinedAt != 0L || !PENDING.isEmpty()) {
                reset();
            }
            return;
        }

        long now = System.currentTimeMillis();
        if (joinedAt == 0L) joinedAt = now;

        // At most one HELLO is outstanding. Trace: after joining at 0, the first HELLO goes out on
        // the first tick past 700 ms. With no reply, helloPending clears after 4700 ms and the
        // next tick sends attempt two. The send check runs before the timeout check, so the retry
        // comes one tick after the timeout.
        if (!helloAcked && !helloPending
                && helloAttempts < MAX_HELLO_ATTEMPTS
                && now - joinedAt > HELLO_DELAY) {
            helloPending = true;
            helloAttempts++;
            helloSentAt = now;
            PacketHandler.NETWORK.sendToServer(new PacketHello(Reference.VERSION));
        }

        if (helloPending && now - helloSentAt > HELLO_TIMEOUT) {
            helloPending = false;
        }

        // Iterator.remove avoids the ConcurrentModificationException that removing through the map
        // mid-iteration would throw.
        Iterator<Map.Entry<Integer, PendingOffer>> it = PENDING.entrySet().iterator();
        while (it.hasNext()) {
            if (now - it.next().getValue().getTime() > OFFER_LIFETIME) {
                it.remove();
            }
        }
    }

    /**
     * A false reply also clears helloPending, so tick may send another HELLO while helloAttempts
     * is below MAX_HELLO_ATTEMPTS.
     */
    public static void setServerSupported(boolean supported) {
        helloAcked = supported;
        helloPending = false;
    }

    public static boolean isServerReady() { return helloAcked; }
    public static boolean isHelloPending() { return helloPending; }

    /**
     * Returns a copy in insertion order, so callers can iterate while accept or tick change the
     * map.
     */
    public static List<PendingOffer> getPendingOffers() {
        return new ArrayList<PendingOffer>(PENDING.values());
    }

    public static int getPendingCount() {
        return PENDING.size();
    }

    public static void addOffer(PacketShareOffer message) {
        // Offers without JSON are dropped before anything is stored or shown.
        if (message == null || message.json == null || message.json.isEmpty()) return;

        // The timestamp is local receipt time, so expiry uses only this client's clock. An id that
        // is already pending is overwritten.
        PENDING.put(message.offerId, new PendingOffer(message.offerId, message.senderName,
                message.templateName, message.json, System.currentTimeMillis()));

        IChatComponent name = new ChatComponentText(message.senderName);
        name.func_150256_b().func_150238_a(EnumChatFormatting.AQUA);

        IChatComponent root = new ChatComponentText("");
        root.func_150257_a(name);
        root.func_150257_a(new ChatComponentText(Lang.get("share.offerText")));

        IChatComponent accept = new ChatComponentText(" [" + Lang.get("share.accept") + "]");
        accept.func_150256_b().func_150238_a(EnumChatFormatting.GREEN);
        // The buttons carry the offer id inside chat commands, so each click targets this offer
        // even after newer ones arrive.
        accept.func_150256_b().func_150241_a(new ClickEvent(ClickEvent.Action.RUN_COMMAND,
                "/aimexpert accept " + message.offerId));
        accept.func_150256_b().func_150209_a(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                new ChatComponentText(Lang.get("share.acceptHover"))));

        IChatComponent decline = new ChatComponentText(" [" + Lang.get("share.decline") + "]");
        decline.func_150256_b().func_150238_a(EnumChatFormatting.RED);
        decline.func_150256_b().func_150241_a(new ClickEvent(ClickEvent.Action.RUN_COMMAND,
                "/aimexpert decline " + message.offerId));
        decline.func_150256_b().func_150209_a(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                new ChatComponentText(Lang.get("share.declineHover"))));

        root.func_150257_a(accept);
        root.func_150257_a(decline);
        ChatHelper.send(root);
    }

    public static void accept(int offerId) {
        // Removing the offer before importing means a second click on the same button finds
        // nothing and reports share.gone.
        PendingOffer offer = PENDING.remove(offerId);
        if (offer == null) {
            ChatHelper.send(Lang.get("share.gone"));
            return;
        }

        CrosshairTemplate imported = TemplateManager.importJson(offer.getJson());
        if (imported == null) {
            ChatHelper.send(Lang.get("template.invalid"));
        } else {
            ChatHelper.send(Lang.get("share.accepted") + ": " + imported.getName());
        }
        PacketHandler.NETWORK.sendToServer(new PacketShareResponse(offerId, true));
    }

    public static void decline(int offerId) {
        PendingOffer offer = PENDING.remove(offerId);
        if (offer == null) {
            ChatHelper.send(Lang.get("share.gone"));
            return;
        }
        ChatHelper.send(Lang.get("share.declined") + ": " + offer.getTemplateName());
        PacketHandler.NETWORK.sendToServer(new PacketShareResponse(offerId, false));
    }

    public static void acceptOldest() {
        // Goes through accept by id, so removal, import and the server reply follow the same path
        // as a clicked button.
        PendingOffer offer = getOldest();
        if (offer == null) {
            ChatHelper.send(Lang.get("share.gone"));
            return;
        }
        accept(offer.getId());
    }

    /**
     * Picks the same offer as acceptOldest: the oldest.
     */
    public static void declineOldest() {
        PendingOffer offer = getOldest();
        if (offer == null) {
            ChatHelper.send(Lang.get("share.gone"));
            return;
        }
        decline(offer.getId());
    }

    public static PendingOffer getOldest() {
        Iterator<PendingOffer> it = PENDING.values().iterator();
        // Returns the first entry in insertion order, or null when nothing is pending. Offers past
        // OFFER_LIFETIME are gone only once tick has run.
        return it.hasNext() ? it.next() : null;
    }

    public static String formatOffer(PendingOffer offer) {
        if (offer == null) return "";
        return offer.getSender() + " - " + offer.getTemplateName();
    }

    /**
     * Returns {@code true} when the request was handed to the network layer. Actual delivery is
     * reported asynchronously by the server result packet.
     */
    public static boolean share(String templateName, String recipient) {
        Minecraft mc = Minecraft.func_71410_x();
        // The checks run in this order: a player exists, the template exists, then the handshake.
        // While a HELLO is outstanding the message is share.wait, otherwise share.unsupported.
        if (mc.field_71439_g == null) {
            ChatHelper.send(Lang.get("command.noServer"));
            return false;
        }
        if (TemplateManager.get(templateName) == null) {
            ChatHelper.send(Lang.get("command.unknownTemplate", templateName));
            return false;
        }
        if (!helloAcked) {
            ChatHelper.send(Lang.get(helloPending ? "share.wait" : "share.unsupported"));
            return false;
        }

        String json = buildShareJson(templateName);
        // A null JSON returns false without any chat message.
        if (json == null) return false;

        // The recipient is saved before sending, with null stored as an empty string, which is
        // also what the request carries.
        AimSettings.lastRecipient = recipient == null ? "" : recipient;
        AimSettings.save();

        PacketHandler.NETWORK.sendToServer(new PacketShareRequest(templateName, json,
                recipient == null ? "" : recipient));
        return true;
    }

    public static String buildShareJson(String templateName) {
        CrosshairTemplate template = TemplateManager.get(templateName);
        if (template == null) return null;

        CrosshairTemplate export = template.copy(templateName);
        // For the active template, size and opacity come from AimSettings, so the shared JSON
        // reflects the current settings rather than whatever the template holds.
        if (templateName.equals(TemplateManager.getActiveName())) {
            export.setSize(AimSettings.crosshairSize);
            export.setOpacity(AimSettings.crosshairOpacity);
        }
        return TemplateManager.toJson(export);
    }

    public static void copyJsonToClipboard(String templateName) {
        String json = buildShareJson(templateName);
        if (json == null) {
            ChatHelper.send(Lang.get("command.unknownTemplate", templateName));
            return;
        }
        try {
            ClipboardHelper.write(json);
            ChatHelper.send(Lang.get("template.copied"));
        } catch (Throwable ignored) {
            // Clipboard access can fail; report it instead of propagating.
            ChatHelper.send(Lang.get("template.copyFailed"));
        }
    }

    public static void importJsonFromClipboard() {
        String json = ClipboardHelper.read();
        // Clipboard text that is only whitespace counts as empty.
        if (json == null || json.trim().isEmpty()) {
            ChatHelper.send(Lang.get("template.clipboardEmpty"));
            return;
        }
        CrosshairTemplate imported = TemplateManager.importJson(json);
        if (imported == null) {
            ChatHelper.send(Lang.get("template.invalid"));
            return;
        }
        ChatHelper.send(Lang.get("template.imported", imported.getName()));
    }

    public static void onResult(PacketShareResult message) {
        if (message == null) return;
        // Result codes not listed fall through to default and show nothing.
        switch (message.result) {
            case PacketShareResult.SINGLE:
                // SINGLE names the one recipient, while ALL reports how many players were reached.
                ChatHelper.send(Lang.get("share.sent", message.templateName, message.name));
                break;
            case PacketShareResult.ALL:
                ChatHelper.send(Lang.get("share.sentAll", message.templateName,
                        Integer.toString(message.count)));
                break;
            case PacketShareResult.NO_RECIPIENT:
                ChatHelper.send(Lang.get("share.noRecipient"));
                break;
            case PacketShareResult.ACCEPTED:
                ChatHelper.send(Lang.get("share.acceptedBy", message.name, message.templateName));
                break;
            case PacketShareResult.DECLINED:
                ChatHelper.send(Lang.get("share.declinedBy", message.name, message.templateName));
                break;
            default:
                break;
        }
    }
}
