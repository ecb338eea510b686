// Stand-in for Minecraft's CreativeModeTab: a title and the items it displays.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public record CreativeModeTab(Component getDisplayName, DisplayItemsGenerator generator) {
    public List<Item> getDisplayItems() {
        List<Item> items = new ArrayList<>();
        // Calls the generator with null parameters each time; Minecraft passes real parameters
        // when building contents.
        generator.accept(null, items::add);
        return items;
    }

    public interface DisplayItemsGenerator {
        void accept(Object parameters, Consumer<Item> output);
    }

    public static class Builder {
        private Component title;
        private DisplayItemsGenerator generator;

        public Builder icon(Supplier<ItemStack> icon) { return this; }

        public Builder title(Component title) {
            this.title = title;
            return this;
        }

        public Builder displayItems(DisplayItemsGenerator generator) {
            this.generator = generator;
            return this;
        }

        public CreativeModeTab build() { return new CreativeModeTab(title, generator); }
    }
}
