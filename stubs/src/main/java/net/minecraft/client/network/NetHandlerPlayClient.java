/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.client.network;

import java.io.IOException;
import java.net.Socket;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.NetworkManager;
import net.minecraftforge.fml.relauncher.Side;

/** The client's connection to the server. */
public class NetHandlerPlayClient {
    /** The connection in use, null when there is none. */
    public static volatile NetHandlerPlayClient current;

    public final NetworkManager netManager;
    private final Minecraft mc;
    /** The other players the world was told of. */
    private final Set<UUID> others = new HashSet<UUID>();

    private NetHandlerPlayClient(Minecraft mc, NetworkManager netManager) {
        this.mc = mc;
        this.netManager = netManager;
    }

    /** Connects and logs in as the client's user; the server's frames are then read on a thread of their own. */
    public static NetHandlerPlayClient connect(Minecraft mc, String host, int port) {
        NetHandlerPlayClient handler;
        try {
            // The host connects through its packet pipeline with the vanilla handshake and login
            // packets; this stub opens a plain socket and speaks its own frames, starting with a
            // login frame that carries only the user name.
            handler = new NetHandlerPlayClient(mc, new NetworkManager(new Socket(host, port)));
        } catch (IOException e) {
            System.out.println("Could not connect to " + host + ":" + port + ": " + e.getMessage());
            return null;
        }
        handler.netManager.send(NetworkManager.LOGIN, out -> out.writeUTF(mc.username));
        current = handler;
        Thread reader = new Thread(handler::read, "Client network");
        reader.setDaemon(true);
        reader.start();
        return handler;
    }

    private void read() {
        try {
            while (true) {
                int type = netManager.in.readByte();
                if (type == NetworkManager.SPAWN) {
                    double x = netManager.in.readDouble(), y = netManager.in.readDouble(), z = netManager.in.readDouble();
                    mc.func_152344_a(() -> mc.loadWorld(x, y, z));
                } else if (type == NetworkManager.PLAYERS) {
                    readPlayers();
                } else if (type == NetworkManager.PAYLOAD) {
                    netManager.receivePayload(Side.CLIENT, null);
                } else {
                    throw new IOException("Unknown frame " + type);
                }
            }
        } catch (IOException closed) {
            // the server is gone
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        netManager.close();
        current = null;
        System.out.println("Disconnected from the server");
    }

    /** Who is online: each other player is added or moved, those no longer listed are taken out. */
    private void readPlayers() throws IOException {
        Set<UUID> listed = new HashSet<UUID>();
        for (int n = netManager.in.readInt(); n > 0; n--) {
            String name = netManager.in.readUTF();
            UUID uuid = new UUID(netManager.in.readLong(), netManager.in.readLong());
            double x = netManager.in.readDouble(), y = netManager.in.readDouble(), z = netManager.in.readDouble();
            if (name.equals(mc.username)) continue;
            listed.add(uuid);
            mc.func_152344_a(() -> {
                if (mc.field_71441_e != null) mc.field_71441_e.addOrMovePlayer(name, uuid, x, y, z);
            });
        }
        for (UUID uuid : others) {
            if (listed.contains(uuid)) continue;
            mc.func_152344_a(() -> {
                if (mc.field_71441_e != null) mc.field_71441_e.removePlayer(uuid);
            });
        }
        others.clear();
        others.addAll(listed);
    }
}
