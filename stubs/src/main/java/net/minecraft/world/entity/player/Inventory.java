// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public boolean add(ItemStack stack) {
        for (ItemStack held : items) {
            int room = held.getMaxStackSize() - held.getCount();
            if (!held.isEmpty() && room > 0 && ItemStack.isSameItemSameComponents(held, stack)) {
                int moved = Math.min(room, stack.getCount());
                held.grow(moved);
                stack.shrink(moved);
                if (stack.isEmpty()) return true;
            }
        }
        int free = items.indexOf(ItemStack.EMPTY);
        if (free < 0) return false;
        items.set(free, stack.copyWithCount(stack.getCount()));
        stack.shrink(stack.getCount());
        return true;
    }
}
