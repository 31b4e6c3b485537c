// Stand-in for Minecraft's TextColor.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record TextColor(int getValue, String serialize) {
    public static TextColor fromLegacyFormat(ChatFormatting format) { return new TextColor(format.getColor(), format.getName()); }
}
