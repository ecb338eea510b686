// Stand-in for Minecraft's LootTable: pools that are rolled for items.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;

public record LootTable(List<LootPool> pools) {
    public static Builder lootTable() { return new Builder(new ArrayList<>()); }

    /**
     * Takes a bare Random, unlike Minecraft, whose version needs loot parameters.
     */
    public void getRandomItems(Random random, Consumer<ItemStack> output) { pools.forEach(pool -> pool.addRandomItems(random, output)); }

    public record Builder(List<LootPool> pools) {
        public Builder withPool(LootPool.Builder pool) {
            pools.add(pool.build());
            return this;
        }

        public LootTable build() { return new LootTable(pools); }
    }
}
