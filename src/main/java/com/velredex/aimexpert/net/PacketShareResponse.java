/*
 * Client-to-server answer to an earlier offer: the offer id and whether the player accepted it.
 * The server handler hands both, with the responding player, to ShareService.handleResponse.
 */
package com.velredex.aimexpert.net;

import com.velredex.aimexpert.share.ShareService;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/** 客户端 → 服务端：对一条 offer 的应答。 */
public class PacketShareResponse implements IMessage {

    public int offerId;
    public boolean accepted;

    public PacketShareResponse() {}

    public PacketShareResponse(int offerId, boolean accepted) {
        this.offerId = offerId;
        this.accepted = accepted;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // The wire form is always five bytes: a 4-byte int, then one byte that reads back as true
        // when non-zero. For example, id 7 accepted is sent as 00 00 00 07 01.
        this.offerId = buf.readInt();
        this.accepted = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(offerId);
        buf.writeBoolean(accepted);
    }

    public static class Handler implements IMessageHandler<PacketShareResponse, IMessage> {
        @Override
        public IMessage onMessage(PacketShareResponse message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // With no player nothing is forwarded; null is returned either way, so no reply is
            // sent.
            if (player != null) {
                ShareService.handleResponse(player, message);
            }
            return null;
        }
    }
}
