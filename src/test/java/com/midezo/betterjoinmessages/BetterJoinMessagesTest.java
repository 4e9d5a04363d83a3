/*
 * Runs the stub server once on scripted stdin and captures everything players are sent, then
 * checks those lines, the defaults file and the seen-players store; other tests call ModConfig,
 * MessageUtil and BetterJoinMessages directly.
 */
package com.midezo.betterjoinmessages;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import java.io.*;
import java.nio.file.*;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.*;

// the server runs once: the mod's listeners stay on static events.
class BetterJoinMessagesTest {
    static final Path CONFIG = Path.of("config/betterjoinmessages.json"), SEEN = Path.of("config/betterjoinmessages_seen_players.json");
    static final ByteArrayOutputStream PRINTED = new ByteArrayOutputStream();
    static String out, defaults;

    @BeforeAll
    static void start() throws Exception {
        // Deleting both files makes Steve's first join count as first and forces the defaults file
        // to be written.
        Files.deleteIfExists(CONFIG);
        Files.deleteIfExists(SEEN);
        // Steve joins alone, Alex joins in the nether, Steve leaves and rejoins; Alex sees the
        // leave and rejoin despite the other dimension.
        System.setIn(new ByteArrayInputStream("join Steve\njoin Alex 0 0 0 nether\nleave Steve\njoin Steve\n".getBytes()));
        System.setOut(new PrintStream(PRINTED, true, "UTF-8"));
        MinecraftServer.main(null);
        out = PRINTED.toString("UTF-8");
        defaults = Files.readString(CONFIG);
    }

    @Test
    void startWritesDefaults() {
        assertTrue(defaults.contains("\"&e{player} joined the game\"") && defaults.contains("\"sendGlobal\": true,\n  \"distance\": 50.0"));
    }

    @Test
    void firstJoin() {
        assertTrue(out.startsWith("[Steve] §eSteve joined for the first time\n"));
    }

    @Test
    void returningJoinReachesEveryDimensionAndSurvivesRestart() throws IOException {
        assertTrue(out.endsWith("[Alex] §eSteve joined the game\n[Steve] §eSteve joined the game\n"));
        assertFalse(SeenPlayers.load().isFirstJoin(UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes())));
        // A truncated JSON file must not make load throw.
        Files.writeString(SEEN, "[\"");
        assertDoesNotThrow(SeenPlayers::load);
    }

    @Test
    void leave() {
        assertTrue(out.contains("[Alex] §eSteve left the game\n"));
    }

    @Test
    void editedConfigIsUsedForWhoGetsIt() throws IOException {
        Files.writeString(CONFIG, "{\"leaveMessage\": \"&bbye\", \"sendGlobal\": false, \"distance\": 5}");
        var config = ModConfig.load();
        assertEquals(new ModConfig().joinMessage, config.joinMessage);
        var server = new MinecraftServer();
        var players = server.getPlayerList().getPlayers();
        var level = new ServerPlayer.ServerLevel("overworld");
        // Players named 0, 5 and 6 stand at those x values in one overworld and -1 is in the
        // nether, so with distance 5 only 0 and 5 receive.
        for (int x : new int[] {0, 5, 6, -1})
            players.add(new ServerPlayer(new GameProfile(null, "" + x), x < 0 ? new ServerPlayer.ServerLevel("nether") : level, x, 0, 0));
        // Drops the server run's output so only this broadcast is compared.
        PRINTED.reset();
        MessageUtil.broadcast(server, players.get(0), MessageUtil.parseMessage(config.leaveMessage, "x"), config);
        assertEquals("[0] §bbye\n[5] §bbye\n", PRINTED.toString("UTF-8"));
    }

    @Test
    void id() {
        assertEquals("betterjoinmessages:x", BetterJoinMessages.id("x").toString());
    }

    @Test
    void codesReplaceResetOrStayAsText() {
        // &L counts as bold, {player} is filled in, and &z and a trailing & have no code so stay
        // as text.
        assertEquals("§aHi §lBob §rok &z &", MessageUtil.parseMessage("&aHi &L{player} &rok &z &", "Bob").toString());
    }
}
