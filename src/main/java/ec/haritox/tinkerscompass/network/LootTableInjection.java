package ec.haritox.tinkerscompass.network;

import ec.haritox.tinkerscompass.item.ModItems;

import java.util.Set;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;

import org.jspecify.annotations.NullMarked;

/**
 * Adds the memory upgrade template to a few vanilla chests, so players can find it outside the
 * creative tab.
 */
@NullMarked
public class LootTableInjection {
    /**
     * Chest tables that get the extra pool. Any other key, vanilla or not, is left as it is.
     */
    private static final Set<ResourceKey<LootTable>> CHESTS = Set.of(
            BuiltInLootTables.SHIPWRECK_MAP,
            BuiltInLootTables.STRONGHOLD_CORRIDOR,
            BuiltInLootTables.ANCIENT_CITY
    );

    public static void registerLoot() {
        LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
            // Tables replaced by data packs are left as their authors wrote them.
            if (source.isBuiltin() && CHESTS.contains(key)) {
                // A separate pool with a single entry. The 0.2 chance gates the whole pool, so a
                // matching chest holds one template about one time in five.
                tableBuilder.withPool(LootPool.lootPool()
                        .when(LootItemRandomChanceCondition.randomChance(0.2F))
                        .add(LootItem.lootTableItem(ModItems.MEMORY_UPGRADE_SMITHING_TEMPLATE)));
            }
        });
    }
}
