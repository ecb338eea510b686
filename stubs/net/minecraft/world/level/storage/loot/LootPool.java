// Stand-in for Minecraft's LootPool: one roll; when its conditions pass, one of its entries is given.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;

public record LootPool(List<LootItemRandomChanceCondition> conditions, List<LootItem> entries) {
    public static Builder lootPool() {
        return new Builder();
    }

    public void addRandomItems(Random random, Consumer<ItemStack> output) {
        if (!entries.isEmpty() && conditions.stream().allMatch(c -> c.test(random))) {
            output.accept(new ItemStack(entries.get(random.nextInt(entries.size())).item()));
        }
    }

    public static class Builder {
        private final List<LootItemRandomChanceCondition> conditions = new ArrayList<>();
        private final List<LootItem> entries = new ArrayList<>();

        public Builder when(LootItemRandomChanceCondition condition) {
            conditions.add(condition);
            return this;
        }

        public Builder add(LootItem entry) {
            entries.add(entry);
            return this;
        }

        public LootPool build() {
            return new LootPool(List.copyOf(conditions), List.copyOf(entries));
        }
    }
}
