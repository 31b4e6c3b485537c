// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    /**
     * Needs only server and level, unlike Minecraft's.
     */
    public ServerPlayer(MinecraftServer server, ServerLevel level) { super(level); this.server = server; }
    public MinecraftServer getServer() { return server; }
}
