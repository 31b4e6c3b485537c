// Stand-in for NeoForge's RegisterClientReloadListenersEvent.
package net.neoforged.neoforge.client.event;

import java.util.*;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.neoforged.bus.api.Event;

public class RegisterClientReloadListenersEvent extends Event {
    public final List<PreparableReloadListener> listeners = new ArrayList<>();
    /**
     * Only collects listeners into the list.
     */
    public void registerReloadListener(PreparableReloadListener listener) { listeners.add(listener); }
}
