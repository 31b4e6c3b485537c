/*
 * Sends the whole part configuration map from server to client. The codec writes an entry count,
 * then for each entry its key, enabled flag and cooldown override. Decode reads those fields back
 * in the same order into a new HashMap. The handler passes the decoded map to
 * PartConfigClientCache.replaceAll on the main thread, and the client then uses that cache when
 * deciding whether a part may be equipped.
 */
package com.ralneza.mobtrinkets.common.network;

import com.ralneza.mobtrinkets.common.PartConfig;
import com.ralneza.mobtrinkets.common.PartConfigClientCache;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * S2C：发送当前部件配置的快照。
 * 客户端收到后整体替换 PartConfigClientCache。
 */
public record SyncPartConfigPacket(Map<String, PartConfig.Entry> entries) implements CustomPacketPayload {
    public static final Type<SyncPartConfigPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("mob_trinkets", "sync_part_config"));

    /** ByteBuf 的 codec：手动序列化 Map<String, Entry> */
    public static final StreamCodec<ByteBuf, SyncPartConfigPacket> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public SyncPartConfigPacket decode(ByteBuf buf) {
            // The raw buffer is wrapped so that FriendlyByteBuf's var-int and UTF helpers can be
            // used; encode wraps in the same way.
            FriendlyByteBuf friendly = new FriendlyByteBuf(buf);
            // For example, a map with two keys arrives as varint 2 followed by two
            // key/flag/override triples, and the loop reads exactly two.
            int count = friendly.readVarInt();
            Map<String, PartConfig.Entry> map = new HashMap<>();
            for (int i = 0; i < count; i++) {
                String key = friendly.readUtf();
                boolean enabled = friendly.readBoolean();
                int override = friendly.readVarInt();
                // If a key appears twice in the stream, the later entry overwrites the earlier
                // one.
                map.put(key, new PartConfig.Entry(enabled, override));
            }
            return new SyncPartConfigPacket(map);
        }

        @Override
        public void encode(ByteBuf buf, SyncPartConfigPacket packet) {
            FriendlyByteBuf friendly = new FriendlyByteBuf(buf);
            // The count is written first so that decode knows how many triples to read; the map's
            // iteration order sets the wire order, and decode does not depend on it.
            friendly.writeVarInt(packet.entries.size());
            for (Map.Entry<String, PartConfig.Entry> e : packet.entries.entrySet()) {
                friendly.writeUtf(e.getKey());
                friendly.writeBoolean(e.getValue().enabled);
                friendly.writeVarInt(e.getValue().cooldownOverride);
            }
        }
    };

    public static void handle(final SyncPartConfigPacket msg, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> PartConfigClientCache.replaceAll(msg.entries));
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
