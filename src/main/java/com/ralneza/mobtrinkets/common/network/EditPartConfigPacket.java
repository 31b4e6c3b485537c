/*
 * Lets an operator change one part's enabled flag and cooldown override from the client. The
 * server handler checks the sender, resolves the part name to a PartType, and stores the change in
 * PartConfig. It then pushes a full configuration snapshot to every online player so that their
 * client caches match the server.
 */
package com.ralneza.mobtrinkets.common.network;

import com.ralneza.mobtrinkets.common.PartConfig;
import com.ralneza.mobtrinkets.common.PartType;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * C2S：OP (权限等级 2+) 改一个部件的启用开关 / 冷却覆盖。
 *
 * 服务端校验：sender 必须有 hasPermissions(2)，否则静默拒绝
 * 更新配置 → 向所有在线玩家广播 SyncPartConfigPacket
 */
public record EditPartConfigPacket(String mobId, String part, boolean enabled, int cooldownOverride) implements CustomPacketPayload {
    public static final Type<EditPartConfigPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("mob_trinkets", "edit_part_config"));

    /**
     * The fields go on the wire in the order mobId, part, enabled, cooldownOverride, and both
     * sides decode with this same codec.
     */
    public static final StreamCodec<ByteBuf, EditPartConfigPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, EditPartConfigPacket::mobId,
            ByteBufCodecs.STRING_UTF8, EditPartConfigPacket::part,
            ByteBufCodecs.BOOL, EditPartConfigPacket::enabled,
            ByteBufCodecs.VAR_INT, EditPartConfigPacket::cooldownOverride,
            EditPartConfigPacket::new);

    public static void handle(final EditPartConfigPacket msg, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Player sender = ctx.player();
            // Only a ServerPlayer sender gets past this point, and permission level 2 is then
            // checked on that player.
            if (!(sender instanceof ServerPlayer player)) return;
            if (!player.hasPermissions(2)) return; // 非 OP 静默拒绝

            PartType pt = PartType.bySerial(msg.part());
            // A null PartType ends the handler before any change is stored.
            if (pt == null) return;

            PartConfig.set(msg.mobId(), pt, msg.enabled(), msg.cooldownOverride());
            // 向所有在线玩家广播新配置
            for (ServerPlayer online : player.getServer().getPlayerList().getPlayers()) {
                // The snapshot is taken after the set call and once per player, so every online
                // player receives the updated values.
                PacketDistributor.sendToPlayer(online, new SyncPartConfigPacket(PartConfig.snapshot()));
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
