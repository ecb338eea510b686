/*
 * Stores up to six saved positions for one compass item, along with the number of the active slot
 * and a slot limit, and reads and writes them through a Codec. The record is immutable, so each
 * change goes through a wither that builds a copy. Slot numbers are 1-based. A slot number outside
 * 1 to 6 reads as SlotInfo.EMPTY and makes a write return the same instance unchanged. Neither
 * getSlot nor withSlotData checks maxSlots, so callers bound their loops by it themselves.
 */
package ec.haritox.tinkerscompass;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.GlobalPos;

import org.jspecify.annotations.NullMarked;

@NullMarked
public record CompassSlotData(
        int activeSlot,
        int maxSlots,
        SlotInfo slot1,
        SlotInfo slot2,
        SlotInfo slot3,
        SlotInfo slot4,
        SlotInfo slot5,
        SlotInfo slot6) {
    /**
     * Every top-level key is required, so data that lacks, for example, "slot6" fails to decode
     * rather than falling back to an empty slot.
     */
    public static final Codec<CompassSlotData> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    Codec.INT.fieldOf("active_slot").forGetter(CompassSlotData::activeSlot),
                    Codec.INT.fieldOf("max_slots").forGetter(CompassSlotData::maxSlots),
                    SlotInfo.CODEC.fieldOf("slot1").forGetter(CompassSlotData::slot1),
                    SlotInfo.CODEC.fieldOf("slot2").forGetter(CompassSlotData::slot2),
                    SlotInfo.CODEC.fieldOf("slot3").forGetter(CompassSlotData::slot3),
                    SlotInfo.CODEC.fieldOf("slot4").forGetter(CompassSlotData::slot4),
                    SlotInfo.CODEC.fieldOf("slot5").forGetter(CompassSlotData::slot5),
                    SlotInfo.CODEC.fieldOf("slot6").forGetter(CompassSlotData::slot6)
            ).apply(instance, CompassSlotData::new)
    );

    /**
     * The active slot is 1, the limit is 4, and all six slots are empty.
     */
    public static final CompassSlotData DEFAULT = new CompassSlotData(1, 4,
            SlotInfo.EMPTY, SlotInfo.EMPTY, SlotInfo.EMPTY,
            SlotInfo.EMPTY, SlotInfo.EMPTY, SlotInfo.EMPTY);

    /**
     * Matches DEFAULT except for the limit; the active slot is always reset to 1.
     */
    public static CompassSlotData createEmptyWithMax(int maxSlots) {
        return new CompassSlotData(1, maxSlots,
                SlotInfo.EMPTY, SlotInfo.EMPTY, SlotInfo.EMPTY,
                SlotInfo.EMPTY, SlotInfo.EMPTY, SlotInfo.EMPTY);
    }

    /**
     * An unknown number such as 0 or 7 gives EMPTY rather than throwing, so a caller sees an
     * unlinked slot.
     */
    public SlotInfo getSlot(int slot) {
        return switch (slot) {
            case 1 -> slot1;
            case 2 -> slot2;
            case 3 -> slot3;
            case 4 -> slot4;
            case 5 -> slot5;
            case 6 -> slot6;
            default -> SlotInfo.EMPTY;
        };
    }

    /**
     * No range check: withActiveSlot(9) is stored as given, and getSlot(9) then returns EMPTY.
     */
    public CompassSlotData withActiveSlot(int newSlot) {
        return new CompassSlotData(newSlot, maxSlots, slot1, slot2, slot3, slot4, slot5, slot6);
    }

    public CompassSlotData withMaxSlots(int newMax) {
        return new CompassSlotData(activeSlot, newMax, slot1, slot2, slot3, slot4, slot5, slot6);
    }

    /**
     * An out-of-range slot returns this, so the write is dropped silently and nothing is reported.
     */
    public CompassSlotData withSlotData(int slot, SlotInfo info) {
        return switch (slot) {
            case 1 -> new CompassSlotData(activeSlot, maxSlots, info, slot2, slot3, slot4, slot5, slot6);
            case 2 -> new CompassSlotData(activeSlot, maxSlots, slot1, info, slot3, slot4, slot5, slot6);
            case 3 -> new CompassSlotData(activeSlot, maxSlots, slot1, slot2, info, slot4, slot5, slot6);
            case 4 -> new CompassSlotData(activeSlot, maxSlots, slot1, slot2, slot3, info, slot5, slot6);
            case 5 -> new CompassSlotData(activeSlot, maxSlots, slot1, slot2, slot3, slot4, info, slot6);
            case 6 -> new CompassSlotData(activeSlot, maxSlots, slot1, slot2, slot3, slot4, slot5, info);
            default -> this;
        };
    }

    public record SlotInfo(
            Optional<GlobalPos> pos,
            String customName,
            boolean isLinked,
            boolean isBroken
    ) {
        /**
         * Has no position, an empty name, and is neither linked nor broken.
         */
        public static final SlotInfo EMPTY = new SlotInfo(Optional.empty(), "", false, false);
        /**
         * Only "pos" and "broken" may be absent; a missing "broken" decodes as false. "name" and
         * "linked" are required.
         */
        public static final Codec<SlotInfo> CODEC = RecordCodecBuilder.create(
                instance -> instance.group(
                        GlobalPos.CODEC.optionalFieldOf("pos").forGetter(SlotInfo::pos),
                        Codec.STRING.fieldOf("name").forGetter(SlotInfo::customName),
                        Codec.BOOL.fieldOf("linked").forGetter(SlotInfo::isLinked),
                        Codec.BOOL.optionalFieldOf("broken", false).forGetter(SlotInfo::isBroken)
                ).apply(instance, SlotInfo::new)
        );
    }
}
