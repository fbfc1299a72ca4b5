/*
 * Client-to-server handshake carrying one UTF-8 version string. On the server the handler records
 * the sending player in ServerUserRegistry and calls the proxy's onClientHello hook. It then
 * returns a PacketHelloAck, which the wrapper sends back to that same player.
 */
package com.velredex.aimexpert.net;

import com.velredex.aimexpert.AimExpert;
import com.velredex.aimexpert.Reference;
import com.velredex.aimexpert.share.ServerUserRegistry;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * 客户端 → 服务端：握手，携带协议版本。
 * 服务端返 PacketHelloAck 并把玩家登记到 ServerUserRegistry。
 */
public class PacketHello implements IMessage {

    public String version = Reference.VERSION;

    /**
     * The wrapper builds each incoming message with this no-arg constructor, then fills it through
     * fromBytes.
     */
    public PacketHello() {}

    public PacketHello(String version) {
        this.version = version;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.version = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // A null version goes out as an empty string, so the receiver never reads null.
        ByteBufUtils.writeUTF8String(buf, version == null ? "" : version);
    }

    public static class Handler implements IMessageHandler<PacketHello, IMessage> {
        @Override
        public IMessage onMessage(PacketHello message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // Without a player nothing is registered and no ack is returned.
            if (player == null) return null;
            ServerUserRegistry.add(player);
            AimExpert.proxy.onClientHello(player);
            return new PacketHelloAck(Reference.VERSION);
        }
    }
}
