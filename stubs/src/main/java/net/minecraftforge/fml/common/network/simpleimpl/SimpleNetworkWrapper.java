/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraftforge.fml.relauncher.Side;

/** One named channel of messages over the game's connections. */
public class SimpleNetworkWrapper {
    public final String name;
    private final List<Registration> registrations = new CopyOnWriteArrayList<Registration>();

    public SimpleNetworkWrapper(String name) {
        this.name = name;
    }

    /** A message type: its id on the wire, the side that receives it and the handler that side runs. */
    private static final class Registration {
        final Class<? extends IMessageHandler<?, ?>> handler;
        final Class<? extends IMessage> message;
        final int id;
        final Side side;

        Registration(Class<? extends IMessageHandler<?, ?>> handler, Class<? extends IMessage> message, int id, Side side) {
            this.handler = handler;
            this.message = message;
            this.id = id;
            this.side = side;
        }
    }

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int id, Side side) {
        registrations.add(new Registration(handler, message, id, side));
    }

    /** To the server over this client's connection; dropped when there is none. */
    public void sendToServer(IMessage message) {
        NetHandlerPlayClient connection = NetHandlerPlayClient.current;
        if (connection != null) send(message, Side.SERVER, connection.netManager);
    }

    /** To that player's client. */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        send(message, Side.CLIENT, player.playerNetServerHandler.netManager);
    }

    private void send(IMessage message, Side receiver, NetworkManager connection) {
        for (Registration registration : registrations) {
            if (registration.side == receiver && registration.message == message.getClass()) {
                ByteBuf buf = Unpooled.buffer();
                message.toBytes(buf);
                byte[] bytes = new byte[buf.readableBytes()];
                buf.readBytes(bytes);
                connection.sendPayload(name, registration.id, bytes);
                return;
            }
        }
        throw new IllegalArgumentException("Message not registered for the " + receiver + ": " + message.getClass());
    }

    /**
     * A payload for this channel that came in on side's connection (on the server, serverHandler is the
     * sender's): a new message reads the bytes, a new handler takes it here on the network thread, and a
     * non-null reply goes back over the same connection. An id not registered for this side is dropped.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void receive(int id, byte[] bytes, Side side, NetHandlerPlayServer serverHandler, NetworkManager connection) {
        for (Registration registration : registrations) {
            if (registration.side == side && registration.id == id) {
                IMessage reply;
                try {
                    IMessage message = registration.message.getConstructor().newInstance();
                    message.fromBytes(Unpooled.wrappedBuffer(bytes));
                    // A new handler is made for every message here, so handler fields keep nothing
                    // between messages; Forge makes one handler when the message is registered.
                    IMessageHandler handler = registration.handler.getConstructor().newInstance();
                    reply = handler.onMessage(message, new MessageContext(side, serverHandler));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                if (reply != null) send(reply, side == Side.SERVER ? Side.CLIENT : Side.SERVER, connection);
                return;
            }
        }
    }
}
