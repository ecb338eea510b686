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
    public static Builder lootPool() { return new Builder(new LootPool(new ArrayList<>(), new ArrayList<>())); }

    /**
     * Always one roll and an even pick, unlike Minecraft, where the pool's roll count and entry
     * weights decide.
     */
    public void addRandomItems(Random random, Consumer<ItemStack> output) {
        if (!entries.isEmpty() && conditions.stream().allMatch(c -> c.test(random))) {
            output.accept(new ItemStack(entries.get(random.nextInt(entries.size())).item()));
        }
    }

    public record Builder(LootPool build) {
        public Builder when(LootItemRandomChanceCondition condition) {
            build.conditions.add(condition);
            return this;
        }

        public Builder add(LootItem entry) {
            build.entries.add(entry);
            return this;
        }
    }
}
