/*
 * Drives the mod end to end through the scripted game. start loads the entrypoints once, play
 * opens a fresh world, then keeps acting in that same world, and each action returns the text the
 * game shows. Assertions look for substrings in that text: held item names, screen labels, chat
 * and command replies, and the JSON of the compass's slot data. game is one static field, so every
 * test calls play before then. A few tests skip the actions and call the packet codecs and the
 * slot data codec directly.
 */
package ec.haritox.tinkerscompass;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import ec.haritox.tinkerscompass.client.CompassAngleProperty;
import ec.haritox.tinkerscompass.network.OpenCompassGuiPacket;
import ec.haritox.tinkerscompass.network.SaveCompassNamePacket;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.renderer.item.properties.select.SelectItemModelProperties;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Game;

/** Drives the mod through the stand-in game: entrypoints from fabric.mod.json, then player actions. */
class TinkersCompassTest {
    /**
     * Shared setup: a calibrated compass is crafted into four empty slots, a lodestone is placed
     * at 0 64 -10 and linked to slot 1, and the naming dialog is cancelled, so slot 1 ends linked
     * with an empty name.
     */
    private static final String[] LINKED = {"give tinkerscompass:calibrated_compass", "craft",
            "setblock 0 64 -10 minecraft:lodestone", "useon 0 64 -10", "click Cancel"};
    /**
     * Replaced by every play call; then always acts on the latest world.
     */
    private static Game game;

    @BeforeAll
    static void start() throws Exception {
        // Runs the main and client entrypoints once for the whole class; dataGenerationRuns starts
        // the datagen entrypoint on its own.
        Game.start(List.of("main", "client"));
    }

    // Runs the actions in a new world and returns what the last one showed.
    private static String play(String... actions) {
        game = new Game();
        return then(actions);
    }

    // Runs more actions in the same world; no text may show as a bare key, no action may fail.
    private static String then(String... actions) {
        // With no actions the result stays empty.
        String out = "";
        for (String action : actions) {
            out = game.act(action);
            // Checked after every action, not only the last: a leftover "tinkerscompass." would be
            // an untranslated key, while ids such as "tinkerscompass:active_slot" use a colon and
            // pass.
            assertFalse(out.contains("tinkerscompass.") || out.contains("error: java"), out);
        }
        return out;
    }

    private static void assertShows(String out, String... parts) {
        // The failure message is built only when a part is missing.
        for (String part : parts) assertTrue(out.contains(part), () -> "no " + part + " in\n" + out);
    }

    @Test
    void commonStartRegistersItemsAndCommand() {
        // The template's display name proves the item is registered, and the operator refusal
        // proves /namecompass exists and checks permission.
        assertShows(play("give tinkerscompass:memory_upgrade_smithing_template", "/namecompass x"),
                "held: Memory Upgrade Smithing Template", "failure: Only operators");
    }

    @Test
    void clientStartRegistersAngleProperty() {
        // The same instance means the client entrypoint registered this property's type under
        // tinkerscompass:angle.
        assertSame(new CompassAngleProperty().type(), SelectItemModelProperties.ID_MAPPER.get(Identifier.fromNamespaceAndPath("tinkerscompass", "angle")));
    }

    @Test
    void dataGenerationRuns() {
        assertDoesNotThrow(() -> Game.start(List.of("fabric-datagen")));
    }

    @Test
    void craftingGivesFourEmptySlots() {
        // After a single craft the data starts at slot 1 of 4 with no slot linked.
        String out = play("give tinkerscompass:calibrated_compass", "craft");
        assertShows(out, "\"active_slot\":1,\"max_slots\":4");
        assertFalse(out.contains("\"linked\":true"));
    }

    @Test
    void memoryUpgradeAddsSlotsUpToSixThenRefunds() {
        // Each craft after the first adds one slot: 4, then 5, then 6.
        assertShows(play("give tinkerscompass:calibrated_compass", "craft", "craft", "craft"), "\"max_slots\":6");
        // A further craft is refused at the cap of 6, and max_slots does not move.
        assertShows(then("craft"), "maximum of 6 slots", "\"max_slots\":6");
        // The refused upgrade leaves the template in the inventory rather than consuming it.
        assertShows(then("inv"), "inv 1: tinkerscompass:memory_upgrade_smithing_template", "inv 2: minecraft:compass");
    }

