// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.*;

public class KeyMapping {
    public static final Map<String, KeyMapping> ALL = new HashMap<>();
    private final String name;
    private final InputConstants.Key key;
    private int clickCount;
    /**
     * Ignores the category and, unlike Minecraft, never puts the mapping into ALL.
     */
    public KeyMapping(String name, int keyCode, String category) { this.name = name; this.key = new InputConstants.Key(keyCode); }
    public static void click(InputConstants.Key key) { ALL.values().stream().filter(m -> m.key.equals(key)).forEach(m -> m.clickCount++); }
    public String getName() { return name; }
    public InputConstants.Key getKey() { return key; }
    public boolean consumeClick() { if (clickCount == 0) return false; clickCount--; return true; }
}
