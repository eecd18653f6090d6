package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's text, not the game: its string is the key's translation from
 * assets/<namespace>/lang/en_us.json on the class path, or the key itself where there is none.
 */
public class class_2561 {

    private static final Map<String, JsonObject> LANGUAGES = new HashMap<>();

    public final String key;

    private class_2561(String key) {
        this.key = key;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key);
    }

    public String getString() {
        // The game merges every language file; here the key's first part picks one, such as
        // "markermod" for "markermod.option.volume".
        JsonObject lang = LANGUAGES.computeIfAbsent(key.split("\\.")[0], namespace -> {
            InputStream in = class_2561.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
            return in == null ? new JsonObject()
                    : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        });
        return lang.has(key) ? lang.get(key).getAsString() : key;
    }
}
