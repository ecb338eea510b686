// Stand-in for Minecraft's BuiltInLootTables: keys of vanilla chest loot tables.
package net.minecraft.world.level.storage.loot;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Only three chest keys, unlike Minecraft's class, which names every built-in table.
 */
public final class BuiltInLootTables {
    public static final ResourceKey<LootTable> SHIPWRECK_MAP = chest("shipwreck_map");
    public static final ResourceKey<LootTable> STRONGHOLD_CORRIDOR = chest("stronghold_corridor");
    public static final ResourceKey<LootTable> ANCIENT_CITY = chest("ancient_city");

    private static ResourceKey<LootTable> chest(String name) {
        return ResourceKey.create(Registries.LOOT_TABLE, Identifier.withDefaultNamespace("chests/" + name));
    }
}
