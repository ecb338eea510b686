/*
 * Registers the calibrated compass and the memory upgrade template in the item registry under the
 * tinkerscompass namespace. The registrations run when the class is first loaded.
 */
package ec.haritox.tinkerscompass.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

import org.jspecify.annotations.NullMarked;

@NullMarked
public class ModItems {

    /**
     * Builds a key named tinkerscompass:path; for example, "calibrated_compass" gives
     * tinkerscompass:calibrated_compass.
     */
    private static ResourceKey<Item> registerKey(String path) {
        return ResourceKey.create(BuiltInRegistries.ITEM.key(), Identifier.fromNamespaceAndPath("tinkerscompass", path));
    }

    private static Item register(ResourceKey<Item> key, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, key, item);
    }

    /**
     * Each key is declared above its item because static fields initialise in order. setId gives
     * the properties the same key the item is registered under.
     */
    public static final ResourceKey<Item> CALIBRATED_COMPASS_KEY = registerKey("calibrated_compass");
    public static final Item CALIBRATED_COMPASS = register(
            CALIBRATED_COMPASS_KEY,
            new CalibratedCompassItem(new Item.Properties().setId(CALIBRATED_COMPASS_KEY))
    );

    public static final ResourceKey<Item> MEMORY_UPGRADE_SMITHING_TEMPLATE_KEY = registerKey("memory_upgrade_smithing_template");
    public static final Item MEMORY_UPGRADE_SMITHING_TEMPLATE = register(
            MEMORY_UPGRADE_SMITHING_TEMPLATE_KEY,
            new Item(new Item.Properties().setId(MEMORY_UPGRADE_SMITHING_TEMPLATE_KEY))
    );

    /**
     * This only prints, but calling it loads the class and so runs the registrations above.
     */
    public static void registerModItems() {
        System.out.println("Tinkers Compass - Core item registry catalog synchronized successfully!");
    }
}
