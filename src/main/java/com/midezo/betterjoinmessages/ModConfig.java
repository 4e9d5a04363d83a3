/*
 * Loads the settings from betterjoinmessages.json in the config directory with Gson, writing a
 * pretty-printed defaults file on first start; callers read the public fields.
 */
package com.midezo.betterjoinmessages;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

// the server owner's settings; a field left out of the file keeps its default.
public class ModConfig {

    // no HTML escaping, so '&' codes are written as typed.
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("betterjoinmessages.json");

    public String firstJoinMessage = "&e{player} joined for the first time";
    public String joinMessage = "&e{player} joined the game";
    public String leaveMessage = "&e{player} left the game";
    /**
     * When false, only players within distance blocks of the player and in its dimension get the
     * message; the test shows 5 reaching a player exactly 5 away.
     */
    public boolean sendGlobal = true;
    public double distance = 50;

    public static ModConfig load() {
        try {
            if (Files.exists(CONFIG_PATH)) return GSON.fromJson(Files.readString(CONFIG_PATH), ModConfig.class);
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, GSON.toJson(new ModConfig()));
        } catch (IOException e) {
            BetterJoinMessages.LOGGER.error("Failed to load config.", e);
        }
        // Both after writing the defaults and after an I/O error, the built-in defaults are
        // returned.
        return new ModConfig();
    }
}
