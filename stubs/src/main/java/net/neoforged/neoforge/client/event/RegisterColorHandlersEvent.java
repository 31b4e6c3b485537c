// Stand-in for NeoForge's RegisterColorHandlersEvent.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;

public abstract class RegisterColorHandlersEvent extends Event {
    public static class Item extends RegisterColorHandlersEvent {
        public static ItemColor registered;
        /**
         * Items are ignored; each call overwrites registered.
         */
        public void register(ItemColor color, ItemLike... items) { registered = color; }
    }
}
