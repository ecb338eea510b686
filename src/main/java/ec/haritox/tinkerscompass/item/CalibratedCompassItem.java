/*
 * A compass that stores several numbered lodestone links on the stack in COMPASS_SLOTS, with
 * ACTIVE_SLOT, counted from 1, choosing which one is used. Crafting sets or raises the slot count.
 * Using it on a lodestone stores that lodestone in the active slot and asks the client to open
 * CompassScreen for naming. Sneak-using cycles the active slot. Each server-side use also marks
 * links broken when their loaded chunk no longer holds a lodestone, which the shown name and
 * CompassAngleProperty read back.
 */
package ec.haritox.tinkerscompass.item;

import ec.haritox.tinkerscompass.CompassSlotData;
import ec.haritox.tinkerscompass.TinkersCompass;
import ec.haritox.tinkerscompass.network.OpenCompassGuiPacket;

import java.util.Optional;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.NullMarked;

@NullMarked
public class CalibratedCompassItem extends Item {

    public CalibratedCompassItem(Properties properties) {
        super(properties);
    }

    @Override
    public void onCraftedBy(ItemStack stack, Player player) {
        super.onCraftedBy(stack, player);

        CompassSlotData currentData = stack.get(TinkersCompass.COMPASS_SLOTS);
        if (currentData == null) {
            stack.set(TinkersCompass.COMPASS_SLOTS, CompassSlotData.createEmptyWithMax(4));
            return;
        }

        int currentMax = currentData.maxSlots();
        if (currentMax < 6) {
            int newMax = currentMax + 1;
            stack.set(TinkersCompass.COMPASS_SLOTS, currentData.withMaxSlots(newMax));

        } else {
            if (player.level().isClientSide()) {
                return;
            }

            player.getInventory().add(new ItemStack(ModItems.MEMORY_UPGRADE_SMITHING_TEMPLATE, 1));
            player.getInventory().add(new ItemStack(Items.COMPASS, 1));
            player.sendSystemMessage(Component.translatable("message.tinkerscompass.max_capacity"));
        }
    }

    @Override
    public Component getName(ItemStack stack) {
        CompassSlotData data = stack.get(TinkersCompass.COMPASS_SLOTS);
        if (data == null) {
            return Component.translatable("item.tinkerscompass.calibrated_compass");
        }

        // Shows the active slot's custom name, or its slot label when the trimmed name is blank.
        // Unlinked slots and stacks without data keep the plain item name.
        int currentSlot = stack.getOrDefault(TinkersCompass.ACTIVE_SLOT, 1);
        CompassSlotData.SlotInfo activeSlot = data.getSlot(currentSlot);

        if (activeSlot.isLinked()) {
            String customName = activeSlot.customName().trim();

            if (!customName.isEmpty()) {
                return Component.translatable("item.tinkerscompass.calibrated_compass.linked", customName);
            } else {
                return Component.translatable("item.tinkerscompass.calibrated_compass.linked",
                        Component.translatable("item.tinkerscompass.calibrated_compass.slot", currentSlot));
            }
        }

        return Component.translatable("item.tinkerscompass.calibrated_compass");
    }

