// Stand-in for Minecraft 1.17.1's TranslatableComponent: looks its key up in assets/<namespace>/lang/en_us.json
// of the game and of each loaded mod on the class path, and shows the key itself when no file has it.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraftforge.fml.client.ClientModLoader;

public class TranslatableComponent implements Component {
    private static Map<String, String> language;
    private final String key;

    public TranslatableComponent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String getString() {
        // Values come back as stored; Minecraft's component also fills %s placeholders from its
        // arguments, which this one does not take.
        return language().getOrDefault(key, key);
    }

    private static synchronized Map<String, String> language() {
        if (language != null) return language;
        language = new HashMap<>();
        try {
            for (String namespace : Stream.concat(Stream.of("minecraft"), ClientModLoader.getMods().keySet().stream()).toList()) {
                for (URL url : Collections.list(TranslatableComponent.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json"))) {
                    try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                        json.entrySet().forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return language;
    }
}
