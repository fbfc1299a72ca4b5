/*
 * Relays crosshair templates between players on the server. handleRequest validates and parses the
 * JSON and picks either one named registered recipient or all registered players returned for the
 * sender's UUID. It then records a numbered offer, sends each recipient a PacketShareOffer and
 * reports a PacketShareResult back to the sender. handleResponse later consumes the offer by id
 * and tells the original sender whether it was accepted or declined. Offers live in a shared
 * concurrent map keyed by an atomic counter, and cleanup, run after each request, drops old
 * entries.
 */
package com.velredex.aimexpert.share;

import com.velredex.aimexpert.crosshair.CrosshairTemplate;
import com.velredex.aimexpert.crosshair.TemplateManager;
import com.velredex.aimexpert.net.PacketHandler;
import com.velredex.aimexpert.net.PacketShareOffer;
import com.velredex.aimexpert.net.PacketShareRequest;
import com.velredex.aimexpert.net.PacketShareResponse;
import com.velredex.aimexpert.net.PacketShareResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public final class ShareService {
    /**
     * Ten minutes in milliseconds: 10 × 60 × 1000 = 600000, compared against differences of
     * System.currentTimeMillis in cleanup.
     */
    private static final long OFFER_LIFETIME = 10L * 60L * 1000L;
    /**
     * Upper bound on the request JSON length in chars, checked before parsing.
     */
    private static final int MAX_JSON_LENGTH = 32768;
    private static final Map<Integer, Offer> OFFERS = new ConcurrentHashMap<Integer, Offer>();
    /**
     * Ids start at 1, and getAndIncrement gives each request its own id even when requests arrive
     * concurrently.
     */
    private static final AtomicInteger NEXT_OFFER_ID = new AtomicInteger(1);

    private ShareService() {
    }

    public static void handleRequest(EntityPlayerMP sender, PacketShareRequest message) {
        if (sender == null || message == null || message.json == null || message.json.isEmpty()) {
            return;
        }
        // Oversized payloads are dropped silently before fromJson runs, so the sender gets no
        // result packet.
        if (message.json.length() > MAX_JSON_LENGTH) {
            return;
        }
        CrosshairTemplate template = TemplateManager.fromJson(message.json);
        if (template == null) {
            return;
        }
        // A null or empty name in the message falls back to the parsed template's own name.
        String templateName = message.templateName == null || message.templateName.isEmpty()
                ? template.getName()
                : message.templateName;
        String requestedRecipient = message.recipient == null ? "" : message.recipient.trim();
        MinecraftServer server = sender.field_71133_b;
        List<EntityPlayerMP> recipients = new ArrayList<EntityPlayerMP>();

        // A null or whitespace-only recipient field trims to "" and means broadcast. A named
        // recipient is added only if found, not the sender, and registered. Otherwise the list
        // stays empty and NO_RECIPIENT is reported.
        if (!requestedRecipient.isEmpty()) {
            EntityPlayerMP recipient = ServerUserRegistry.findByName(server, requestedRecipient);
            if (recipient != null && recipient != sender && ServerUserRegistry.isRegistered(recipient)) {
                recipients.add(recipient);
            }
        } else {
            recipients.addAll(ServerUserRegistry.getRegisteredPlayers(server, sender.func_110124_au()));
        }

        if (recipients.isEmpty()) {
            send(sender, new PacketShareResult(PacketShareResult.NO_RECIPIENT, templateName, requestedRecipient, 0));
            return;
        }

        // One offer id covers every recipient of a broadcast. The offer is stored before any
        // packet goes out, so a quick response can already find it.
        int offerId = NEXT_OFFER_ID.getAndIncrement();
        OFFERS.put(offerId, new Offer(sender.func_110124_au(), templateName, System.currentTimeMillis()));
        for (EntityPlayerMP recipient : recipients) {
            PacketHandler.NETWORK.sendTo(new PacketShareOffer(offerId, sender.func_70005_c_(), templateName, message.json), recipient);
        }
        // With one recipient the result is SINGLE with that player's name. With three recipients,
        // for example, it is ALL with an empty name and a count of 3.
        if (recipients.size() == 1) {
            send(sender, new PacketShareResult(PacketShareResult.SINGLE, templateName, recipients.get(0).func_70005_c_(), 1));
        } else {
            send(sender, new PacketShareResult(PacketShareResult.ALL, templateName, "", recipients.size()));
        }
        // Expired offers are pruned only here, so an unanswered offer stays in the map until a
        // later request runs cleanup.
        cleanup();
    }

    public static void handleResponse(EntityPlayerMP player, PacketShareResponse response) {
        if (player == null || response == null) {
            return;
        }
        // remove makes the offer single-use: in a broadcast only the first response reaches the
        // sender, and later ones find null and are ignored. Age is not checked here, so an offer
        // older than OFFER_LIFETIME still counts if cleanup has not yet removed it.
        Offer offer = OFFERS.remove(response.offerId);
        if (offer == null) {
            return;
        }
        // If no player with the stored UUID is found, the response is dropped without notice.
        EntityPlayerMP sender = ServerUserRegistry.findByUUID(player.field_71133_b, offer.sender);
        if (sender != null && sender != player) {
            byte status = response.accepted ? PacketShareResult.ACCEPTED : PacketShareResult.DECLINED;
            send(sender, new PacketShareResult(status, offer.templateName, player.func_70005_c_(), 1));
        }
    }

    private static void send(EntityPlayerMP player, PacketShareResult result) {
        if (player != null) {
            PacketHandler.NETWORK.sendTo(result, player);
        }
    }

    private static void cleanup() {
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<Integer, Offer>> iterator = OFFERS.entrySet().iterator();
        while (iterator.hasNext()) {
            // An entry goes once strictly more than OFFER_LIFETIME ms have passed: created at 0,
            // it is kept at 600000 and removed at 600001. ConcurrentHashMap allows iterator
            // removal while other threads use the map.
            if (now - iterator.next().getValue().time > OFFER_LIFETIME) {
                iterator.remove();
            }
        }
    }

    /**
     * Pending share record: the sender's UUID, the name echoed in results, and the creation time
     * in ms used for expiry.
     */
    private static final class Offer {
        private final UUID sender;
        private final String templateName;
        private final long time;

        private Offer(UUID sender, String templateName, long time) {
            this.sender = sender;
            this.templateName = templateName;
            this.time = time;
        }
    }
}
