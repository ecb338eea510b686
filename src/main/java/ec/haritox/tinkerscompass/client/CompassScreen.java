/*
 * Naming screen for one compass slot, opened with the slot number and its current name. The name
 * button sends the edited text with the slot number as a save-name packet and closes the screen,
 * while cancel only closes it. It draws a see-through background and does not pause the game.
 */
package ec.haritox.tinkerscompass.client;

import ec.haritox.tinkerscompass.network.SaveCompassNamePacket;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NullMarked;
import org.jspecify.annotations.Nullable;

@NullMarked
public class CompassScreen extends Screen {
    /**
     * Sent back with the name so the server knows which slot the name belongs to.
     */
    private final int slotIndex;
    private final String initialName;
    private @Nullable EditBox nameInput;

    public CompassScreen(int slotIndex, String initialName) {
        super(Component.translatable("gui.tinkerscompass.title"));
        this.slotIndex = slotIndex;
        this.initialName = initialName;
    }

    @Override
    protected void init() {
        super.init();

        // Both hint labels are centred at 55 and 35 above the middle. The 300-wide box is centred
        // on the middle. The two 150-wide buttons sit 25 below it, with a 10-pixel gap between
        // them.
        int centerX = this.width / 2;
        int centerY = this.height / 2;

        StringWidget titleLabel = new StringWidget(Component.translatable("message.tinkerscompass.remember_hint"), this.font);
        StringWidget xpLabel = new StringWidget(Component.translatable("message.tinkerscompass.xp_hint"), this.font);

        titleLabel.setX(centerX - (this.font.width(titleLabel.getMessage()) / 2));
        titleLabel.setY(centerY - 55);
        xpLabel.setX(centerX - (this.font.width(xpLabel.getMessage()) / 2));
        xpLabel.setY(centerY - 35);

        this.addRenderableWidget(titleLabel);
        this.addRenderableWidget(xpLabel);

        this.nameInput = new EditBox(this.font, centerX - 150, centerY - 10, 300, 20, Component.literal("Name"));
        // The box accepts at most 32 characters.
        this.nameInput.setMaxLength(32);
        this.nameInput.setValue(this.initialName);
        this.addRenderableWidget(this.nameInput);
        // Focusing the box lets the player type at once, without clicking it first.
        this.setInitialFocus(this.nameInput);

        this.addRenderableWidget(Button.builder(Component.translatable("gui.tinkerscompass.name_button"), btn -> {
            if (this.nameInput != null && btn != null) {
                ClientPlayNetworking.send(new SaveCompassNamePacket(this.slotIndex, this.nameInput.getValue()));
            }
            // Closes whether or not a name was sent.
            this.onClose();
        }).bounds(centerX - 155, centerY + 25, 150, 20).build());

        this.addRenderableWidget(Button.builder(Component.translatable("gui.tinkerscompass.cancel_button"), btn -> {
            if (btn != null) this.onClose();
        }).bounds(centerX + 5, centerY + 25, 150, 20).build());
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
        this.extractTransparentBackground(extractor);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
