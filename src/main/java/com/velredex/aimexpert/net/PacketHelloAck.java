/*
 * Server-to-client handshake reply holding the server's version string, written as UTF-8 with null
 * sent as empty. Its handler forwards the message to the proxy's onHelloAck, where the client
 * records that the server supports sharing.
 */
package com.velredex.aimexpert.net;

import com.velredex.aimexpert.AimExpert;
import com.velredex.aimexpert.Reference;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * 服务端 → 客户端：握手已确认。
 * CLIENT 侧处理：标记服务端已支持分享。
 */
public class PacketHelloAck implements IMessage {

    public String version = Reference.VERSION;

    /**
     * Required by the wrapper to create the message before fromBytes fills it.
     */
    public PacketHelloAck() {}

    public PacketHelloAck(String version) {
        this.version = version;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.version = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, version == null ? "" : version);
    }

    public static class Handler implements IMessageHandler<PacketHelloAck, IMessage> {
        @Override
        public IMessage onMessage(PacketHelloAck message, MessageContext ctx) {
            // 该方向只在客户端收到；实际处理委托给 proxy，避免服务端类加载 client 代码
            AimExpert.proxy.onHelloAck(message);
            // Returning null means no reply goes back to the server.
            return null;
        }
    }
}
