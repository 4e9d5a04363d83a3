// Stand-in for Fabric API's ServerPlayConnectionEvents.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public final class ServerPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>();
    public static final Event<Disconnect> DISCONNECT = new Event<>();

    /**
     * Fabric API names this method onPlayReady; the stub calls it onJoin.
     */
    public interface Join { void onJoin(ServerGamePacketListenerImpl handler, PacketSender sender, MinecraftServer server); }

    public interface PacketSender {}

    public interface Disconnect { void onDisconnect(ServerGamePacketListenerImpl handler, MinecraftServer server); }
}
