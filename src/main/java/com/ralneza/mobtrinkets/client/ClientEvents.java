package com.ralneza.mobtrinkets.client;

import com.ralneza.mobtrinkets.MobTrinkets;
import com.ralneza.mobtrinkets.common.MobParts;
import com.ralneza.mobtrinkets.common.PartEffects;
import com.ralneza.mobtrinkets.common.network.UseMobPartAbilityPacket;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * 客户端按键：能力键 (V) 与配置键 (I)。
 * Cooldown ends come from AbilityCooldownPacket and are compared with the client level's game time.
 */
@EventBusSubscriber(modid = MobTrinkets.MODID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.GAME)
public final class ClientEvents {
    /** Ability id to the game time its cooldown ends. */
    private static final Map<String, Long> COOLDOWN_ENDS = new HashMap<>();

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;
        while (KeyInit.CONFIG_KEY.consumeClick()) {
            mc.setScreen(new ConfigScreen());
        }
        while (KeyInit.ABILITY_KEY.consumeClick()) {
            useAbility(mc, mc.level.getGameTime());
        }
    }

    /** Sends the first ability that is ready; when none is, shows the soonest one's remaining seconds. */
    private static void useAbility(Minecraft mc, long now) {
        List<PartEffects.WornAbility> abilities = PartEffects.abilities(mc.player);
        MobParts.MobAbility soonest = null;
        long soonestEnd = Long.MAX_VALUE;
        for (int i = 0; i < abilities.size(); i++) {
            MobParts.MobAbility ability = abilities.get(i).ability();
            long end = COOLDOWN_ENDS.getOrDefault(ability.id(), 0L);
            if (end <= now) {
                PacketDistributor.sendToServer(new UseMobPartAbilityPacket(i));
                return;
            }
            if (end < soonestEnd) {
                soonest = ability;
                soonestEnd = end;
            }
        }
        if (soonest != null) {
            // Rounded up, so the last partial second still shows 1.
            long seconds = (soonestEnd - now + 19) / 20;
            mc.player.displayClientMessage(Component.translatable("message.mob_trinkets.ability_cooldown",
                    Component.translatable(soonest.nameKey()), seconds), true);
        }
    }

    public static void onAbilityCooldown(String abilityId, long cooldownEnd) {
        COOLDOWN_ENDS.put(abilityId, cooldownEnd);
    }

    private ClientEvents() {}
}
