/*
 * Tells whether a player has a mob part equipped in its Curios slot. findEquipped scans the stacks
 * of one Curios slot type. It returns the first MobPartItem whose mob matches and whose part is
 * enabled, using PartConfigClientCache on the client side and PartConfig on the server. The other
 * lookups turn that null-or-stack result into a boolean, a count or a search that accepts any mob.
 */
package com.ralneza.mobtrinkets.common;

import com.ralneza.mobtrinkets.item.MobPartItem;

import java.util.Optional;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public final class PartHelper {
    public static boolean isEquipped(Player player, String mobId, PartType part) {
        return findEquipped(player, mobId, part.getSlotId()) != null;
    }

    /**
     * Counts each listed part on its own, so an iron golem with both legs worn, asked about
     * LEG_LEFT and LEG_RIGHT, gives 2; a part listed twice is counted twice.
     */
    public static int countEquipped(Player player, String mobId, PartType... parts) {
        int count = 0;
        for (PartType part : parts) {
            if (isEquipped(player, mobId, part)) count++;
        }
        return count;
    }

    public static ItemStack findEquippedAny(Player player, String slotId) {
        return findEquipped(player, null, slotId);
    }

    public static ItemStack findEquipped(Player player, String mobId, String slotId) {
        Optional<ICurioStacksHandler> handler = CuriosApi.getCuriosInventory(player)
                .flatMap(h -> h.getStacksHandler(slotId));
        // Having no Curios inventory or no slot of this type gives null, the same as nothing
        // equipped.
        if (handler.isEmpty()) return null;

        IDynamicStackHandler stacks = handler.get().getStacks();
        for (int i = 0; i < stacks.getSlots(); i++) {
            ItemStack stack = stacks.getStackInSlot(i);
            if (stack.getItem() instanceof MobPartItem) {
                // A null mobId matches any mob's part
                if (mobId == null || MobPartItem.getMobId(stack).equals(mobId)) {
                    // The check uses the stack's own mob and part, not the part implied by slotId;
                    // a disabled stack is skipped and the scan moves on to later slots.
                    if (isEnabled(player, MobPartItem.getMobId(stack), MobPartItem.getPart(stack))) {
                        return stack;
                    }
                }
            }
        }
        return null;
    }

    public static boolean isEnabled(Player player, String mobId, PartType part) {
        return player.level().isClientSide
                ? PartConfigClientCache.isEnabled(mobId, part)
                : PartConfig.isEnabled(mobId, part);
    }

    private PartHelper() {
        throw new IllegalStateException("工具类");
    }
}
