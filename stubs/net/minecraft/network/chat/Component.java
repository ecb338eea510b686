// Stand-in for Minecraft's Component: a literal text, or a translation key rendered with its arguments.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.IllegalFormatException;

import net.minecraft.locale.Language;

public record Component(String text, Object[] args) {
    public static Component literal(String text) { return new Component(text, null); }

    public static Component translatable(String key, Object... args) { return new Component(key, args); }

    public String getString() {
        if (args == null) return text;
        try {
            // Any Java format specifier works here; Minecraft fills only %s and %1$s-style slots.
            return String.format(Language.getOrDefault(text), Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray());
        } catch (IllegalFormatException e) {
            return Language.getOrDefault(text);
        }
    }
}
