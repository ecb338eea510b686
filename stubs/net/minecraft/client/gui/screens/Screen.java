// Stand-in for Minecraft's Screen: a title and the widgets it holds.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public final List<AbstractWidget> children = new ArrayList<>();
    protected final Font font = new Font();
    /**
     * Fixed here; Minecraft sets the size from the scaled window when it initialises the screen.
     */
    protected int width = 427;
    protected int height = 240;
    private final Component title;

    protected Screen(Component title) { this.title = title; }

    protected void init() { }

    public void open() {
        children.clear();
        init();
    }

    public Component getTitle() { return title; }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    protected void setInitialFocus(AbstractWidget widget) { }

    public void onClose() { Minecraft.getInstance().setScreen(null); }

    public void extractBackground(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) { }

    protected void extractTransparentBackground(GuiGraphicsExtractor extractor) { }

    public boolean isPauseScreen() { return true; }
}
