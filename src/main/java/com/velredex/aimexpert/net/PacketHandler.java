/*
 * Owns the mod's single network channel, created from Reference.CHANNEL when the class loads, and
 * binds six message classes to it. Each registration ties a message class, its nested Handler and
 * a fixed discriminator together, so both ends must run the same init for the ids to match, and
 * init must run before any of these packets is sent or handled.
 */
package com.velredex.aimexpert.net;

import com.velredex.aimexpert.Reference;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

/**
 * 网络包注册表。
 * <p>
 * 在 init() 阶段为每种包登记固定的 id 与接收侧。
 */
public final class PacketHandler {

    /**
     * Used by every packet sender and by init below; created once, when this class is first
     * loaded.
     */
    public static final SimpleNetworkWrapper NETWORK =
            NetworkRegistry.INSTANCE.newSimpleChannel(Reference.CHANNEL);

    private PacketHandler() {}

    public static void init() {
        // 服务端包（客户端发送，服务端接收）。Side 即为接收端。
        // 手动 id：0 HELLO / 2 SHARE_REQUEST / 4 SHARE_RESPONSE
        NETWORK.registerMessage(PacketHello.Handler.class, PacketHello.class, 0, Side.SERVER);
        NETWORK.registerMessage(PacketShareRequest.Handler.class, PacketShareRequest.class, 2, Side.SERVER);
        NETWORK.registerMessage(PacketShareResponse.Handler.class, PacketShareResponse.class, 4, Side.SERVER);

        // 客户端包（服务端发送，客户端接收）。Side 即为接收端。
        // 手动 id：1 HELLO_ACK / 3 SHARE_OFFER / 5 SHARE_RESULT
        NETWORK.registerMessage(PacketHelloAck.Handler.class, PacketHelloAck.class, 1, Side.CLIENT);
        NETWORK.registerMessage(PacketShareOffer.Handler.class, PacketShareOffer.class, 3, Side.CLIENT);
        NETWORK.registerMessage(PacketShareResult.Handler.class, PacketShareResult.class, 5, Side.CLIENT);
    }
}
