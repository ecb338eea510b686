/*
 * Chooses which of 32 compass frames, "00" to "31", the item model shows, from the stack's active
 * slot and slot data. It shows "00" when there is no level or holder. It points to true north from
 * the holder's yaw when there is no data or the slot is unlinked. A broken slot, or a target whose
 * chunk is loaded but has no lodestone, spins at 0.8 frames per tick. A target in another
 * dimension spins at 0.5 per tick. Otherwise it points at the lodestone's block centre.
 */
package ec.haritox.tinkerscompass.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import ec.haritox.tinkerscompass.CompassSlotData;
import ec.haritox.tinkerscompass.TinkersCompass;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.properties.select.SelectItemModelProperty;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.jspecify.annotations.NullMarked;
import org.jspecify.annotations.Nullable;

@NullMarked
public record CompassAngleProperty() implements SelectItemModelProperty<String> {

    /**
     * The record has no fields, so a unit codec that returns this one prebuilt instance is enough.
     */
    public static final MapCodec<CompassAngleProperty> CODEC = MapCodec.unit(new CompassAngleProperty());
    public static final SelectItemModelProperty.Type<CompassAngleProperty, String> TYPE = SelectItemModelProperty.Type.create(CODEC, Codec.STRING);

    @Override
    public @Nullable String get(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity, int seed, ItemDisplayContext displayContext) {
        if (level == null || entity == null) return "00";

        // Slots are numbered from 1, and a stack with no active slot counts as slot 1.
        int activeSlot = stack.getOrDefault(TinkersCompass.ACTIVE_SLOT, 1);
        CompassSlotData data = stack.get(TinkersCompass.COMPASS_SLOTS);

        double cameraRotation = entity.getViewYRot(1.0F);
        // Yaw in degrees becomes a fraction of a turn in [0, 1); yaw 90 gives -0.25, which wraps
        // to 0.75, which is frame 24.
        double trueNorthAngle = Mth.positiveModulo(-cameraRotation / 360.0D, 1.0D);
        int northFrameIndex = (int) Math.floor(trueNorthAngle * 32.0D);
        String fallbackNorthFrame = String.format("%02d", Mth.clamp(northFrameIndex, 0, 31));

        if (data == null) return fallbackNorthFrame;
        CompassSlotData.SlotInfo slotInfo = data.getSlot(activeSlot);

        if (!slotInfo.isLinked() || slotInfo.pos().isEmpty()) {
            return fallbackNorthFrame;
        }

        if (slotInfo.isBroken()) {
            long gameTime = level.getGameTime();
            // At game time 100 this gives 80 mod 32 = 16, shown as "16".
            int erraticFrame = (int) ((gameTime * 0.8D) % 32.0D);
            return String.format("%02d", erraticFrame);
        }

        GlobalPos target = slotInfo.pos().get();
        BlockPos targetBlockPos = target.pos();

        // Target chunk is loaded but the lodestone is gone: spin erratically
        if (level.dimension().equals(target.dimension()) &&
                level.getChunkSource().hasChunk(targetBlockPos.getX() >> 4, targetBlockPos.getZ() >> 4) &&
                !level.getBlockState(targetBlockPos).is(Blocks.LODESTONE)) {

            long gameTime = level.getGameTime();
            int erraticFrame = (int) ((gameTime * 0.8D) % 32.0D);
            return String.format("%02d", erraticFrame);
        }

        if (!level.dimension().equals(target.dimension())) {
            long gameTime = level.getGameTime();
            int erraticFrame = (int) ((gameTime * 0.5D) % 32.0D);
            return String.format("%02d", erraticFrame);
        }

        // Offsets run from the target block's centre to the holder. atan2 turns them into an
        // angle, which is divided by a full turn and shifted by a quarter turn to match the yaw
        // fraction. At yaw 0, with the holder 10 blocks east, atan2(0, 10) is 0, giving -0.25,
        // which wraps to 0.75, frame 24.
        double deltaX = entity.getX() - (targetBlockPos.getX() + 0.5D);
        double deltaZ = entity.getZ() - (targetBlockPos.getZ() + 0.5D);

        double angleToTarget = ((Math.atan2(deltaZ, deltaX) / (2.0D * Math.PI)) - 0.25D);
        double finalNormalizedAngle = Mth.positiveModulo(angleToTarget - (cameraRotation / 360.0D), 1.0D);

        int targetedFrameIndex = (int) Math.floor(finalNormalizedAngle * 32.0D);
        targetedFrameIndex = Mth.clamp(targetedFrameIndex, 0, 31);

        return String.format("%02d", targetedFrameIndex);
    }

    @Override
    public Codec<String> valueCodec() {
        return Codec.STRING;
    }

    @Override
    public SelectItemModelProperty.Type<CompassAngleProperty, String> type() {
        return TYPE;
    }
}