    @Test
    void linkingStoresLodestoneAndOpensDialog() {
        // useon links the lodestone to the active slot and opens the naming screen; with no name
        // yet, the item label falls back to the slot number.
        assertShows(play("give tinkerscompass:calibrated_compass", "setblock 3 64 3 minecraft:lodestone", "useon 3 64 3"),
                "screen: Name this Lodestone", "held: Calibrated Compass (Slot 1)",
                "\"slot1\":{\"pos\":{\"dimension\":\"minecraft:overworld\",\"pos\":[3,64,3]},\"name\":\"\",\"linked\":true");
    }

    @Test
    void linkingRefusesOtherDimensionAndLodestoneHeldElsewhere() {
        play(LINKED);
        // sneakuse moves to slot 2; linking the same lodestone again is refused, naming the slot
        // that already holds it, and slot 2 stays unlinked.
        assertShows(then("sneakuse", "useon 0 64 -10"), "already saved as Slot 1", "\"slot2\":{\"name\":\"\",\"linked\":false");
        play(LINKED);
        // Once slot 1 is named Home, the refusal quotes that name instead of the slot number.
        assertShows(then("gamemode creative", "/namecompass Home", "sneakuse", "useon 0 64 -10"), "already saved as Home");
        // With an overworld link already on the compass, a Nether lodestone is refused and slot 2
        // stays unlinked.
        assertShows(then("tp minecraft:the_nether 0 64 0", "setblock 1 64 1 minecraft:lodestone", "useon 1 64 1"),
                "locked to OVERWORLD", "\"slot2\":{\"name\":\"\",\"linked\":false");
    }

    @Test
    void relinkingKeepsNameAndClearsBrokenMark() {
        play(LINKED);
        // Breaking the lodestone marks slot 1 broken but keeps its name.
        then("gamemode creative", "/namecompass Home", "break 0 64 -10");
        // Relinking the rebuilt lodestone prefills the dialog with Home and clears the broken
        // mark.
        assertShows(then("setblock 0 64 -10 minecraft:lodestone", "useon 0 64 -10"),
                "text box: [Home]", "\"name\":\"Home\",\"linked\":true,\"broken\":false");
    }

    @Test
    void dialogSavesNameForOneLevel() {
        play(LINKED);
        // Using the already linked lodestone reopens the dialog for the active slot.
        assertShows(then("xp 3", "useon 0 64 -10"), "label: Give this place a name", "label: Naming costs one experience level",
                "text box: []", "button: Save", "button: Cancel");
        // Saving spends one level: 3 becomes 2, the item takes the name and the screen closes.
        String out = then("type Home", "click Save");
        assertShows(out, "experience level: 2", "held: Calibrated Compass (Home)");
        assertFalse(out.contains("screen:"));
    }

    @Test
    void dialogRejectsBlankNamesAndNoExperienceAndCancelChangesNothing() {
        play(LINKED);
        // With 0 levels Save is refused and the label stays Slot 1.
        assertShows(then("useon 0 64 -10", "type Home", "click Save"), "need at least one experience level", "(Slot 1)");
        // Non-breaking spaces count as blank, so this name is refused even with a level to spend.
        assertShows(then("xp 1", "useon 0 64 -10", "type \u00A0 \u00A0", "click Save"), "name can't be empty", "(Slot 1)");
        String out = then("useon 0 64 -10", "type Home", "click Cancel");
        // Cancel must close the screen without naming the slot or touching the level.
        assertFalse(out.contains("screen:") || out.contains("Home") || out.contains("experience level"), out);
    }

    @Test
    void dialogIsFreeInCreativeAndLeavesUnlinkedSlotsAlone() {
        play(LINKED);
        // In creative the save needs no level.
        assertShows(then("gamemode creative", "useon 0 64 -10", "type Home", "click Save"), "(Home)");
        // The dialog is opened for the linked slot, then a fresh compass, whose active slot is
        // unlinked, is given before saving; the save must neither apply Away nor spend the level.
        then("gamemode survival", "xp 1", "useon 0 64 -10", "give tinkerscompass:calibrated_compass", "type Away");
        String out = then("click Save");
        assertFalse(out.contains("Away") || out.contains("experience level"), out);
    }

