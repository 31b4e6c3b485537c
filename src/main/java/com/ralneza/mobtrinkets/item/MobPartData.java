/*
 * Holds the two strings stored on a mob part stack: the mob id and the part's serial name. CODEC
 * saves them under the keys mob_id and part, and STREAM_CODEC writes them as two UTF-8 strings in
 * the same order for network sync.
 */
package com.ralneza.mobtrinkets.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record MobPartData(String mobId, String part) {
    /**
     * These field names are the keys in saved data, so renaming one stops saved stacks from
     * decoding under the new name.
     */
    public static final Codec<MobPartData> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.STRING.fieldOf("mob_id").forGetter(MobPartData::mobId),
            Codec.STRING.fieldOf("part").forGetter(MobPartData::part)
    ).apply(inst, MobPartData::new));

    public static final StreamCodec<FriendlyByteBuf, MobPartData> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            MobPartData::mobId,
            ByteBufCodecs.STRING_UTF8,
            MobPartData::part,
            MobPartData::new
    );
}
