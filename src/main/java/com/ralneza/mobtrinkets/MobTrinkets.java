/*
 * Bootstraps the mod. The constructor attaches the item, data-component and global-loot-modifier
 * registers to the mod event bus and subscribes a creative-tab builder. The loot-modifier register
 * gets its single "dungeon_part" codec in a static block, which runs when the class initializes
 * and so before the constructor attaches it. The tab builder adds one stack for each mob and part
 * pair listed in MobParts, followed by a bare mob-part item.
 */
package com.ralneza.mobtrinkets;

import com.ralneza.mobtrinkets.common.DungeonPartLootModifier;
import com.ralneza.mobtrinkets.common.MobParts;
import com.ralneza.mobtrinkets.common.PartType;
import com.ralneza.mobtrinkets.init.ModComponents;
import com.ralneza.mobtrinkets.init.ModItems;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.slf4j.Logger;

@Mod(MobTrinkets.MODID)
public class MobTrinkets {

    public static final String MODID = "mob_trinkets";
    public static final Logger LOGGER = LogUtils.getLogger();

    public MobTrinkets(IEventBus modEventBus, ModContainer modContainer) {
        LOGGER.info("[生物饰品诊断] 模组构造开始");
        ModItems.ITEMS.register(modEventBus);
        ModComponents.DATA_COMPONENT_TYPES.register(modEventBus);
        // LOOT_MODIFIERS is a static field declared below. Static initialization has already run
        // the static block, so the "dungeon_part" entry exists by the time the register is
        // attached.
        LOOT_MODIFIERS.register(modEventBus);
        modEventBus.addListener(this::addCreative);
        LOGGER.info("[生物饰品诊断] 模组构造完成");
    }

    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>>
            LOOT_MODIFIERS = DeferredRegister.create(
                    NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS,
                    MODID);

    static {
        // The deferred register resolves the supplier later. The codec it returns is what decodes
        // loot modifier entries that name this "dungeon_part" id.
        LOOT_MODIFIERS.register("dungeon_part", () -> DungeonPartLootModifier.CODEC);
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Only the combat tab receives the stacks; the event is left untouched for every other
        // tab.
        if (event.getTabKey() == CreativeModeTabs.COMBAT) {
            for (var entry : MobParts.PARTS.entrySet()) {
                for (PartType part : entry.getValue()) {
                    event.accept(MobParts.createStack(entry.getKey(), part));
                }
            }
            // This stack comes straight from the registered item rather than from createStack, so
            // it carries no mob or part chosen here.
            event.accept(new ItemStack(ModItems.MOB_PART.get()));
        }
    }
}
