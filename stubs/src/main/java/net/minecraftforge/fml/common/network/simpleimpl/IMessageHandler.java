/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraftforge.fml.common.network.simpleimpl;

public interface IMessageHandler<REQ extends IMessage, REPLY extends IMessage> {
    /** Runs on the network thread; a non-null reply goes back to the sender. */
    REPLY onMessage(REQ message, MessageContext ctx);
}
