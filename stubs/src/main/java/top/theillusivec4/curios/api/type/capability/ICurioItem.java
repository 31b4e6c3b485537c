// Stand-in for Curios' ICurioItem.
package top.theillusivec4.curios.api.type.capability;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;
import top.theillusivec4.curios.api.SlotContext;

public interface ICurioItem {
    default boolean canEquip(SlotContext slotContext, ItemStack stack) { return true; }
    default boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) { return false; }
    default List<Component> getSlotsTooltip(List<Component> tooltips, Item.TooltipContext context, ItemStack stack) {
        return tooltips;
    }
}
