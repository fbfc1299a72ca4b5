/*
 * Entry point of the Forge mod. During pre-initialisation it loads settings from AimExpert.cfg in
 * the config directory, sets up templates in that same directory, initialises packet handling and
 * registers the common event listener, and then hands off to the side-specific proxy.
 * Initialisation only forwards to the proxy.
 */
package com.velredex.aimexpert;

import com.velredex.aimexpert.config.AimSettings;
import com.velredex.aimexpert.crosshair.TemplateManager;
import com.velredex.aimexpert.event.CommonEvents;
import com.velredex.aimexpert.net.PacketHandler;
import com.velredex.aimexpert.proxy.CommonProxy;

import java.io.File;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

@Mod(modid = Reference.MODID, name = Reference.NAME, version = Reference.VERSION, acceptedMinecraftVersions = "[1.8.9]")
public class AimExpert {
    @Mod.Instance(Reference.MODID)
    public static AimExpert instance;

    /**
     * Forge fills this with a ClientProxy on the client and a CommonProxy on a dedicated server,
     * so openGui and the preInit/init hooks run side-specific code.
     */
    @SidedProxy(clientSide = "com.velredex.aimexpert.proxy.ClientProxy", serverSide = "com.velredex.aimexpert.proxy.CommonProxy")
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        File configDir = event.getModConfigurationDirectory();
        AimSettings.load(new File(configDir, "AimExpert.cfg"));
        TemplateManager.init(configDir);
        PacketHandler.init();
        MinecraftForge.EVENT_BUS.register(new CommonEvents());
        proxy.preInit(event);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        proxy.init(event);
    }
}