    @Test
    void namesAreCappedAt32Characters() {
        play(LINKED);
        // The text box keeps 32 of the 40 typed characters.
        assertShows(then("useon 0 64 -10", "type " + "x".repeat(40)), "[" + "x".repeat(32) + "]");
        // send encodes the payload before delivering it, so 33 characters already throw on the
        // client side.
        assertThrows(IllegalArgumentException.class, () -> ClientPlayNetworking.send(new SaveCompassNamePacket(1, "x".repeat(33))));
        // The client-bound direction is checked from raw bytes: a varint 1, then a 33-character
        // string.
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeVarInt(1);
        // The write limit is 64, so writing succeeds and only decoding meets the 32 cap.
        buf.writeUtf("x".repeat(33), 64);
        assertThrows(IllegalStateException.class, () -> OpenCompassGuiPacket.CODEC.decode(buf));
    }

    @Test
    void nameCompassCommandRenamesActiveSlot() {
        play(LINKED);
        // The message argument takes the rest of the line, so a name with a space works.
        assertShows(then("gamemode creative", "/namecompass Old Mill"), "Slot renamed to Old Mill", "\"name\":\"Old Mill\"");
    }

    @Test
    void nameCompassCommandRules() {
        play(LINKED);
        // These steps run in order on one world; a non-operator is refused first.
        assertShows(then("/namecompass Home"), "failure: Only operators");
        assertShows(then("op", "/namecompass Home"), "need at least one experience level");
        // With 0 levels a blank name still gets the empty-name reply, so the blank check comes
        // before the experience check.
        assertShows(then("/namecompass \u00A0"), "name can't be empty");
        // A successful rename costs the single level, leaving 0.
        assertShows(then("xp 1", "/namecompass Home"), "renamed to Home", "experience level: 0");
        // Slot 2 is now active and unlinked, so there is nothing to rename.
        assertShows(then("sneakuse", "xp 1", "/namecompass Away"), "not linked to a lodestone");
        assertShows(then("give minecraft:compass", "/namecompass Home"), "failure: Hold a Calibrated Compass");
        // From the console there is no player, which comes back as a command error.
        assertShows(then("console /namecompass Home"), "command error: Only a player");
    }

    @Test
    void sneakUseCyclesSlotsAndWraps() {
        play("give tinkerscompass:calibrated_compass", "craft");
        // With four slots, one sneakuse moves from 1 to 2; three more go to 3, then 4, then wrap
        // to 1.
        assertShows(then("sneakuse"), "\"tinkerscompass:active_slot\":2");
        assertShows(then("sneakuse", "sneakuse", "sneakuse"), "\"tinkerscompass:active_slot\":1");
    }

    @Test
    void useMarksMissingLodestoneBroken() {
        play(LINKED);
        // Setting air fires no break event, so the use check is what finds the lodestone missing
        // and marks the slot.
        assertShows(then("setblock 0 64 -10 minecraft:air", "use"), "\"broken\":true");
    }

    @Test
    void useLeavesUnloadedAndOtherDimensionLinks() {
        play(LINKED);
        // The block in an unloaded chunk can't be checked, so the link is not marked.
        assertShows(then("setblock 0 64 -10 minecraft:air", "unload 0 -10", "use"), "\"broken\":false");
        play(LINKED);
        // From the Nether the overworld position is not checked either.
        assertShows(then("setblock 0 64 -10 minecraft:air", "tp minecraft:the_nether 0 64 0", "use"), "\"broken\":false");
    }

    @Test
    void breakingLodestoneMarksLinkedSlots() {
        play(LINKED);
        // A player breaking the block marks the slot at once, without any use.
        assertShows(then("break 0 64 -10"), "\"broken\":true");
    }

    @Test
    void breakingSamePositionInAnotherDimensionChangesNothing() {
        play(LINKED);
        // A lodestone broken at the same coordinates in the Nether leaves the overworld link
        // alone, because the match includes the dimension.
        assertShows(then("tp minecraft:the_nether 0 64 0", "setblock 0 64 -10 minecraft:lodestone", "break 0 64 -10"), "\"broken\":false");
    }

