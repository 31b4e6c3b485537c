// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    /** Puts the stack into the first empty slot. */
    public boolean add(ItemStack stack) {
        int free = items.indexOf(ItemStack.EMPTY);
        if (free >= 0) items.set(free, stack.copyWithCount(stack.getCount()));
        return free >= 0;
    }
}
