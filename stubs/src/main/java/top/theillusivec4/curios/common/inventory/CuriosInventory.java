// Stand-in for Curios' player inventory: one stacks handler per slot the entity's type is given; equip puts a
// stack in the first slot whose tag holds the item and whose ICurioItem.canEquip agrees.
package top.theillusivec4.curios.common.inventory;

import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.*;
import top.theillusivec4.curios.api.type.inventory.*;
import top.theillusivec4.curios.common.data.CuriosSlotManager;

public class CuriosInventory implements ICuriosItemHandler {
    public static final Map<UUID, CuriosInventory> HANDLERS = new HashMap<>();
    private final Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();
    private static final class Stacks implements ICurioStacksHandler, IDynamicStackHandler {
        private final ItemStack[] stacks;
        Stacks(int size) { stacks = new ItemStack[size]; Arrays.fill(stacks, ItemStack.EMPTY); }
        public IDynamicStackHandler getStacks() { return this; }
        public int getSlots() { return stacks.length; }
        public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
        public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack; }
    }
    public static CuriosInventory attach(LivingEntity entity) {
        CuriosInventory inventory = new CuriosInventory();
        // Only the path is used as key, so entity entries written with a namespace never match,
        // while Curios resolves both forms.
        String type = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).getPath();
        for (String slot : CuriosSlotManager.SERVER.entitySlots.getOrDefault(type, Set.of())) {
            var slotType = CuriosSlotManager.SERVER.getSlots().get(slot);
            if (slotType != null) inventory.curios.put(slot, new Stacks(slotType.getSize()));
        }
        HANDLERS.put(entity.getUUID(), inventory);
        return inventory;
    }
    public Map<String, ICurioStacksHandler> getCurios() { return curios; }
    /** Offers the stack to every slot as a click would; gives the slot id that took it, or null. */
    public String equip(LivingEntity entity, ItemStack stack) {
        CuriosSlotManager slots = entity.level().isClientSide ? CuriosSlotManager.CLIENT : CuriosSlotManager.SERVER;
        String itemId = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
        for (var entry : curios.entrySet()) {
            // Membership is an exact string test against the full item id, and the curios:curio
            // tag does not open every slot as it does in Curios.
            if (!slots.slotTags.getOrDefault(entry.getKey(), Set.of()).contains(itemId)) continue;
            IDynamicStackHandler handler = entry.getValue().getStacks();
            for (int i = 0; i < handler.getSlots(); i++) {
                SlotContext context = new SlotContext(entry.getKey(), entity, i, false, true);
                if (handler.getStackInSlot(i).isEmpty()
                        && (!(stack.getItem() instanceof ICurioItem curio) || curio.canEquip(context, stack))) {
                    handler.setStackInSlot(i, stack);
                    return entry.getKey();
                }
            }
        }
        return null;
    }
}
