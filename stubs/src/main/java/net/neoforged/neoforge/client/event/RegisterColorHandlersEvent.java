// Stand-in for NeoForge's RegisterColorHandlersEvent.
package net.neoforged.neoforge.client.event;

import java.util.*;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;

public abstract class RegisterColorHandlersEvent extends Event {
    public static class Item extends RegisterColorHandlersEvent {
        public static final Map<net.minecraft.world.item.Item, ItemColor> COLORS = new HashMap<>();
        public void register(ItemColor color, ItemLike... items) { for (ItemLike item : items) COLORS.put(item.asItem(), color); }
    }
}
