// Stand-in for Minecraft's EditBox: a text box that keeps at most its maximum length.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int width, int height, Component message) { super(message); }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        setValue(value);
    }

    public void setValue(String value) { this.value = value.substring(0, Math.min(value.length(), maxLength)); }

    public String getValue() { return value; }

    /**
     * Appends at the end without filtering; Minecraft's inserts at the cursor and drops disallowed
     * characters.
     */
    public void insertText(String text) { setValue(value + text); }
}
