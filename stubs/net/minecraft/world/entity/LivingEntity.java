// Stand-in for Minecraft's LivingEntity: a level, a position and a view yaw.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity {
    private Level level;
    private double x;
    private double z;
    private float yRot;

    public void teleport(Level level, double x, double z) {
        this.level = level;
        this.x = x;
        this.z = z;
    }

    public Level level() { return level; }

    public double getX() { return x; }

    public double getZ() { return z; }

    /**
     * The partial tick is ignored; Minecraft interpolates from the previous yaw.
     */
    public float getViewYRot(float partialTick) { return yRot; }

    public void setYRot(float yRot) { this.yRot = yRot; }
}
