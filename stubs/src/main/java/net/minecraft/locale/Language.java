// Stand-in for Minecraft's Language.
package net.minecraft.locale;

import java.util.*;
import net.minecraft.server.packs.resources.ResourceManager;

public final class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();
    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
            // Loads only en_us lang files from the classpath, once; Minecraft loads the chosen
            // language on reload.
            ResourceManager.readJson("assets", "lang").forEach((id, json) -> {
                if (id.getPath().equals("en_us")) json.entrySet().forEach(e -> instance.entries.put(e.getKey(), e.getValue().getAsString()));
            });
        }
        return instance;
    }
    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }
}
