// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only three of Minecraft's formats exist here.
     */
    GOLD(0xFFAA00), GRAY(0xAAAAAA), YELLOW(0xFFFF55);
    private final int color;
    ChatFormatting(int color) { this.color = color; }
    public Integer getColor() { return color; }
    public String getName() { return name().toLowerCase(); }
}
