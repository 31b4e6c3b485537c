/*
 * Sends an ability index from a client to the server, where the handler passes it with the sending
 * player to PartEffects.executeAbility.
 */
package com.ralneza.mobtrinkets.common.network;

import com.ralneza.mobtrinkets.common.PartEffects;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record UseMobPartAbilityPacket(int index) implements CustomPacketPayload {

    public static final Type<UseMobPartAbilityPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("mob_trinkets", "use_mob_part_ability"));
    /**
     * The index is written and read as a VarInt, so small indices such as 3 take one byte, and
     * decoding rebuilds the record through its constructor.
     */
    public static final StreamCodec<ByteBuf, UseMobPartAbilityPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, UseMobPartAbilityPacket::index,
            UseMobPartAbilityPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final UseMobPartAbilityPacket msg, final IPayloadContext ctx) {
        // Defers the work to the main game thread instead of running it on the network thread.
        ctx.enqueueWork(() -> {
            Player player = ctx.player();
            // Only a server-side player triggers the ability; any other Player is ignored.
            if (player instanceof ServerPlayer serverPlayer) {
                PartEffects.executeAbility(serverPlayer, msg.index());
            }
        });
    }
}
