// Stand-in for Minecraft's EditBox.
package net.minecraft.client.gui.components;

import java.util.function.*;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private Component hint;
    private Predicate<String> filter = s -> true;
    private Consumer<String> responder;
    public EditBox(Font font, int x, int y, int width, int height, Component message) { super(message); }
    public void setHint(Component hint) { this.hint = hint; }
    public Component getHint() { return hint; }
    public void setFilter(Predicate<String> filter) { this.filter = filter; }
    public void setResponder(Consumer<String> responder) { this.responder = responder; }
    public String getValue() { return value; }
    /**
     * No length cap here, unlike Minecraft, which cuts text to the box's maximum length (default
     * 32).
     */
    public void setValue(String text) { if (!filter.test(text)) return; value = text; if (responder != null) responder.accept(text); }
    public void insertText(String text) { setValue(value + text); }
}
