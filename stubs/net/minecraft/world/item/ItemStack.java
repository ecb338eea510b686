// Stand-in for Minecraft's ItemStack: an item and its data components, saved through the components' codecs.
package net.minecraft.world.item;

import com.google.gson.JsonObject;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

@SuppressWarnings("unchecked")
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR);
    /**
     * Writes components beside id with no count, while Minecraft nests them under components, adds
     * count and rejects air.
     */
    public static final Codec<ItemStack> CODEC = Codec.of(stack -> {
        JsonObject json = new JsonObject();
        json.addProperty("id", BuiltInRegistries.ITEM.getKey(stack.item).toString());
        stack.components.forEach((type, value) -> json.add(
                BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), ((Codec<Object>) type.codec()).encode(value)));
        return json;
    }, json -> {
        JsonObject map = json.getAsJsonObject().deepCopy();
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(map.remove("id").getAsString())));
        map.entrySet().forEach(e -> {
            DataComponentType<Object> type = (DataComponentType<Object>) BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(e.getKey()));
            stack.set(type, type.codec().decode(e.getValue()));
        });
        return stack;
    });
    private final Item item;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(Item item) { this.item = item; }

    /**
     * The count is dropped here, so every stack acts as one item; Minecraft stores it.
     */
    public ItemStack(Item item, int count) { this(item); }

    public Item getItem() { return item; }

    public boolean isEmpty() { return item == Items.AIR; }

    public boolean is(Item other) { return item == other; }

    public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }

    public <T> T getOrDefault(DataComponentType<T> type, T defaultValue) { return components.containsKey(type) ? get(type) : defaultValue; }

    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }
}
