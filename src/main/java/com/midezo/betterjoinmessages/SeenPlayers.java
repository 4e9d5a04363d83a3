/*
 * Remembers which player UUIDs have joined before and stores them as a JSON array of UUID strings
 * in the config directory. load builds an instance from that file, starting empty when the file is
 * absent. isFirstJoin checks and records a player in one step and rewrites the whole file each
 * time a new player is added.
 */
package com.midezo.betterjoinmessages;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;

public class SeenPlayers {

    private static final Gson GSON = new Gson();

    /**
     * The anonymous TypeToken subclass keeps the generic HashSet<String> type so Gson builds a set
     * of strings.
     */
    private static final Type SET_TYPE = new TypeToken<HashSet<String>>() {}.getType();

    private static final Path DATA_PATH = FabricLoader.getInstance()
            .getConfigDir()
            .resolve("betterjoinmessages_seen_players.json");

    private final Set<UUID> seenPlayers = new HashSet<>();

    public static SeenPlayers load() {
        SeenPlayers instance = new SeenPlayers();

        if (!Files.exists(DATA_PATH)) {
            return instance;
        }

        try (Reader reader = Files.newBufferedReader(DATA_PATH, StandardCharsets.UTF_8)) {
            Set<String> raw = GSON.fromJson(reader, SET_TYPE);
            // Gson returns null for an empty file, which is treated as no players.
            if (raw != null) {
                for (String s : raw) {
                    // A malformed entry makes UUID.fromString throw, which is caught below; UUIDs
                    // added before it are kept.
                    instance.seenPlayers.add(UUID.fromString(s));
                }
            }
        } catch (IOException | RuntimeException e) {
            // the set stays empty or partial here, so returning players are treated as new.
            BetterJoinMessages.LOGGER.error("Failed to load seen players list.", e);
        }

        return instance;
    }

    public void save() {
        try {
            Files.createDirectories(DATA_PATH.getParent());

            Set<String> raw = new HashSet<>();
            for (UUID uuid : seenPlayers) {
                raw.add(uuid.toString());
            }

            // The writer truncates the existing file, so the file always holds the complete
            // current set.
            try (Writer writer = Files.newBufferedWriter(DATA_PATH, StandardCharsets.UTF_8)) {
                GSON.toJson(raw, writer);
            }
        } catch (IOException e) {
            BetterJoinMessages.LOGGER.error("Failed to save seen players list.", e);
        }
    }

    public boolean isFirstJoin(UUID playerId) {
        boolean isFirst = !seenPlayers.contains(playerId);
        // The UUID is added before saving so the written file includes it; if the save fails it is
        // only logged, and the player still counts as seen until the server stops.
        if (isFirst) {
            seenPlayers.add(playerId);
            save();
        }
        return isFirst;
    }
}
