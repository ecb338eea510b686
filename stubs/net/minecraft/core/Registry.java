// Stand-in for Minecraft's Registry: values keyed by Identifier, in registration order.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<Registry<T>> key;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();

    public Registry(String name) { key = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace(name)); }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (registry.byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration of " + id);
        return value;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) { return register(registry, key.identifier(), value); }

    public ResourceKey<Registry<T>> key() { return key; }

    /**
     * Unknown ids throw; Minecraft gives null or the registry's default entry.
     */
    public T getValue(Identifier id) {
        if (!byId.containsKey(id)) throw new IllegalArgumentException("Unknown " + key.identifier().path() + ": " + id);
        return byId.get(id);
    }

    /**
     * Unregistered values throw here, where Minecraft returns null or a default key.
     */
    public Identifier getKey(T value) {
        return byId.keySet().stream().filter(id -> byId.get(id) == value).findFirst().orElseThrow();
    }

    public Iterator<T> iterator() { return byId.values().iterator(); }
}
