// Stand-in for Minecraft's GuiGraphicsExtractor (the stand-in draws nothing).
package net.minecraft.client.gui;

public class GuiGraphicsExtractor {
}
