// Stand-in for Minecraft's Style.
package net.minecraft.network.chat;

public record Style(TextColor getColor) {
    public static final Style EMPTY = new Style(null);
}
