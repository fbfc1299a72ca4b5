/*
 * Server-to-client feedback on a share, holding a one-byte result code, a template name, a name
 * and a count. The client handler forwards it to the proxy, which passes it to
 * ShareManager.onResult. What name and count mean is decided by that consumer.
 */
package com.velredex.aimexpert.net;

import com.velredex.aimexpert.AimExpert;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * 服务端 → 客户端：一次分享的反馈。
 * result 取下列常量之一：
 *   SINGLE、ALL、NO_RECIPIENT、ACCEPTED、DECLINED
 * 客户端交给 ShareManager 处理。
 */
public class PacketShareResult implements IMessage {

    /**
     * Codes travel as a single signed byte, so they must stay within -128 to 127; fromBytes does
     * not compare the value it reads with these constants.
     */
    public static final byte SINGLE = 0;
    public static final byte ALL = 1;
    public static final byte NO_RECIPIENT = 2;
    public static final byte ACCEPTED = 3;
    public static final byte DECLINED = 4;

    public byte result;
    public String templateName = "";
    public String name = "";
    public int count;

    public PacketShareResult() {}

    public PacketShareResult(byte result, String templateName, String name, int count) {
        this.result = result;
        this.templateName = templateName;
        this.name = name;
        this.count = count;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Order is byte, two length-prefixed UTF-8 strings, then a 4-byte int, mirroring toBytes.
        // For example, ACCEPTED with empty names and count 0 is 03 00 00 00 00 00 00.
        this.result = buf.readByte();
        this.templateName = ByteBufUtils.readUTF8String(buf);
        this.name = ByteBufUtils.readUTF8String(buf);
        this.count = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeByte(result);
        // Null strings go out as empty; count needs no such guard because it is a primitive.
        ByteBufUtils.writeUTF8String(buf, templateName == null ? "" : templateName);
        ByteBufUtils.writeUTF8String(buf, name == null ? "" : name);
        buf.writeInt(count);
    }

    public static class Handler implements IMessageHandler<PacketShareResult, IMessage> {
        @Override
        public IMessage onMessage(PacketShareResult message, MessageContext ctx) {
            AimExpert.proxy.onShareResult(message);
            return null;
        }
    }
}
