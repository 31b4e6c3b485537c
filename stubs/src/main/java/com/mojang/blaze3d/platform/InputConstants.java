// Stand-in for Blaze3D's InputConstants.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_I = 73;
    public static final int KEY_V = 86;
    /**
     * Key holds just a code here; Minecraft's Key also carries an input type.
     */
    public record Key(int getValue) {}
}
