/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraftforge.client.event;

import net.minecraft.client.gui.ScaledResolution;
import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderGameOverlayEvent extends Event {
    public enum ElementType {
        /**
         * Lacks some of Forge's element types, such as HEALTHMOUNT, JUMPBAR and PLAYER_LIST.
         */
        ALL, HELMET, PORTAL, CROSSHAIRS, BOSSHEALTH, ARMOR, HEALTH, FOOD, AIR, HOTBAR, EXPERIENCE, TEXT, CHAT, DEBUG
    }

    public final float partialTicks;
    public final ScaledResolution resolution;
    public final ElementType type;

    public RenderGameOverlayEvent(ElementType type, float partialTicks, ScaledResolution resolution) {
        this.type = type;
        this.partialTicks = partialTicks;
        this.resolution = resolution;
    }

    /** Posted before an overlay element is drawn; cancelling it keeps the game from drawing it. */
    public static class Pre extends RenderGameOverlayEvent {
        public Pre(ElementType type, float partialTicks, ScaledResolution resolution) {
            super(type, partialTicks, resolution);
        }
    }
}
