/*
 * Once the server has started, logs the Curios slot registry: how many slots exist and their ids,
 * which mods supplied each slot, and whether each mob-part slot id is registered.
 */
package com.ralneza.mobtrinkets.common;

import com.ralneza.mobtrinkets.MobTrinkets;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

import top.theillusivec4.curios.common.data.CuriosSlotManager;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.GAME)
public final class Diagnostics {
    /**
     * These are the same six slot ids that PartType pairs with its parts, so a false entry in the
     * log means that part has no slot to be worn in.
     */
    private static final String[] OUR_SLOTS = {
            "mob_head", "mob_torso", "mob_left_arm",
            "mob_right_arm", "mob_left_leg", "mob_right_leg"
    };

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        var slots = CuriosSlotManager.SERVER.getSlots();
        MobTrinkets.LOGGER.info("[生物饰品诊断] 服务端 Curios 槽位共 {} 个: {}", slots.size(), slots.keySet());
        var sources = CuriosSlotManager.SERVER.getModsFromSlots();
        MobTrinkets.LOGGER.info("[生物饰品诊断] 槽位归属: {}", sources);
        StringBuilder sb = new StringBuilder();
        for (String id : OUR_SLOTS) {
            // Builds text like "mob_head=true mob_torso=false "; the trailing space is removed by
            // trim before logging.
            sb.append(id).append('=').append(slots.containsKey(id)).append(' ');
        }
        MobTrinkets.LOGGER.info("[生物饰品诊断] 生物部位槽位注册状态: {}", sb.toString().trim());
    }
}
