// Stand-in for Minecraft's Item: named through its description id item.<namespace>.<path>.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class Item {
    private final String descriptionId;

    public Item(Properties properties) {
        descriptionId = "item." + properties.id.identifier().namespace() + "." + properties.id.identifier().path();
    }

    public Component getName(ItemStack stack) { return Component.translatable(descriptionId); }

    public void onCraftedBy(ItemStack stack, Player player) { }

    public InteractionResult use(Level level, Player user, InteractionHand hand) { return InteractionResult.PASS; }

    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    public static class Properties {
        private ResourceKey<Item> id;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }
    }
}
