// Stand-in for Minecraft's Language: the en_us texts of each loaded namespace.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Map<String, String> TEXTS = new HashMap<>();

    public static void load(String namespace) {
        var in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in != null) JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                .entrySet().forEach(e -> TEXTS.put(e.getKey(), e.getValue().getAsString()));
    }

    // A key with no text shows as the key itself.
    public static String getOrDefault(String key) { return TEXTS.getOrDefault(key, key); }
}
