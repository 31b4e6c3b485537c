/*
 * Implements the single mob part item as a Curios accessory whose identity lives in its
 * MobPartData component. The static getters read that component with fallbacks, create builds
 * tagged stacks, and the Curios, tooltip and name overrides all go through those getters.
 * Equipping requires the part to be enabled, checked against PartConfig on the server or the
 * synced client cache on the client, and the slot to match the part.
 */
package com.ralneza.mobtrinkets.item;

import com.ralneza.mobtrinkets.common.MobParts;
import com.ralneza.mobtrinkets.common.PartConfig;
import com.ralneza.mobtrinkets.common.PartConfigClientCache;
import com.ralneza.mobtrinkets.common.PartType;
import com.ralneza.mobtrinkets.init.ModComponents;
import com.ralneza.mobtrinkets.init.ModItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class MobPartItem extends Item implements ICurioItem {
    public MobPartItem(Properties properties) {
        super(properties);
    }

    public static String getMobId(ItemStack stack) {
        MobPartData data = stack.get(ModComponents.MOB_PART_DATA.get());
        // A stack without the component reads as mob id "zombie".
        return data == null ? "zombie" : data.mobId();
    }

    public static PartType getPart(ItemStack stack) {
        MobPartData data = stack.get(ModComponents.MOB_PART_DATA.get());
        String part = data == null ? "" : data.part();

        // A linear scan over the PartType values by serial name; missing data or an unmatched name
        // falls through to HEAD.
        for (PartType type : PartType.values()) {
            if (type.getSerialName().equals(part)) {
                return type;
            }
        }

        return PartType.HEAD;
    }

    public static ItemStack create(EntityType<?> mobType, PartType part) {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(mobType);
        // Only the registry path is kept, so the namespace is dropped; an entity type with no
        // registry key falls back to "zombie".
        return create(id == null ? "zombie" : id.getPath(), part);
    }

    public static ItemStack create(String mobId, PartType part) {
        ItemStack stack = new ItemStack(ModItems.MOB_PART.get());
        // This component is the only thing that tells one mob part stack apart from another.
        stack.set(ModComponents.MOB_PART_DATA.get(), new MobPartData(mobId, part.getSerialName()));
        return stack;
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        String mobId = getMobId(stack);
        PartType part = getPart(stack);
        LivingEntity entity = slotContext.entity();
        // 服务端查 PartConfig；客户端查同步过来的 PartConfigClientCache
        boolean enabled;
        // The two sides consult different stores. The client copy is filled by
        // SyncPartConfigPacket, so client and server agree once a snapshot has arrived.
        if (entity.level().isClientSide) {
            enabled = PartConfigClientCache.isEnabled(mobId, part);
        } else {
            enabled = PartConfig.isEnabled(mobId, part);
        }
        // Both conditions must hold: a disabled part fits no slot, and an enabled part fits only
        // the slot whose identifier equals its part's slot id.
        return enabled && slotContext.identifier().equals(part.getSlotId());
    }

    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        // Equipping by use follows the same rules as placing the item directly in a slot.
        return canEquip(slotContext, stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltip, flag);
        // "trait." 开头的键显示为灰色，其余为黄色
        for (String key : MobParts.getEffectKeys(getMobId(stack), getPart(stack))) {
            if (key.startsWith("trait.")) {
                tooltip.add(Component.translatable(key).withStyle(ChatFormatting.GRAY));
            } else {
                tooltip.add(Component.translatable(key).withStyle(ChatFormatting.YELLOW));
            }
        }
    }

    @Override
    public List<Component> getSlotsTooltip(List<Component> tooltips, TooltipContext context, ItemStack stack) {
        // The incoming list is ignored and replaced with one gold line that names the part's slot.
        return List.of(Component.translatable("curios.tooltip.slot")
                .append(" ")
                .append(Component.translatable("curios.identifier." + getPart(stack).getSlotId()))
                .withStyle(ChatFormatting.GOLD));
    }

    @Override
    public Component getName(ItemStack stack) {
        String mobId = getMobId(stack);
        // An id that EntityType resolves uses that entity's own description key; any other id
        // falls back to entity.mob_trinkets.<id>.
        Component mobName = Component.translatable(EntityType.byString(mobId)
                .map(EntityType::getDescriptionId)
                .orElse("entity.mob_trinkets." + mobId));
        Component partName = Component.translatable("item.mob_trinkets.mob_part.part." + getPart(stack).getSerialName());
        // The final name comes from a translation format that receives the mob name and part name
        // as arguments, so the language file decides their order.
        return Component.translatable("item.mob_trinkets.mob_part.format", mobName, partName);
    }
}