    @Override
    public InteractionResult use(Level level, Player user, InteractionHand hand) {
        ItemStack itemStack = user.getItemInHand(hand);

        // The broken-link scan runs on every server-side use, whether the player is sneaking or
        // not.
        if (!level.isClientSide() && level instanceof ServerLevel serverLevel) {
            CompassSlotData currentData = itemStack.get(TinkersCompass.COMPASS_SLOTS);
            if (currentData != null) {
                boolean dataChanged = false;
                CompassSlotData updatedData = currentData;

                // Mark slots whose lodestone is loaded but no longer present as broken
                for (int slot = 1; slot <= currentData.maxSlots(); slot++) {
                    CompassSlotData.SlotInfo slotInfo = currentData.getSlot(slot);

                    // Only linked, not yet broken slots with a stored position are checked, so a
                    // slot already marked broken is left as it is.
                    if (slotInfo.isLinked() && !slotInfo.isBroken() && slotInfo.pos().isPresent()) {
                        GlobalPos targetPos = slotInfo.pos().get();

                        if (serverLevel.dimension().equals(targetPos.dimension())
                                && serverLevel.getChunkSource().hasChunk(targetPos.pos().getX() >> 4, targetPos.pos().getZ() >> 4)
                                && !serverLevel.getBlockState(targetPos.pos()).is(Blocks.LODESTONE)) {
                            // The replacement keeps the position and name and sets both flags to
                            // true.
                            CompassSlotData.SlotInfo brokenSlot = new CompassSlotData.SlotInfo(
                                    slotInfo.pos(), slotInfo.customName(), true, true
                            );
                            // Each change builds on updatedData rather than currentData, so every
                            // broken slot found in one pass is kept.
                            updatedData = updatedData.withSlotData(slot, brokenSlot);
                            dataChanged = true;
                        }
                    }
                }

                // The stack is written only when at least one slot changed.
                if (dataChanged) {
                    itemStack.set(TinkersCompass.COMPASS_SLOTS, updatedData);
                }
            }
        }

        if (user.isShiftKeyDown()) {
            if (!level.isClientSide()) {
                // Only the server moves the active slot. With 4 slots, slot 4 goes to 5, which is
                // past the limit, so it wraps to 1. A stack with no data counts as having 4 slots.
                int currentSlot = itemStack.getOrDefault(TinkersCompass.ACTIVE_SLOT, 1);

                CompassSlotData data = itemStack.get(TinkersCompass.COMPASS_SLOTS);
                int allowedMaxSlots = data != null ? data.maxSlots() : 4;

                int nextSlot = currentSlot + 1;
                if (nextSlot > allowedMaxSlots) {
                    nextSlot = 1;
                }
                itemStack.set(TinkersCompass.ACTIVE_SLOT, nextSlot);
            }
            // Sneak-use reports success on both sides; a plain use passes.
            return InteractionResult.SUCCESS;
        }

        return InteractionResult.PASS;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        Player player = context.getPlayer();
        ItemStack itemStack = context.getItemInHand();

        // Only lodestones clicked by a player are handled; everything else passes.
        if (state.is(Blocks.LODESTONE) && player != null) {
            int currentSlot = itemStack.getOrDefault(TinkersCompass.ACTIVE_SLOT, 1);
            CompassSlotData currentData = itemStack.get(TinkersCompass.COMPASS_SLOTS);
            if (currentData == null) currentData = CompassSlotData.createEmptyWithMax(4);

            // All slots are locked to the dimension of the first linked slot
            String lockedDimensionText = null;
            // Dimensions are compared by the text of their keys. The active slot can be the
            // locking slot, so a compass whose only link is in one dimension refuses lodestones in
            // any other.
            for (int slot = 1; slot <= currentData.maxSlots(); slot++) {
                CompassSlotData.SlotInfo checkSlot = currentData.getSlot(slot);
                if (checkSlot.isLinked() && checkSlot.pos().isPresent()) {
                    lockedDimensionText = checkSlot.pos().get().dimension().toString();
                    break;
                }
            }

            if (lockedDimensionText != null && !lockedDimensionText.equals(level.dimension().toString())) {
                if (!level.isClientSide()) {
                    String dimName = "ANOTHER";
                    // The label comes from a substring match on the key text, and anything
                    // unmatched becomes "ANOTHER".
                    if (lockedDimensionText.contains("overworld")) dimName = "OVERWORLD";
                    else if (lockedDimensionText.contains("the_nether")) dimName = "NETHER";
                    else if (lockedDimensionText.contains("the_end")) dimName = "THE END";

                    player.sendSystemMessage(Component.translatable("message.tinkerscompass.dimension_lock", dimName));
                }
                // The use is refused on both sides, but only the server sends the message.
                return InteractionResult.FAIL;
            }

            CompassSlotData.SlotInfo activeSlot = currentData.getSlot(currentSlot);
            GlobalPos clickedGlobalPos = GlobalPos.of(level.dimension(), pos);

            boolean isRenamingCurrentSlot = false;

            // Clicking the lodestone already stored in the active slot counts as renaming, and its
            // name is kept.
            if (activeSlot.isLinked() && activeSlot.pos().isPresent() && activeSlot.pos().get().equals(clickedGlobalPos)) {
                isRenamingCurrentSlot = true;
            } else {
                for (int slot = 1; slot <= currentData.maxSlots(); slot++) {
                    if (slot == currentSlot) continue;

                    CompassSlotData.SlotInfo checkSlot = currentData.getSlot(slot);
                    if (checkSlot.isLinked() && checkSlot.pos().isPresent() && checkSlot.pos().get().equals(clickedGlobalPos)) {
                        // A lodestone already stored in another slot blocks the link. The message
                        // names that slot by its custom name, or by its slot label when the name
                        // is blank.
                        if (!level.isClientSide()) {
                            String placeName = checkSlot.customName().trim();
                            if (placeName.isEmpty()) {
                                player.sendSystemMessage(Component.translatable("message.tinkerscompass.already_saved",
                                        Component.translatable("item.tinkerscompass.calibrated_compass.slot", slot)));
                            } else {
                                player.sendSystemMessage(Component.translatable("message.tinkerscompass.already_saved", placeName));
                            }
                        }
                        return InteractionResult.FAIL;
                    }
                }
            }

            String nameToKeep = isRenamingCurrentSlot ? activeSlot.customName() : "";
            // A new link starts unnamed and not broken, and overwrites whatever the active slot
            // held. Relinking the same lodestone also clears its broken flag.
            CompassSlotData.SlotInfo updatedSlot = new CompassSlotData.SlotInfo(Optional.of(clickedGlobalPos), nameToKeep, true, false);

            CompassSlotData newData = currentData.withSlotData(currentSlot, updatedSlot);
            // Both sides update the stack, but only the server sends the packet that opens the
            // naming screen on that player's client with the slot and the kept name.
            itemStack.set(TinkersCompass.COMPASS_SLOTS, newData);

            if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
                ServerPlayNetworking.send(serverPlayer, new OpenCompassGuiPacket(currentSlot, nameToKeep));
            }

            return InteractionResult.SUCCESS;
        }

        return InteractionResult.PASS;
    }
}
