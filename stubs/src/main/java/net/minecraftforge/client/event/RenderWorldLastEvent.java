/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

/** Posted once a frame right after the world is drawn. */
public class RenderWorldLastEvent extends Event {
    public final float partialTicks;

    /**
     * Carries only partialTicks; Forge's event also holds the RenderGlobal context.
     */
    public RenderWorldLastEvent(float partialTicks) {
        this.partialTicks = partialTicks;
    }
}
