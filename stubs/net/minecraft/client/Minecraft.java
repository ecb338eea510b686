// Stand-in for Minecraft's client: the local player and the open screen.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static Minecraft instance;
    /**
     * A ServerPlayer here; Minecraft's client holds a separate LocalPlayer.
     */
    public final ServerPlayer player;
    public Screen screen;

    public Minecraft(ServerPlayer player) {
        this.player = player;
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.open();
    }

    public void execute(Runnable task) { task.run(); }
}
