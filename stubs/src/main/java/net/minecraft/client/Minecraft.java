// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public MinecraftServer server;
    public final Font font = new Font();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    private final EntityModelSet entityModels = new EntityModelSet();
    public static Minecraft getInstance() { return INSTANCE; }
    public MinecraftServer getSingleplayerServer() { return server; }
    public void setScreen(Screen screen) {
        // Opens at a fixed 320 by 240, where Minecraft uses the scaled window size.
        if (screen != null) { if (NeoForge.EVENT_BUS.post(new ScreenEvent.Opening(screen)).isCanceled()) return; screen.init(this, 320, 240); }
        // A null screen just clears the field here; Minecraft may show a title or death screen
        // instead.
        this.screen = screen;
    }
    public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() { return blockEntityRenderDispatcher; }
    public EntityModelSet getEntityModels() { return entityModels; }
}
