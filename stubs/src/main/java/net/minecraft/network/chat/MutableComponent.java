// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String key;
    private final String literal;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;
    MutableComponent(String key, String literal, Object... args) { this.key = key; this.literal = literal; this.args = args; }
    public MutableComponent append(String text) { return append(Component.literal(text)); }
    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
    /**
     * Keeps only the format's color and drops any earlier style; Minecraft merges the format into
     * the style.
     */
    public MutableComponent withStyle(ChatFormatting format) { style = new Style(TextColor.fromLegacyFormat(format)); return this; }
    public Style getStyle() { return style; }
    public String getString() {
        StringBuilder sb = new StringBuilder();
        if (literal != null) {
            sb.append(literal);
        } else {
            Object[] texts = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
            sb.append(String.format(Language.getInstance().getOrDefault(key), texts));
        }
        siblings.forEach(s -> sb.append(s.getString()));
        return sb.toString();
    }
    public String toString() { return getString(); }
}
