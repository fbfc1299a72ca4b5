/*
 * Client-to-server request to share a template, carrying its name, its JSON text and a recipient
 * name as three UTF-8 strings. The server handler passes the request and the sending player to
 * ShareService.handleRequest and returns no reply itself.
 */
package com.velredex.aimexpert.net;

import com.velredex.aimexpert.share.ShareService;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/** 客户端 → 服务端：请求分享一个模板。
 *  recipient：接收者名字，null 时按空串处理。 */
public class PacketShareRequest implements IMessage {

    public String templateName = "";
    public String json = "";
    public String recipient = "";

    public PacketShareRequest() {}

    /**
     * Only recipient is normalised here; templateName and json may stay null until toBytes
     * replaces null with an empty string.
     */
    public PacketShareRequest(String templateName, String json, String recipient) {
        this.templateName = templateName;
        this.json = json;
        this.recipient = recipient == null ? "" : recipient;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Read order must match toBytes: name, then JSON, then recipient.
        this.templateName = ByteBufUtils.readUTF8String(buf);
        this.json = ByteBufUtils.readUTF8String(buf);
        this.recipient = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, templateName == null ? "" : templateName);
        ByteBufUtils.writeUTF8String(buf, json == null ? "" : json);
        ByteBufUtils.writeUTF8String(buf, recipient == null ? "" : recipient);
    }

    public static class Handler implements IMessageHandler<PacketShareRequest, IMessage> {
        @Override
        public IMessage onMessage(PacketShareRequest message, MessageContext ctx) {
            EntityPlayerMP sender = ctx.getServerHandler().field_147369_b;
            // A message with no resolved player is dropped without reaching ShareService.
            if (sender != null) {
                ShareService.handleRequest(sender, message);
            }
            return null;
        }
    }
}
