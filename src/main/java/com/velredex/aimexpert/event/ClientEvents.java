/*
 * Client-side Forge handler that drives the mod's per-frame and per-tick work from three game
 * events. At the end of each client tick it advances ShareManager and opens the settings screen on
 * the hotkey. Before the crosshair overlay element is drawn it chooses between cancelling it,
 * leaving it to vanilla, or cancelling it and drawing the mod's own crosshair at the screen
 * centre. After world rendering it captures the blur frame while the settings screen is open with
 * blur on, and resets it otherwise. All of these choices read the static AimSettings flags fresh
 * on every call.
 */
package com.velredex.aimexpert.event;

import com.velredex.aimexpert.config.AimSettings;
import com.velredex.aimexpert.crosshair.CrosshairState;
import com.velredex.aimexpert.gui.AimExpertGui;
import com.velredex.aimexpert.proxy.ClientProxy;
import com.velredex.aimexpert.render.BlurRenderer;
import com.velredex.aimexpert.render.CrosshairRenderer;
import com.velredex.aimexpert.share.ShareManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Тикает {@link ShareManager}, рисует кастомный прицел вместо ванильного
 * и управляет блюром для GUI.
 */
@SideOnly(Side.CLIENT)
public class ClientEvents {

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Client tick events fire in both START and END phases, so filtering to END runs this
        // logic once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.func_71410_x();

        ShareManager.tick(mc);

        // Горячая клавиша открывает окно настроек, если другой экран не открыт.
        if (ClientProxy.keyOpenGui != null && ClientProxy.keyOpenGui.func_151468_f()
                && mc.field_71462_r == null) {
            mc.func_147108_a(new AimExpertGui());
        }
    }

    /**
     * HIGH priority runs this before normal-priority listeners of the same event, so the cancel
     * flag is already set when they see it.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public void onRenderOverlay(RenderGameOverlayEvent.Pre event) {
        // Pre fires once for each overlay element, and only the crosshair element is handled here.
        if (event.type != RenderGameOverlayEvent.ElementType.CROSSHAIRS) return;

        Minecraft mc = Minecraft.func_71410_x();

        // «Полностью скрыть прицел» важнее кастомного.
        if (AimSettings.hideCrosshair) {
            event.setCanceled(true);
            return;
        }

        // Когда кастомный прицел выключен — отдаём управление ванильному HUD.
        if (!AimSettings.useCustomCrosshair) return;

        // Кастомный прицел — только при видимом HUD и без экрана отладки.
        if (mc.field_71439_g == null || mc.field_71474_y.field_74319_N
                || mc.field_71474_y.field_74330_P) {
            return;
        }

        // Cancelling stops the vanilla crosshair. The state is updated before rendering so getType
        // reflects this frame's partial tick.
        event.setCanceled(true);
        CrosshairState.update(mc, event.partialTicks);

        ScaledResolution res = event.resolution;
        // The centre is kept as a float, so an odd scaled width such as 427 gives 213.5 instead of
        // truncating to 213.
        float cx = res.func_78326_a() / 2.0f;
        float cy = res.func_78328_b() / 2.0f;
        CrosshairRenderer.render(CrosshairState.getType(), cx, cy);
    }

    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        // Захват кадра для блюра, пока открыто окно настроек.
        Minecraft mc = Minecraft.func_71410_x();
        // Capture happens every frame while the screen is open. Any other case resets it,
        // including blur being switched off while the screen stays open.
        if (AimSettings.blurEnabled && mc.field_71462_r instanceof AimExpertGui) {
            BlurRenderer.capture();
        } else {
            BlurRenderer.reset();
        }
    }
}
