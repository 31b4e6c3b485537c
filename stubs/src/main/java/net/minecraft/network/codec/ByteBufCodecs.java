// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.FriendlyByteBuf;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((b, v) -> new FriendlyByteBuf(b).writeVarInt(v), b -> new FriendlyByteBuf(b).readVarInt());
    StreamCodec<ByteBuf, Long> VAR_LONG = StreamCodec.of((b, v) -> new FriendlyByteBuf(b).writeVarLong(v), b -> new FriendlyByteBuf(b).readVarLong());
    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((b, v) -> new FriendlyByteBuf(b).writeUtf(v), b -> new FriendlyByteBuf(b).readUtf());
}
