// Stand-in for Minecraft's ClientLevel: the client's view of the player's level.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(Level viewed) { super(viewed); }
}
