// Stand-in for Minecraft's server; main loads the mod and lets players join and leave.
package net.minecraft.server;

import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import java.io.InputStreamReader;
import java.util.*;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();

    public PlayerList getPlayerList() { return playerList; }

    /**
     * Minecraft has no such main: this one runs each fabric.mod.json main entrypoint, then stdin
     * lines "join name [x y z] [dimension]" and "leave name", firing the listeners.
     */
    public static void main(String[] args) throws Exception {
        var server = new MinecraftServer();
        var mod = JsonParser.parseReader(new InputStreamReader(MinecraftServer.class.getResourceAsStream("/fabric.mod.json")));
        for (var main : mod.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main"))
            ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();

        Map<String, ServerPlayer.ServerLevel> levels = new HashMap<>();
        Map<String, ServerPlayer> online = new HashMap<>();
        var players = server.playerList.getPlayers();
        var in = new Scanner(System.in);
        while (in.hasNextLine()) {
            var line = in.nextLine().trim();
            var w = line.split("\\s+");
            var left = line.matches("leave\\s+\\S+") ? online.remove(w[1]) : null;
            if (left != null && players.remove(left))
                ServerPlayConnectionEvents.DISCONNECT.listeners.forEach(l -> l.onDisconnect(new ServerGamePacketListenerImpl(left), server));
            if (!line.matches("join\\s+\\S+((\\s+-?\\d*\\.?\\d+){3})?(\\s+\\S+)?")) continue;
            double[] pos = new double[3];
            for (int i = 0; w.length > 4 && i < 3; i++) pos[i] = Double.parseDouble(w[i + 2]);
            // an offline-mode UUID: the same name is the same player.
            var profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + w[1]).getBytes("UTF-8")), w[1]);
            // Three or six words carry a dimension, as in join Alex 0 0 0 nether.
            var level = levels.computeIfAbsent(w.length % 3 == 0 ? w[w.length - 1] : "overworld", ServerPlayer.ServerLevel::new);
            var player = new ServerPlayer(profile, level, pos[0], pos[1], pos[2]);
            players.remove(online.put(w[1], player));
            players.add(player);
            ServerPlayConnectionEvents.JOIN.listeners.forEach(l -> l.onJoin(new ServerGamePacketListenerImpl(player), null, server));
        }
    }
}
