// Stand-in helper: opens netty's package-private WrappedByteBuf so FriendlyByteBuf can wrap a buffer.
package io.netty.buffer;

public class DelegatingByteBuf extends WrappedByteBuf {
    protected DelegatingByteBuf(ByteBuf buf) { super(buf); }
}
