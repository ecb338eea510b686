// Stand-in for Fabric Loader and the game: loads fabric.mod.json's entrypoints, builds the world and takes player actions.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.properties.select.SelectItemModelProperties;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.NameAndId;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootTable;

public class Game {
    private static final Set<String> STARTED = new HashSet<>();
    private final MinecraftServer server = new MinecraftServer();
    private final ServerPlayer player = new ServerPlayer(server.getLevel(Level.OVERWORLD));
    private final Minecraft client = new Minecraft(player);
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Game() {
        server.getPlayerList().getPlayers().add(player);
        // Command registration fires once per Game with null registry access and environment,
        // where the game passes a build context and the server's command selection.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
    }

    public static void main(String[] args) throws Exception {
        boolean datagen = Boolean.getBoolean("fabric-api.datagen");
        start(datagen ? List.of("fabric-datagen") : List.of("main", "client"));
        if (datagen) return;
        Game game = new Game();
        new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines()
                .filter(line -> !line.isBlank() && !line.startsWith("#"))
                .forEach(line -> System.out.print("> " + line + "\n" + game.act(line)));
    }

    // Loads the mod as Fabric Loader does: its language, then each entrypoint of the given kinds, once a run.
    public static void start(List<String> kinds) throws Exception {
        List.of(Blocks.AIR, Items.AIR); // vanilla registers first, as the game's bootstrap does
        JsonObject mod = json("/fabric.mod.json");
        Language.load(mod.get("id").getAsString());
        for (String kind : kinds) {
            if (!STARTED.add(kind)) continue;
            // Each entry is read as a plain class name, while Fabric Loader also accepts objects
            // with an adapter and value, and field or method references.
            for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
                Object entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                // Every initializer interface the instance implements is called whatever its key,
                // while Fabric Loader calls only the one tied to the key, such as ModInitializer
                // for main.
                if (entrypoint instanceof ModInitializer main) main.onInitialize();
                if (entrypoint instanceof ClientModInitializer client) client.onInitializeClient();
                if (entrypoint instanceof DataGeneratorEntrypoint datagen) {
                    datagen.onInitializeDataGenerator(new FabricDataGenerator());
                    System.out.println("Data generation done: " + name.getAsString());
                }
            }
        }
    }

    // Runs one player action and returns what the player sees after it.
    public String act(String line) {
        String[] a = line.split(" ");
        String rest = line.substring(Math.min(line.length(), a[0].length() + 1));
        ItemStack held = player.getMainHandItem();
        Level level = player.level();
        int levelBefore = player.experienceLevel;
        try {
            switch (a[0]) {
                case "give" -> player.getInventory().setItem(0, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(a[1]))));
                case "craft" -> held.getItem().onCraftedBy(held, player);
                case "setblock" -> level.setBlockAndUpdate(pos(a), BuiltInRegistries.BLOCK.getValue(Identifier.parse(a[4])).defaultBlockState());
                case "break" -> {
                    // Only BEFORE fires here and the block entity passed is always null, while the
                    // game also fires AFTER on a break or CANCELED on a veto and passes the block
                    // entity at the position.
                    if (PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(level, player, pos(a), level.getBlockState(pos(a)), null)) {
                        level.setBlockAndUpdate(pos(a), Blocks.AIR.defaultBlockState());
                    }
                }
                case "useon" -> held.getItem().useOn(new UseOnContext(player, pos(a)));
                case "use", "sneakuse" -> {
                    player.shiftKeyDown = a[0].equals("sneakuse");
                    held.getItem().use(level, player, InteractionHand.MAIN_HAND);
                    player.shiftKeyDown = false;
                }
                case "tp" -> player.teleport(Objects.requireNonNull(server.getLevel(ResourceKey.create(Registries.DIMENSION, Identifier.parse(a[1]))), "Unknown dimension"),
                        Double.parseDouble(a[2]), Double.parseDouble(a[4]));
                case "unload" -> level.unloadChunk(Integer.parseInt(a[1]) >> 4, Integer.parseInt(a[2]) >> 4);
                case "tick" -> server.tickCount += Integer.parseInt(a[1]);
                case "xp" -> player.experienceLevel = Integer.parseInt(a[1]);
                case "gamemode" -> player.creative = a[1].equals("creative");
                case "op" -> server.getPlayerList().ops.add(new NameAndId(player.getUUID(), player.getScoreboardName()));
                case "deop" -> server.getPlayerList().ops.clear();
                case "console" -> command(rest.substring(1), new CommandSourceStack(server, null, l -> player.chat.add("console " + l)));
                case "type" -> widget(EditBox.class, null).insertText(rest);
                case "click" -> widget(Button.class, rest).onPress();
                case "look" -> look(Float.parseFloat(a[1]), held);
                case "tab" -> {
                    for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
                        player.chat.add("tab: " + tab.getDisplayName().getString() + ": "
                                + String.join(", ", tab.getDisplayItems().stream().map(i -> name(new ItemStack(i))).toList()));
                    }
                }
                case "loot" -> loot(a[1], Integer.parseInt(a[2]));
                case "reload" -> {
                    String saved = ItemStack.CODEC.encode(held).toString();
                    player.chat.add("saved: " + saved);
                    player.getInventory().setItem(0, ItemStack.CODEC.decode(JsonParser.parseString(saved)));
                }
                case "inv" -> {
                    for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                        ItemStack stack = player.getInventory().getItem(i);
                        if (!stack.isEmpty()) player.chat.add("inv " + i + ": " + BuiltInRegistries.ITEM.getKey(stack.getItem()));
                    }
                }
                default -> {
                    if (!line.startsWith("/")) throw new IllegalArgumentException("Unknown action: " + a[0]);
                    command(line.substring(1), new CommandSourceStack(server, player, player.chat::add));
                }
            }
        } catch (RuntimeException e) {
            player.chat.add("error: " + e);
        }
        if (player.experienceLevel != levelBefore) player.chat.add("experience level: " + player.experienceLevel);
        StringBuilder out = new StringBuilder();
        player.chat.forEach(l -> out.append(l).append('\n'));
        player.chat.clear();
        if (client.screen != null) {
            out.append("screen: ").append(client.screen.getTitle().getString()).append('\n');
            for (AbstractWidget w : client.screen.children) {
                out.append(w instanceof EditBox box ? "  text box: [" + box.getValue() + "]"
                        : (w instanceof Button ? "  button: " : "  label: ") + w.getMessage().getString()).append('\n');
            }
        }
        held = player.getMainHandItem();
        return out.append("held: ").append(held.isEmpty() ? "nothing" : name(held) + " " + ItemStack.CODEC.encode(held)).append('\n').toString();
    }

    private void command(String text, CommandSourceStack source) {
        try {
            dispatcher.execute(text, source);
        } catch (CommandSyntaxException e) {
            player.chat.add("command error: " + e.getMessage());
        }
    }

    // Picks the held item's model as the renderer would: a "select" model's case for its property's value.
    private void look(float yaw, ItemStack held) {
        player.setYRot(yaw);
        Identifier id = BuiltInRegistries.ITEM.getKey(held.getItem());
        JsonObject model = json("/assets/" + id.namespace() + "/items/" + id.path() + ".json").getAsJsonObject("model");
        if (model.has("property")) {
            var property = SelectItemModelProperties.ID_MAPPER.get(Identifier.parse(model.get("property").getAsString())).codec().decode(model);
            String value = String.valueOf(property.get(held, new ClientLevel(player.level()), player, 0, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND));
            player.chat.add("needle: " + value);
            JsonObject chosen = model.getAsJsonObject("fallback");
            for (JsonElement c : model.getAsJsonArray("cases")) {
                if (c.getAsJsonObject().get("when").getAsString().equals(value)) chosen = c.getAsJsonObject().getAsJsonObject("model");
            }
            model = chosen;
        }
        player.chat.add("model: " + model.get("model").getAsString());
    }

    // Fires the loot-table modify event on an empty table (the stand-in has no vanilla loot) and rolls it with a fixed seed.
    private void loot(String table, int rolls) {
        LootTable.Builder builder = LootTable.lootTable();
        // The registry lookup argument is null here, unlike Fabric API, which passes the
        // registries the table is loaded with.
        LootTableEvents.MODIFY.invoker().modifyLootTable(ResourceKey.create(Registries.LOOT_TABLE, Identifier.parse(table)), builder, LootTableSource.VANILLA, null);
        LootTable lootTable = builder.build();
        Random random = new Random(42);
        Map<String, Integer> counts = new TreeMap<>();
        for (int i = 0; i < rolls; i++) {
            lootTable.getRandomItems(random, s -> counts.merge(BuiltInRegistries.ITEM.getKey(s.getItem()).toString(), 1, Integer::sum));
        }
        player.chat.add("loot: " + (counts.isEmpty() ? "nothing" : counts));
    }

    private <T extends AbstractWidget> T widget(Class<T> kind, String label) {
        return (client.screen == null ? List.<AbstractWidget>of() : client.screen.children).stream()
                .filter(w -> kind.isInstance(w) && (label == null || w.getMessage().getString().equals(label)))
                .map(kind::cast).findFirst().orElseThrow(() -> new IllegalArgumentException("No such widget on the screen"));
    }

    private static String name(ItemStack stack) { return stack.getItem().getName(stack).getString(); }

    private static BlockPos pos(String[] a) { return new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])); }

    private static JsonObject json(String resource) {
        var in = Game.class.getResourceAsStream(resource);
        if (in == null) throw new IllegalArgumentException("No resource " + resource);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
