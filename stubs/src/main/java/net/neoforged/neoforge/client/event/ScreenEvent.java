// Stand-in for NeoForge's ScreenEvent.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.*;

public abstract class ScreenEvent extends Event {
    private final Screen screen;
    protected ScreenEvent(Screen screen) { this.screen = screen; }
    public Screen getScreen() { return screen; }
    /**
     * No new-screen setter, unlike NeoForge.
     */
    public static class Opening extends ScreenEvent implements ICancellableEvent {
        public Opening(Screen screen) { super(screen); }
    }
}
