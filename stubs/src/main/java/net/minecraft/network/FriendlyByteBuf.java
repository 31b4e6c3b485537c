// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import io.netty.buffer.*;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf extends DelegatingByteBuf {
    public FriendlyByteBuf(ByteBuf buf) { super(buf); }
    public long readVarLong() {
        long value = 0;
        int shift = 0;
        byte b;
        // Unlike Minecraft, there is no cap on the byte count, so an overlong VarLong is not
        // rejected.
        do {
            b = readByte();
            value |= (long) (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }
    public FriendlyByteBuf writeVarLong(long value) {
        while ((value & ~0x7FL) != 0) {
            writeByte((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeByte((int) value);
        return this;
    }
    public int readVarInt() { return (int) readVarLong(); }
    public FriendlyByteBuf writeVarInt(int value) { return writeVarLong(value & 0xFFFFFFFFL); }
    /**
     * No length limit check, unlike Minecraft.
     */
    public String readUtf() { byte[] bytes = new byte[readVarInt()]; readBytes(bytes); return new String(bytes, StandardCharsets.UTF_8); }
    public FriendlyByteBuf writeUtf(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        writeBytes(bytes);
        return this;
    }
}
