// Stand-in for Minecraft's Player: inventory, experience level, game mode, sneaking and the chat it is sent.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public int experienceLevel;
    public boolean creative;
    public boolean shiftKeyDown;
    public final List<String> chat = new ArrayList<>();
    private final Inventory inventory = new Inventory();

    public Player(Level level) { teleport(level, 0, 0); }

    public Inventory getInventory() { return inventory; }

    /**
     * Always slot 0 here; Minecraft reads the selected hotbar slot.
     */
    public ItemStack getMainHandItem() { return inventory.getItem(0); }

    public ItemStack getItemInHand(InteractionHand hand) { return getMainHandItem(); }

    public void sendSystemMessage(Component message) { chat.add("chat: " + message.getString()); }

    public boolean isCreative() { return creative; }

    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public void giveExperienceLevels(int levels) { experienceLevel = Math.max(0, experienceLevel + levels); }

    /**
     * Every player shares one UUID here, derived from the fixed name below.
     */
    public UUID getUUID() { return UUID.nameUUIDFromBytes(getScoreboardName().getBytes()); }

    public String getScoreboardName() { return "Player"; }
}
