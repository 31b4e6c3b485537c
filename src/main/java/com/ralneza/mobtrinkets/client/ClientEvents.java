package com.ralneza.mobtrinkets.client;

import com.ralneza.mobtrinkets.MobTrinkets;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * 客户端按键：配置键 (I) 打开配置界面。
 * The ability key (V) is not handled yet (README); cooldown ends from AbilityCooldownPacket are kept.
 */
@EventBusSubscriber(modid = MobTrinkets.MODID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.GAME)
public final class ClientEvents {
    /** Ability id to the game time its cooldown ends. */
    private static final Map<String, Long> COOLDOWN_ENDS = new HashMap<>();

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        while (mc.player != null && KeyInit.CONFIG_KEY.consumeClick()) {
            mc.setScreen(new ConfigScreen());
        }
    }

    public static void onAbilityCooldown(String abilityId, long cooldownEnd) {
        COOLDOWN_ENDS.put(abilityId, cooldownEnd);
    }

    private ClientEvents() {}
}
