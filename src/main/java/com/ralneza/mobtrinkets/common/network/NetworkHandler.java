/*
 * Registers the mod's four network payloads from the mod event bus. Two go from client to server
 * (ability use and config edits) and two go from server to client (cooldowns and config
 * snapshots). Each registration pairs a payload type with its codec and a handler lambda that
 * forwards to that payload's static handle method.
 */
package com.ralneza.mobtrinkets.common.network;

import com.ralneza.mobtrinkets.MobTrinkets;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "mob_trinkets", bus = EventBusSubscriber.Bus.MOD)
public final class NetworkHandler {

    private NetworkHandler() {
        throw new IllegalStateException("工具类");
    }

    @SubscribeEvent
    public static void onRegisterPayloads(final RegisterPayloadHandlersEvent event) {
        // All four payloads share the registrar version "1"; client and server must register a
        // matching version for them to be accepted.
        PayloadRegistrar registrar = event.registrar("1");

        // C2S：使用部件能力
        registrar.playToServer(UseMobPartAbilityPacket.TYPE,
                UseMobPartAbilityPacket.STREAM_CODEC,
                (msg, ctx) -> UseMobPartAbilityPacket.handle(msg, ctx));

        // S2C：冷却同步
        registrar.playToClient(AbilityCooldownPacket.TYPE,
                AbilityCooldownPacket.STREAM_CODEC,
                (msg, ctx) -> AbilityCooldownPacket.handle(msg, ctx));

        // S2C：配置同步
        registrar.playToClient(SyncPartConfigPacket.TYPE,
                SyncPartConfigPacket.STREAM_CODEC,
                (msg, ctx) -> SyncPartConfigPacket.handle(msg, ctx));

        // C2S：改部件配置（需 OP）
        registrar.playToServer(EditPartConfigPacket.TYPE,
                EditPartConfigPacket.STREAM_CODEC,
                (msg, ctx) -> EditPartConfigPacket.handle(msg, ctx));

        // The payload count in this log message is typed by hand and is not derived from the
        // registrations above.
        MobTrinkets.LOGGER.info("[生物饰品诊断] 网络包注册完成: 4 个 payload");
    }
}