    @Test
    void itemIsNamedAfterActiveSlot() {
        assertShows(play(LINKED), "held: Calibrated Compass (Slot 1)");
        // Slot 2 is unlinked, so no parenthesised label follows the name.
        assertShows(then("sneakuse"), "held: Calibrated Compass {");
        // Three more sneakuses wrap back to slot 1, whose name Home becomes the label.
        assertShows(then("sneakuse", "sneakuse", "sneakuse", "gamemode creative", "/namecompass Home"), "held: Calibrated Compass (Home)");
    }

    @Test
    void needlePointsTowardLodestone() {
        play("give tinkerscompass:calibrated_compass", "setblock 10 64 0 minecraft:lodestone", "useon 10 64 0", "click Cancel");
        // The lodestone lies 10 blocks along x. Turning from 180 to 270 moves the needle from
        // frame 24 to 16, which is 8 of the 32 compass frames for a quarter turn.
        assertShows(then("look 180"), "needle: 24", "model: minecraft:item/compass_24");
        assertShows(then("look 270"), "needle: 16", "model: minecraft:item/compass_16");
    }

    @Test
    void needleShowsNorthWithoutLinkAndSpinsWhenBrokenOrAway() {
        // Unlinked, the needle points north. Facing 90 gives frame 24, the same frame as facing
        // 180 with a lodestone a quarter turn away.
        assertShows(play("give tinkerscompass:calibrated_compass", "look 90"), "needle: 24", "model: minecraft:item/compass_24");
        play(LINKED);
        // The reading is taken with the lodestone removed but the slot not yet marked broken.
        assertShows(then("tick 10", "setblock 0 64 -10 minecraft:air", "look 180"), "needle: 08");
        // After use marks the slot broken, putting the lodestone back gives the same reading,
        // since only relinking clears the mark.
        assertShows(then("use", "setblock 0 64 -10 minecraft:lodestone", "look 180"), "needle: 08");
        play(LINKED);
        // A link in another dimension gives its own reading at the same facing.
        assertShows(then("tick 10", "tp minecraft:the_nether 0 64 0", "look 180"), "needle: 05");
    }

    @Test
    void creativeTabListsBothItems() {
        assertShows(play("tab"), "tab: Tinkers Compass: Calibrated Compass, Memory Upgrade Smithing Template");
    }

    @Test
    void templateIsFoundInChosenChestsOnly() {
        // With the pool's 0.2 chance, 100 rolls all miss only with odds of 0.8^100, about 2e-10,
        // so the template shows up.
        assertShows(play("loot minecraft:chests/ancient_city 100"), "tinkerscompass:memory_upgrade_smithing_template=");
        // simple_dungeon is not in the chosen set, so no template pool is added.
        assertShows(then("loot minecraft:chests/simple_dungeon 100"), "loot: nothing");
    }

    @Test
    void compassDataSurvivesReload() {
        play(LINKED);
        String out = then("reload");
        // The saved text runs from just after "saved: " (7 characters) to the first newline, so
        // that line must come first in the output.
        String saved = out.substring(out.indexOf("saved: ") + 7, out.indexOf('\n'));
        // After reload the output must end with the same text and still hold the lodestone
        // position.
        assertTrue(out.endsWith(" " + saved + "\n") && saved.contains("[0,64,-10]"), out);
    }

    @Test
    void slotDataNeedsEverySlotKeyButNotBroken() {
        // The test starts from the default data encoded to JSON, then edits it by hand.
        JsonObject json = CompassSlotData.CODEC.encode(CompassSlotData.DEFAULT).getAsJsonObject();
        json.getAsJsonObject("slot2").addProperty("linked", true);
        // A linked slot with no broken key decodes as not broken, so that key is optional.
        json.getAsJsonObject("slot2").remove("broken");
        assertFalse(CompassSlotData.CODEC.decode(json).slot2().isBroken());
        // Every slot key through slot6 is required; dropping one makes decoding throw.
        json.remove("slot6");
        assertThrows(IllegalStateException.class, () -> CompassSlotData.CODEC.decode(json));
    }
}
