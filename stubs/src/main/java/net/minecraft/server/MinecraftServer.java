/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.server;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.relauncher.Side;

/** Dedicated server start: --gameDir DIR [--port PORT], on 127.0.0.1, one thread per client. */
public class MinecraftServer {
    private final ServerConfigurationManager players = new ServerConfigurationManager();
    /** Players that have joined so far; each gets its own spawn spot, 3 blocks along x from the last. */
    private int joins;

    /** The online players' list. */
    public ServerConfigurationManager func_71203_ab() {
        return players;
    }

    public static void main(String[] args) throws IOException {
        File gameDir = new File(".");
        int port = 25565;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if ("--gameDir".equals(args[i])) gameDir = new File(args[i + 1]);
            else if ("--port".equals(args[i])) port = Integer.parseInt(args[i + 1]);
        }
        Loader.loadMods(gameDir, Side.SERVER);
        new MinecraftServer().listen(port);
    }

    /** Accepts clients until the process ends. */
    public void listen(int port) throws IOException {
        // Binds only to the loopback address in this stub, while the game's dedicated server
        // listens on every interface unless server-ip is set.
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            System.out.println("Server listening on 127.0.0.1:" + port);
            while (true) {
                Socket socket = server.accept();
                new Thread(() -> serve(socket), "Server connection").start();
            }
        }
    }

    /** One client: its login, then its payloads, until the connection ends. */
    private void serve(Socket socket) {
        NetworkManager connection = null;
        EntityPlayerMP player = null;
        try {
            connection = new NetworkManager(socket);
            if (connection.in.readByte() != NetworkManager.LOGIN) throw new IOException("No login");
            player = join(connection, connection.in.readUTF());
            while (true) {
                int type = connection.in.readByte();
                if (type != NetworkManager.PAYLOAD) throw new IOException("Unknown frame " + type);
                connection.receivePayload(Side.SERVER, player.playerNetServerHandler);
            }
        } catch (IOException closed) {
            // the client left
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (connection != null) connection.close();
        if (player != null) leave(player);
    }

    private synchronized EntityPlayerMP join(NetworkManager connection, String name) {
        EntityPlayerMP player = new EntityPlayerMP(this, name);
        // Spawn spots step 3 blocks along x per join at height 0 here; the game places joining
        // players at the world's spawn point.
        player.setPosition(3 * joins++, 0, 0);
        new NetHandlerPlayServer(player, connection);
        connection.send(NetworkManager.SPAWN, out -> {
            out.writeDouble(player.field_70165_t);
            out.writeDouble(player.field_70163_u);
            out.writeDouble(player.field_70161_v);
        });
        // No PlayerLoggedInEvent is posted on join in this stub, whereas Forge posts one when a
        // player logs in; only the logout event reaches the bus.
        players.field_72404_b.add(player);
        System.out.println(name + " joined the game");
        sendPlayerList();
        return player;
    }

    private synchronized void leave(EntityPlayerMP player) {
        players.field_72404_b.remove(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        System.out.println(player.func_70005_c_() + " left the game");
        sendPlayerList();
    }

    /** Tells every client who is online: name, UUID and spot of each. */
    private void sendPlayerList() {
        for (EntityPlayerMP to : players.field_72404_b) {
            to.playerNetServerHandler.netManager.send(NetworkManager.PLAYERS, out -> {
                out.writeInt(players.field_72404_b.size());
                for (EntityPlayerMP player : players.field_72404_b) {
                    out.writeUTF(player.func_70005_c_());
                    out.writeLong(player.func_110124_au().getMostSignificantBits());
                    out.writeLong(player.func_110124_au().getLeastSignificantBits());
                    out.writeDouble(player.field_70165_t);
                    out.writeDouble(player.field_70163_u);
                    out.writeDouble(player.field_70161_v);
                }
            });
        }
    }
}
