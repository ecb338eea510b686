// Stand-in for Minecraft's AbstractWidget: a widget with a message (the stand-in does not lay widgets out).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private final Component message;

    protected AbstractWidget(Component message) { this.message = message; }

    public Component getMessage() { return message; }

    public void setX(int x) { }

    public void setY(int y) { }
}
