// Stand-in for Minecraft's AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public boolean active = true;
    public boolean visible = true;
    private Component message;
    protected AbstractWidget(Component message) { this.message = message; }
    /**
     * Ignores the coordinates, unlike Minecraft, which moves the widget.
     */
    public void setPosition(int x, int y) {}
    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }
}
