/*
 * Sends a chat message when a player joins or leaves the server, choosing a special text for a
 * player's first ever join. onInitialize loads the config and the seen-player set once into static
 * fields that both listeners read later. On join, SeenPlayers decides whether the UUID is new, the
 * matching template is filled and formatted by MessageUtil.parseMessage, and MessageUtil.broadcast
 * delivers it according to the config.
 */
package com.midezo.betterjoinmessages;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BetterJoinMessages implements ModInitializer {

    public static final String MOD_ID = "betterjoinmessages";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static ModConfig    config;
    private static SeenPlayers  seenPlayers;

    @Override
    public void onInitialize() {
        config      = ModConfig.load();
        seenPlayers = SeenPlayers.load();

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            ServerPlayer player = handler.player;
            // isFirstJoin also records the UUID and saves it, so only the first join per player
            // returns true, even across restarts.
            boolean isFirst = seenPlayers.isFirstJoin(player.getUUID());

            String template = isFirst ? config.firstJoinMessage : config.joinMessage;
            Component message = MessageUtil.parseMessage(template, player.getGameProfile().name());

            MessageUtil.broadcast(server, player, message, config);
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            ServerPlayer player = handler.player;
            Component message = MessageUtil.parseMessage(config.leaveMessage, player.getGameProfile().name());
            MessageUtil.broadcast(server, player, message, config);
        });

        LOGGER.info("BetterJoinMessages loaded.");
    }

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
