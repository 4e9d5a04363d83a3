/*
 * Turns a text template into a styled chat component and delivers it to players. parseMessage puts
 * in the player name, then scans for '&' codes and splits the text into pieces, each carrying the
 * most recent format. broadcast sends either to everyone or only to players in the sender's level
 * within a radius.
 */
package com.midezo.betterjoinmessages;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class MessageUtil {

    public static Component parseMessage(String template, String name) {
        // The name is put in before codes are parsed, so an '&' code inside a name is also read as
        // formatting.
        String filled = template.replace("{player}", name);

        MutableComponent result = Component.empty();
        ChatFormatting currentFormat = null;

        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < filled.length(); i++) {
            char c = filled.charAt(i);

            // An '&' at the end of the string, or followed by a character that is not a formatting
            // code, falls through and is kept as plain text.
            if (c == '&' && i + 1 < filled.length()) {
                ChatFormatting fmt = ChatFormatting.getByCode(filled.charAt(i + 1));

                if (fmt != null) {
                    if (buf.length() > 0) {
                        result.append(buildPiece(buf.toString(), currentFormat));
                        buf.setLength(0);
                    }
                    // Each code replaces the previous style rather than adding to it: "&cHi &lYo"
                    // gives "Hi " with only the red style and "Yo" with only bold.
                    currentFormat = fmt;
                    i++;
                    continue;
                }
            }

            buf.append(c);
        }

        if (buf.length() > 0) {
            result.append(buildPiece(buf.toString(), currentFormat));
        }

        return result;
    }

    private static MutableComponent buildPiece(String text, ChatFormatting format) {
        MutableComponent piece = Component.literal(text);
        if (format != null) piece.withStyle(format);
        return piece;
    }

    // sends the message to the right players
    public static void broadcast(MinecraftServer server, ServerPlayer sender, Component message, ModConfig config) {
        if (config.sendGlobal) {
            server.getPlayerList().broadcastSystemMessage(message, false);
            return;
        }

        // Compares squared distances to avoid a square root, e.g. a distance of 50 gives a limit
        // of 2500.
        double maxDist = config.distance * config.distance;
        for (ServerPlayer p : server.getPlayerList().getPlayers()) {
            // Players in a different level are skipped even if their coordinates are close.
            if (p.level() == sender.level() && p.distanceToSqr(sender) <= maxDist)
                p.sendSystemMessage(message);
        }
    }
}
