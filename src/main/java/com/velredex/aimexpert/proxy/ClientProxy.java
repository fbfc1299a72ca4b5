/*
 * Client-only proxy that fills in the hooks CommonProxy leaves empty. preInit creates and
 * registers the open-GUI key binding, and init registers the ClientEvents listener and two client
 * commands. Each of the three packet callbacks wraps its message in a Runnable passed to
 * func_152344_a on the Minecraft instance, and that Runnable forwards the message to ShareManager.
 * openGui passes a new AimExpertGui to func_147108_a.
 */
package com.velredex.aimexpert.proxy;

import com.velredex.aimexpert.command.CommandAimExpert;
import com.velredex.aimexpert.command.CommandShareAim;
import com.velredex.aimexpert.event.ClientEvents;
import com.velredex.aimexpert.gui.AimExpertGui;
import com.velredex.aimexpert.net.PacketHelloAck;
import com.velredex.aimexpert.net.PacketShareOffer;
import com.velredex.aimexpert.net.PacketShareResult;
import com.velredex.aimexpert.share.ShareManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;

/**
 * 客户端代理实现：注册本 MOD 自身的客户端侧资源。
 *
 * SideOnly(CLIENT) 确保本类及其引用的 MC 客户端类不会被服务端加载。
 *
 * KeyBinding 仅在客户端存在，藏在此处，服务端代码不可见、不可引用。
 */
@SideOnly(Side.CLIENT)
public class ClientProxy extends CommonProxy {

    /** 默认键 M（键码 50），可在 Minecraft 控制设置中改。 */
    public static KeyBinding keyOpenGui;

    @Override
    public void preInit(FMLPreInitializationEvent event) {
        // keyOpenGui stays null until this runs, so anything that reads it must run after preInit.
        // The first string is the binding's name key and the last is its category key.
        keyOpenGui = new KeyBinding(
                "key.aimexpert.gui",
                Keyboard.KEY_M,
                "key.categories.aimexpert");
        ClientRegistry.registerKeyBinding(keyOpenGui);
    }

    @Override
    public void init(FMLInitializationEvent event) {
        // 向总线注册我们的按键监听器，FML 根据方法上的 @SubscribeEvent 自动派发
        MinecraftForge.EVENT_BUS.register(new ClientEvents());
        // 客户端聊天命令：DEDICATED server 不会加载这个类，避免客户端类触碰
        ClientCommandHandler.instance.func_71560_a(new CommandShareAim());
        ClientCommandHandler.instance.func_71560_a(new CommandAimExpert());
    }

    /**
     * The message's version field is never read, so any ack marks the server as supported.
     */
    @Override
    public void onHelloAck(PacketHelloAck message) {
        // 握手成功：ShareManager 标记服务端已支持
        Minecraft.func_71410_x().func_152344_a(new Runnable() {
            @Override
            public void run() {
                ShareManager.setServerSupported(true);
            }
        });
    }

    @Override
    public void onShareOffer(PacketShareOffer message) {
        // The parameter is captured by the anonymous Runnable, so it must not be reassigned in
        // this method.
        Minecraft.func_71410_x().func_152344_a(new Runnable() {
            @Override
            public void run() {
                ShareManager.addOffer(message);
            }
        });
    }

    @Override
    public void onShareResult(PacketShareResult message) {
        Minecraft.func_71410_x().func_152344_a(new Runnable() {
            @Override
            public void run() {
                ShareManager.onResult(message);
            }
        });
    }

    @Override
    public void openGui() {
        // A new AimExpertGui is built on every call.
        Minecraft.func_71410_x().func_147108_a(new AimExpertGui());
    }
}
