// Stand-in for Minecraft's Identifier: a namespaced id such as "minecraft:compass".
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
    public static Identifier fromNamespaceAndPath(String namespace, String path) { return new Identifier(namespace, path); }

    public static Identifier withDefaultNamespace(String path) { return new Identifier("minecraft", path); }

    /**
     * Accepts any characters; Minecraft's parse throws on invalid ones.
     */
    public static Identifier parse(String id) {
        String[] parts = id.split(":", 2);
        return parts.length < 2 ? withDefaultNamespace(id) : new Identifier(parts[0], parts[1]);
    }

    public String toString() { return namespace + ":" + path; }
}
