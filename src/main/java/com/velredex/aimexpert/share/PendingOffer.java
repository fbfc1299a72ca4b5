/*
 * Holds one incoming share offer as five final values with getters and no behaviour: the offer id,
 * the sender and template name shown in chat, the template JSON, and a millisecond timestamp.
 */
package com.velredex.aimexpert.share;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public final class PendingOffer {

    private final int id;
    private final String sender;
    private final String templateName;
    private final String json;
    /**
     * ShareManager.addOffer sets this from System.currentTimeMillis, and tick compares it with
     * OFFER_LIFETIME to expire the offer.
     */
    private final long time;

    public PendingOffer(int id, String sender, String templateName, String json, long time) {
        this.id = id;
        this.sender = sender;
        this.templateName = templateName;
        this.json = json;
        this.time = time;
    }

    public int getId() { return id; }
    public String getSender() { return sender; }
    public String getTemplateName() { return templateName; }
    public String getJson() { return json; }
    public long getTime() { return time; }
}
