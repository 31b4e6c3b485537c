/*
 * Creates the mod's single Forge network channel and registers four packet types on it. Each type
 * gets an id, a direction, a decoder, an encoder and a handler that runs on the main thread.
 * register() must run before any packet is sent, and ids follow call order.
 */
package com.ralneza.mobtrinkets.common.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * 网络包注册工具（作用：集中注册 Mod 的自定义网络包）。
 */
public final class PacketHandler {

    /**
     * The channel accepts the other side only when its reported version equals this string.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("mob_trinkets", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );
    private static int id = 0;

    /**
     * Returns the current counter and then increments it, so the first registration gets 0.
     */
    private static int nextId() {
        return id++;
    }

    private PacketHandler() {
        // Throwing blocks instantiation even through reflection.
        throw new IllegalStateException("工具类");
    }

    /**
     * Ids follow this order: UseMobPartAbilityPacket 0, AbilityCooldownPacket 1,
     * SyncPartConfigPacket 2, EditPartConfigPacket 3.
     */
    public static void register() {
        // Unlike the others, this packet decodes through its constructor rather than a static
        // fromBytes.
        INSTANCE.messageBuilder(UseMobPartAbilityPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(UseMobPartAbilityPacket::new)
                .encoder(UseMobPartAbilityPacket::toBytes)
                .consumerMainThread(UseMobPartAbilityPacket::handle)
                .add();

        INSTANCE.messageBuilder(AbilityCooldownPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(AbilityCooldownPacket::fromBytes)
                .encoder(AbilityCooldownPacket::toBytes)
                .consumerMainThread(AbilityCooldownPacket::handle)
                .add();

        INSTANCE.messageBuilder(SyncPartConfigPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(SyncPartConfigPacket::fromBytes)
                .encoder(SyncPartConfigPacket::toBytes)
                .consumerMainThread(SyncPartConfigPacket::handle)
                .add();

        INSTANCE.messageBuilder(EditPartConfigPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(EditPartConfigPacket::fromBytes)
                .encoder(EditPartConfigPacket::toBytes)
                .consumerMainThread(EditPartConfigPacket::handle)
                .add();
    }
}
