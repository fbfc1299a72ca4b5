package com.velredex.aimexpert.proxy;

import com.velredex.aimexpert.net.PacketHelloAck;
import com.velredex.aimexpert.net.PacketShareOffer;
import com.velredex.aimexpert.net.PacketShareResult;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

/**
 * 通用代理：客户端与服务端均继承此类。
 *
 * 客户端特有的能力由 ClientProxy 覆写填充，方法体为空即表示服务端版本。
 *
 * 设计要点：
 * - 纯服务端可加载：方法体不触及任何 net.minecraft.client.* 类型
 * - ClientProxy 标注 @SideOnly(CLIENT)，只在客户端加载
 */
public class CommonProxy {

    /**
     * 两端共用初始化（服务端、客户端都跑）。
     */
    public void preInit(FMLPreInitializationEvent event) {
        // 空：客户端覆写来注册 KeyBinding 等仅客户端的资源。
    }

    /**
     * 两端共用的 init 阶段钩子。
     */
    public void init(FMLInitializationEvent event) {
        // 空：仅客户端需要在 init 里挂载事件总线。
    }

    /**
     * 服务端收到客户端 HELLO 后调用。默认实现为空。
     */
    public void onClientHello(EntityPlayerMP player) {
        // 空
    }

    /**
     * 打开 MOD 主 GUI。服务端无 GUI，方法体空。
     * 客户端在 ClientProxy 里覆写为实际实现。
     */
    public void openGui() {
        // 空：服务端无法打开 GUI
    }

    /** 服务端回应握手 → 客户端标记「服务端已支持」。 */
    public void onHelloAck(PacketHelloAck message) {
        // 空：服务端无此概念
    }

    /** 来自另一玩家分享的 offer → 客户端接收队列。 */
    public void onShareOffer(PacketShareOffer message) {
        // 空：服务端无此概念
    }

    /** 服务端对分享请求的反馈。 */
    public void onShareResult(PacketShareResult message) {
        // 空：服务端无此概念
    }
}
