/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.network;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

/**
 * One end of a client's TCP connection. Each frame is a type byte and its fields:
 * LOGIN name; SPAWN x, y, z; PLAYERS count, then name, UUID, x, y, z each;
 * PAYLOAD channel, message id, length and the message's own bytes.
 */
public class NetworkManager {
    public static final int LOGIN = 0, SPAWN = 1, PLAYERS = 2, PAYLOAD = 3;

    /** Frames are read by the one thread that owns the connection. */
    public final DataInputStream in;
    private final DataOutputStream out;
    private final Socket socket;

    public NetworkManager(Socket socket) throws IOException {
        this.socket = socket;
        this.in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
    }

    /** The fields of one frame. */
    public interface Body {
        void write(DataOutputStream out) throws IOException;
    }

    /** Writes one frame, whole, from any thread; on a closed connection it is dropped. */
    public void send(int type, Body body) {
        // Frames go to the socket as raw bytes in this stub; the game's NetworkManager sends
        // Packet objects through a Netty channel with its own encoders.
        synchronized (out) {
            try {
                out.writeByte(type);
                body.write(out);
                out.flush();
            } catch (IOException dropped) {
                // the reading thread sees the connection end
            }
        }
    }

    public void sendPayload(String channel, int id, byte[] bytes) {
        send(PAYLOAD, out -> {
            out.writeUTF(channel);
            out.writeInt(id);
            out.writeInt(bytes.length);
            out.write(bytes);
        });
    }

    /** Reads a payload frame after its type byte and hands it to its channel; a channel not open here drops it. */
    public void receivePayload(Side side, NetHandlerPlayServer serverHandler) throws IOException {
        String channel = in.readUTF();
        int id = in.readInt();
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        SimpleNetworkWrapper wrapper = NetworkRegistry.INSTANCE.channels.get(channel);
        if (wrapper != null) wrapper.receive(id, bytes, side, serverHandler, this);
    }

    public void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
