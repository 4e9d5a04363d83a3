// Stand-in for Minecraft's ServerPlayer: prints what it is sent as "[name] message".
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.network.chat.Component;

public record ServerPlayer(GameProfile profile, ServerPlayer.ServerLevel level, double x, double y, double z) {
    // Minecraft's ServerLevel, one per dimension.
    public record ServerLevel(String dimension) {}

    public UUID getUUID() { return profile.id(); }

    public GameProfile getGameProfile() { return profile; }

    public double distanceToSqr(ServerPlayer o) { return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z); }

    public void sendSystemMessage(Component message) { System.out.println("[" + profile.name() + "] " + message); }
}
