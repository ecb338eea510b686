/*
 * Sets up the mod at startup. It registers two item data components, the items, the creative tabs,
 * the loot hooks and two network payload types. It then adds three server-side behaviours.
 * Breaking a lodestone flags matching compass slots as broken. A packet from the client renames a
 * slot, and the /namecompass command renames the slot stored in ACTIVE_SLOT. Both rename paths
 * strip non-breaking spaces and surrounding whitespace, reject empty names, require a linked slot,
 * and charge one experience level unless the player is in creative mode.
 */
package ec.haritox.tinkerscompass;

import com.mojang.serialization.Codec;

import ec.haritox.tinkerscompass.creativemodetab.ModeCreativeModeTabs;
import ec.haritox.tinkerscompass.item.ModItems;
import ec.haritox.tinkerscompass.network.LootTableInjection;
import ec.haritox.tinkerscompass.network.OpenCompassGuiPacket;
import ec.haritox.tinkerscompass.network.SaveCompassNamePacket;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.MessageArgument;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.NameAndId;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.jspecify.annotations.NullMarked;

@NullMarked
public class TinkersCompass implements ModInitializer {
    public static final String MOD_ID = "tinkerscompass";

    /**
     * The command reads this separate integer to pick its slot, rather than
     * CompassSlotData.activeSlot; the rename packet uses neither and takes the slot from the
     * payload.
     */
    public static final DataComponentType<Integer> ACTIVE_SLOT = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.fromNamespaceAndPath(MOD_ID, "active_slot"),
            DataComponentType.<Integer>builder().persistent(Codec.INT).build()
    );

    /**
     * cacheEncoding keeps the encoded form, which holds only because CompassSlotData is immutable
     * and is replaced rather than mutated.
     */
    public static final DataComponentType<CompassSlotData> COMPASS_SLOTS = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.fromNamespaceAndPath(MOD_ID, "compass_slots"),
            DataComponentType.<CompassSlotData>builder()
                    .persistent(CompassSlotData.CODEC)
                    .cacheEncoding()
                    .build()
    );

    public static final Item CALIBRATED_COMPASS = ModItems.CALIBRATED_COMPASS;

    @Override
    public void onInitialize() {
        System.out.println("Tinkers Compass - Core framework initializing...");

        ModItems.registerModItems();
        ModeCreativeModeTabs.registerModeCreativeTabs();
        LootTableInjection.registerLoot();

        // Both payload types are registered with their codecs here in onInitialize, ahead of the
        // receiver registered further down.
        PayloadTypeRegistry.clientboundPlay().register(OpenCompassGuiPacket.TYPE, OpenCompassGuiPacket.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(SaveCompassNamePacket.TYPE, SaveCompassNamePacket.CODEC);

        // When a lodestone is broken, mark every compass slot linked to it as broken
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            // Runs only on the server and only for lodestones; any other block skips straight to
            // returning true.
            if (!world.isClientSide() && state.is(Blocks.LODESTONE)) {
                // Includes the dimension, so a lodestone at the same coordinates in another
                // dimension does not match.
                GlobalPos brokenLodestonePos = GlobalPos.of(world.dimension(), pos);

                // Only the inventories of online players are scanned, so compasses in containers
                // or held by offline players keep their old state.
                for (Player onlinePlayer : world.getServer().getPlayerList().getPlayers()) {
                    for (int i = 0; i < onlinePlayer.getInventory().getContainerSize(); i++) {
                        ItemStack stack = onlinePlayer.getInventory().getItem(i);
                        if (stack.is(CALIBRATED_COMPASS)) {
                            // A compass with no COMPASS_SLOTS component has nothing to flag and is
                            // skipped.
                            CompassSlotData currentData = stack.get(COMPASS_SLOTS);

                            if (currentData != null) {
                                boolean updated = false;
                                // Changes build up on a local copy, so several slots linked to the
                                // same lodestone are all flagged and then written back once.
                                CompassSlotData updatedData = currentData;

                                // Bounded by maxSlots: with a limit of 4, a slot 5 linked to this
                                // lodestone is left unflagged.
                                for (int slot = 1; slot <= currentData.maxSlots(); slot++) {
                                    CompassSlotData.SlotInfo slotInfo = currentData.getSlot(slot);
                                    // Slots already marked broken are skipped, so breaking the
                                    // block again changes nothing.
                                    if (slotInfo.isLinked() && !slotInfo.isBroken()) {
                                        if (slotInfo.pos().isPresent() && slotInfo.pos().get().equals(brokenLodestonePos)) {
                                            // Keeps the position and the name and leaves linked
                                            // set to true, so the slot still shows its target, now
                                            // marked as broken.
                                            CompassSlotData.SlotInfo brokenSlot = new CompassSlotData.SlotInfo(
                                                    slotInfo.pos(),
                                                    slotInfo.customName(),
                                                    true,
                                                    true
                                            );
                                            updatedData = updatedData.withSlotData(slot, brokenSlot);
                                            updated = true;
                                        }
                                    }
                                }

                                // The stack is only written when at least one slot changed.
                                if (updated) {
                                    stack.set(COMPASS_SLOTS, updatedData);
                                }
                            }
                        }
                    }
                }
            }
            // Always returns true, so the break goes ahead; the listener only updates compasses.
            return true;
        });

        ServerPlayNetworking.registerGlobalReceiver(SaveCompassNamePacket.TYPE, (payload, context) -> {
            // The handler defers to the server thread before it touches the player or the
            // inventory.
            context.server().execute(() -> {
                Player player = context.player();
                // Only the main hand is checked, so a compass in the offhand is ignored.
                ItemStack stack = player.getMainHandItem();
                if (stack.is(CALIBRATED_COMPASS)) {
                    String sanitizedName = payload.newName().replace("\u00A0", "").strip();
                    if (sanitizedName.isEmpty()) {
                        player.sendSystemMessage(Component.translatable("message.tinkerscompass.empty_name_error"));
                        return;
                    }
                    // Creative players skip this check and are not charged below.
                    if (player.experienceLevel < 1 && !player.isCreative()) {
                        player.sendSystemMessage(Component.translatable("command.tinkerscompass.namecompass.no_xp"));
                    } else {
                        // The slot number comes from the client. An out-of-range value reads
                        // EMPTY, which is not linked, so nothing changes and no level is taken.
                        int activeSlot = payload.slotIndex();
                        CompassSlotData currentData = stack.getOrDefault(COMPASS_SLOTS, CompassSlotData.DEFAULT);
                        CompassSlotData.SlotInfo activeSlotInfo = currentData.getSlot(activeSlot);
                        // An unlinked slot is left alone without any message, and no level is
                        // charged.
                        if (activeSlotInfo.isLinked()) {
                            CompassSlotData.SlotInfo updatedSlot = new CompassSlotData.SlotInfo(
                                    activeSlotInfo.pos(),
                                    sanitizedName,
                                    true,
                                    activeSlotInfo.isBroken()
                            );
                            CompassSlotData newData = currentData.withSlotData(activeSlot, updatedSlot);
                            stack.set(COMPASS_SLOTS, newData);
                            if (!player.isCreative()) {
                                player.giveExperienceLevels(-1);
                            }
                        }
                    }
                }
            });
        });

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(Commands.literal("namecompass")
                    .then(Commands.argument("name", MessageArgument.message())
                            .executes(context -> {
                                // Throws when the source is not a player, so the console cannot
                                // run the command.
                                ServerPlayer player = context.getSource().getPlayerOrException();
                                
                                // A player who is neither in creative mode nor an operator is
                                // refused before the item is checked.
                                if (context.getSource().getEntity() instanceof ServerPlayer admin) {
                                    NameAndId adminNameAndId = new NameAndId(admin.getUUID(), admin.getScoreboardName());
                                    if (!admin.isCreative() && !context.getSource().getServer().getPlayerList().isOp(adminNameAndId)) {
                                        context.getSource().sendFailure(Component.translatable("command.tinkerscompass.namecompass.permission_error"));
                                        return 0;
                                    }
                                }

                                ItemStack stack = player.getMainHandItem();
                                if (!stack.is(CALIBRATED_COMPASS)) {
                                    context.getSource().sendFailure(Component.translatable("command.tinkerscompass.namecompass.wrong_item"));
                                    return 0;
                                }
                                // MessageArgument takes the rest of the input, so the name may
                                // contain spaces.
                                String inputName = MessageArgument.getMessage(context, "name").getString();
                                String sanitizedName = inputName.replace("\u00A0", "").strip();
                                if (sanitizedName.isEmpty()) {
                                    player.sendSystemMessage(Component.translatable("message.tinkerscompass.empty_name_error"));
                                    return 0;
                                }
                                if (player.experienceLevel < 1 && !player.isCreative()) {
                                    player.sendSystemMessage(Component.translatable("command.tinkerscompass.namecompass.no_xp"));
                                    return 0;
                                }

                                // Falls back to slot 1 when the stack has no ACTIVE_SLOT
                                // component.
                                int activeSlot = stack.getOrDefault(ACTIVE_SLOT, 1);
                                CompassSlotData currentData = stack.getOrDefault(COMPASS_SLOTS, CompassSlotData.DEFAULT);
                                CompassSlotData.SlotInfo activeSlotInfo = currentData.getSlot(activeSlot);

                                // Unlike the packet path, an unlinked slot here sends a no_link
                                // message back to the player.
                                if (activeSlotInfo.isLinked()) {
                                    CompassSlotData.SlotInfo updatedSlot = new CompassSlotData.SlotInfo(
                                            activeSlotInfo.pos(),
                                            sanitizedName,
                                            true,
                                            activeSlotInfo.isBroken()
                                    );

                                    CompassSlotData newData = currentData.withSlotData(activeSlot, updatedSlot);
                                    stack.set(COMPASS_SLOTS, newData);
                                    if (!player.isCreative()) {
                                        player.giveExperienceLevels(-1);
                                    }
                                    player.sendSystemMessage(Component.translatable("command.tinkerscompass.namecompass.success", sanitizedName));
                                    // Returns 1 on success and 0 on every failure path, which is
                                    // Brigadier's result count.
                                    return 1;
                                } else {
                                    player.sendSystemMessage(Component.translatable("command.tinkerscompass.namecompass.no_link"));
                                    return 0;
                                }
                            })));
        });
    }
}
