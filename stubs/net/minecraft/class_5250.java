// Stand-in for Minecraft's MutableText: a key with its arguments, or a literal, and a formatting.
// A key renders through assets/<mod id>/lang/en_us.json on the class path, or as itself if unknown.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class class_5250 implements class_2561 {
    private static final Map<String, JsonObject> LANGUAGES = new HashMap<>();
    private final String key;
    private final String literal;
    private final Object[] args;
    private class_124 formatting;

    class_5250(String key, String literal, Object... args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    public class_5250 method_27692(class_124 formatting) { this.formatting = formatting; return this; }

    @Override
    public class_124 getFormatting() { return formatting; }

    @Override
    public String getString() {
        if (literal != null) return literal;
        // Reads only the lang file named by the key's second dot-separated part, and a key with no
        // dot throws; Minecraft searches all loaded translations.
        JsonObject lang = LANGUAGES.computeIfAbsent(key.split("\\.")[1], namespace -> {
            InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + namespace + "/lang/en_us.json");
            return in == null ? new JsonObject()
                    : new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        });
        return lang.has(key) ? String.format(lang.get(key).getAsString(), args) : key;
    }

    @Override
    public String toString() { return "[" + formatting + "] " + getString(); }
}
