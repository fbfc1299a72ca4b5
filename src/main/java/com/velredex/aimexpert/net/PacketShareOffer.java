/*
 * Server-to-client message offering a shared template: an int id plus the sender name, the
 * template name and the JSON text. The client hands it to the proxy, which passes it to
 * ShareManager.addOffer. The id is the value a later PacketShareResponse carries back to the
 * server.
 */
package com.velredex.aimexpert.net;

import com.velredex.aimexpert.AimExpert;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * 服务端 → 客户端：关于一次分享的邀请。
 */
public class PacketShareOffer implements IMessage {

    public int offerId;
    public String senderName = "";
    public String templateName = "";
    public String json = "";

    public PacketShareOffer() {}

    public PacketShareOffer(int offerId, String senderName, String templateName, String json) {
        this.offerId = offerId;
        this.senderName = senderName;
        this.templateName = templateName;
        this.json = json;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Fields are read in exactly the order toBytes writes them: a 4-byte int first, then three
        // length-prefixed UTF-8 strings. Changing one side alone corrupts every later field.
        this.offerId = buf.readInt();
        this.senderName = ByteBufUtils.readUTF8String(buf);
        this.templateName = ByteBufUtils.readUTF8String(buf);
        this.json = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(offerId);
        // Null strings are sent as empty; the constructor itself stores whatever it is given, null
        // included.
        ByteBufUtils.writeUTF8String(buf, senderName == null ? "" : senderName);
        ByteBufUtils.writeUTF8String(buf, templateName == null ? "" : templateName);
        ByteBufUtils.writeUTF8String(buf, json == null ? "" : json);
    }

    public static class Handler implements IMessageHandler<PacketShareOffer, IMessage> {
        @Override
        public IMessage onMessage(PacketShareOffer message, MessageContext ctx) {
            AimExpert.proxy.onShareOffer(message);
            return null;
        }
    }
}
