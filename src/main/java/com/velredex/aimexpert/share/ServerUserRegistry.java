/*
 * Records which server players have been added, in a static concurrent map keyed by player UUID,
 * and answers lookups against the server's current player list. add and remove edit the map, while
 * isRegistered and getRegisteredPlayers read it. getRegisteredPlayers returns only players who are
 * both online and recorded. findByName and findByUUID search the online list alone and ignore the
 * map.
 */
package com.velredex.aimexpert.share;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public final class ServerUserRegistry {

    /**
     * ConcurrentHashMap lets these static methods run from more than one thread without external
     * locking.
     */
    private static final Map<UUID, String> USERS = new ConcurrentHashMap<UUID, String>();

    private ServerUserRegistry() {}

    public static void add(EntityPlayerMP player) {
        if (player != null) {
            USERS.put(player.func_110124_au(), player.func_70005_c_());
        }
    }

    public static void remove(EntityPlayerMP player) {
        if (player != null) {
            USERS.remove(player.func_110124_au());
        }
    }

    public static boolean isRegistered(EntityPlayerMP player) {
        return player != null && USERS.containsKey(player.func_110124_au());
    }

    /**
     * Returns a new list on each call, empty when server is null. Recorded players who are no
     * longer online are skipped because the loop walks the online list, and a null excluded UUID
     * excludes no one.
     */
    public static List<EntityPlayerMP> getRegisteredPlayers(MinecraftServer server, UUID excluded) {
        List<EntityPlayerMP> players = new ArrayList<EntityPlayerMP>();
        if (server == null) return players;

        for (EntityPlayerMP player : server.func_71203_ab().field_72404_b) {
            if (player == null) continue;
            if (excluded != null && excluded.equals(player.func_110124_au())) continue;
            if (USERS.containsKey(player.func_110124_au())) {
                players.add(player);
            }
        }
        return players;
    }

    /**
     * Matches case-insensitively and returns the first hit, whether or not that player is in the
     * map.
     */
    public static EntityPlayerMP findByName(MinecraftServer server, String name) {
        if (server == null || name == null || name.isEmpty()) return null;
        for (EntityPlayerMP player : server.func_71203_ab().field_72404_b) {
            if (player != null && name.equalsIgnoreCase(player.func_70005_c_())) {
                return player;
            }
        }
        return null;
    }

    public static EntityPlayerMP findByUUID(MinecraftServer server, UUID uuid) {
        if (server == null || uuid == null) return null;
        for (EntityPlayerMP player : server.func_71203_ab().field_72404_b) {
            if (player != null && uuid.equals(player.func_110124_au())) {
                return player;
            }
        }
        return null;
    }

    public static void clear() {
        USERS.clear();
    }
}
