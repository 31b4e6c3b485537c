/*
 * Logs how the Curios integration looks on the client. At login it lists every client slot id and
 * whether each of the six mob slots is present. A client tick countdown repeats that check 60
 * ticks later and also logs the player's curios handler groups. Logging out cancels a pending
 * re-check. Every screen opening logs the screen's class name.
 */
package com.ralneza.mobtrinkets.client;

import com.ralneza.mobtrinkets.MobTrinkets;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.common.data.CuriosSlotManager;

/**
 * 问题诊断：记录客户端方 Curios 集成的真实状态。
 * 日志前缀 [生物饰品诊断]。
 *
 * 排查点：
 *  1. mob_trinkets 槽位是否均到达客户端
 *  2. 玩家身上 curios 处理器是否存在（不存在则背包列完全无法渲染）
 *  3. 额外打印客户端全部 Curios 槽位 id
 */
@EventBusSubscriber(value = Dist.CLIENT, bus = EventBusSubscriber.Bus.GAME)
public final class DiagnosticsClient {
    /**
     * These are the slot ids whose presence logClientSlots reports one by one.
     */
    private static final String[] OUR_SLOTS = {
            "mob_head", "mob_torso", "mob_left_arm", "mob_right_arm", "mob_left_leg", "mob_right_leg"};

    /**
     * -1 means no re-check is pending. The tick handler counts down only while the value is
     * positive.
     */
    private static int delayedCheckTicks = -1;

    /** 登录世界：同步包可能尚未到达，3 秒后复测才是准绳 */
    @SubscribeEvent
    public static void onLoggingIn(ClientPlayerNetworkEvent.LoggingIn event) {
        // 60 client ticks, about three seconds at 20 ticks per second.
        delayedCheckTicks = 60;
        logClientSlots("LoggingIn(同步包可能未到,以 3 秒后复测为准)");
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // The decrement happens only while the value is positive, so the re-check fires once, on
        // the tick that reaches 0, and then stays idle.
        if (delayedCheckTicks > 0 && --delayedCheckTicks == 0) {
            logClientSlots("进世界 3 秒后复测");
            logPlayerHandler();
        }
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        delayedCheckTicks = -1;
    }

    /** 打开任何界面时记录界面类名 */
    @SubscribeEvent
    public static void onScreenOpening(ScreenEvent.Opening event) {
        MobTrinkets.LOGGER.info("[生物饰品诊断] 打开界面: {}", event.getScreen().getClass().getName());
    }

    private static void logClientSlots(String phase) {
        Map<String, ?> slots = CuriosSlotManager.CLIENT.getSlots();
        MobTrinkets.LOGGER.info("[生物饰品诊断] 客户端 Curios 槽位({})共 {} 个: {}",
                phase, slots.size(), slots.keySet());
        StringBuilder sb = new StringBuilder();
        for (String id : OUR_SLOTS) {
            // Builds output such as "mob_head=true mob_torso=false …". trim then drops the
            // trailing space.
            sb.append(id).append('=').append(slots.containsKey(id)).append(' ');
        }
        MobTrinkets.LOGGER.info("[生物饰品诊断] 客户端生物部位槽位({}): {}", phase, sb.toString().trim());
    }

    private static void logPlayerHandler() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) {
            MobTrinkets.LOGGER.warn("[生物饰品诊断] 复测阶段客户端玩家为 null");
            return;
        }
        // When a handler is present its slot group ids are logged; otherwise a warning is logged
        // instead.
        CuriosApi.getCuriosHelper().getCuriosHandler(mc.player).ifPresentOrElse(
                handler -> MobTrinkets.LOGGER.info("[生物饰品诊断] 玩家 curios 处理器槽位组: {}", handler.getCurios().keySet()),
                () -> MobTrinkets.LOGGER.warn("[生物饰品诊断] 玩家 curios 处理器不存在!(背包列渲染会完全缺失)")
        );
    }
}
