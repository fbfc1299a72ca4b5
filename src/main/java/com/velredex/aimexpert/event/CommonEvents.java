/*
 * On logout it removes the player from ServerUserRegistry, so entries do not outlive their
 * connection.
 */
package com.velredex.aimexpert.event;

import com.velredex.aimexpert.share.ServerUserRegistry;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

/** Чистка серверного реестра при отключении игрока. */
public class CommonEvents {

    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // The check skips any player object that is not the server-side type, so the cast cannot
        // fail.
        if (event.player instanceof EntityPlayerMP) {
            ServerUserRegistry.remove((EntityPlayerMP) event.player);
        }
    }
}
