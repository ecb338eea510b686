/*
 * Registers one creative tab that uses the calibrated compass as its icon and lists the calibrated
 * compass and the memory upgrade template. Registration happens in the static initializer, so it
 * runs when the class is first loaded.
 */
package ec.haritox.tinkerscompass.creativemodetab;

import ec.haritox.tinkerscompass.item.ModItems;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class ModeCreativeModeTabs {

    public static final CreativeModeTab CALIBRATED_COMPASS_TAB = Registry.register(
            BuiltInRegistries.CREATIVE_MODE_TAB,
            Identifier.fromNamespaceAndPath("tinkerscompass", "tcompass_items"),
            FabricCreativeModeTab.builder()
                    .icon(() -> new ItemStack(ModItems.CALIBRATED_COMPASS))
                    .title(Component.translatable("itemGroup.tinkerscompass.tab"))
                    .displayItems((displayParameters, entries) -> {
                        entries.accept(ModItems.CALIBRATED_COMPASS);
                        entries.accept(ModItems.MEMORY_UPGRADE_SMITHING_TEMPLATE);
                    })
                    .build()
    );

    /**
     * This only prints, but calling it loads the class and so runs the tab registration above.
     */
    public static void registerModeCreativeTabs() {
        System.out.println("Registering Creative Mode Tabs for tinkerscompass");
    }
}
