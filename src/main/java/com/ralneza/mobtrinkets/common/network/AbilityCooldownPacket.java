/*
 * Carries an ability id and a cooldown end value from server to client, written as a UTF-8 string
 * followed by a variable-length long. On receipt the handler defers the update to the client's
 * main thread and passes both values to the client cooldown handler.
 */
package com.ralneza.mobtrinkets.common.network;

import com.ralneza.mobtrinkets.client.ClientEvents;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record AbilityCooldownPacket(String abilityId, long cooldownEnd) implements CustomPacketPayload {
    public static final Type<AbilityCooldownPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("mob_trinkets", "ability_cooldown"));

    public static final StreamCodec<ByteBuf, AbilityCooldownPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, AbilityCooldownPacket::abilityId,
            ByteBufCodecs.VAR_LONG, AbilityCooldownPacket::cooldownEnd,
            AbilityCooldownPacket::new);

    public static void handle(final AbilityCooldownPacket msg, final IPayloadContext ctx) {
        // The work is queued rather than run inline so that client state changes happen on the
        // main game thread and not on the network thread.
        ctx.enqueueWork(() -> ClientEvents.onAbilityCooldown(msg.abilityId(), msg.cooldownEnd()));
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
