/*
 * Stores server-side settings for each part in a pretty-printed JSON file in the config directory.
 * The file maps "mobId:serial" to an enabled flag and a cooldown override in seconds. Every method
 * that touches the map is synchronized and loads the file on first use. set rewrites the whole
 * file at once, while get only adds default entries in memory. snapshot returns copies of the
 * entries, in the map shape that PartConfigClientCache.replaceAll accepts.
 */
package com.ralneza.mobtrinkets.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ralneza.mobtrinkets.MobTrinkets;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;

import net.neoforged.fml.loading.FMLPaths;

public final class PartConfig {

    /**
     * The defaults are enabled with no override. Because a no-arg constructor exists, Gson keeps
     * these field defaults for any field missing from the JSON.
     */
    public static final class Entry {
        public boolean enabled = true;
        public int cooldownOverride = -1;

        public Entry() {}
        public Entry(boolean enabled, int cooldownOverride) {
            this.enabled = enabled;
            this.cooldownOverride = cooldownOverride;
        }
    }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("mob_trinkets-server.json");
    private static final Map<String, Entry> ENTRIES = new LinkedHashMap<>();
    /**
     * Read and written only inside synchronized methods, so the class lock guards it together with
     * ENTRIES.
     */
    private static boolean loaded = false;

    private static synchronized void ensureLoaded() {
        if (loaded) return;
        // The flag is set before reading, so a missing or unreadable file is never read again.
        // Every part then stays at the defaults; an unreadable file is moved to .bak first, so the
        // next save does not overwrite its settings.
        loaded = true;
        // A missing file leaves ENTRIES empty; the file is first written by set.
        if (!Files.exists(FILE)) return;
        try {
            String json = Files.readString(FILE);
            Map<String, Entry> read = GSON.fromJson(json, new TypeToken<Map<String, Entry>>() {}.getType());
            // fromJson returns null for empty text, which leaves every part at the defaults.
            if (read != null) ENTRIES.putAll(read);
        } catch (Exception e) {
            MobTrinkets.LOGGER.error("读取服务器配置失败", e);
            try {
                Files.move(FILE, FILE.resolveSibling("mob_trinkets-server.json.bak"), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException moveFailed) {
                MobTrinkets.LOGGER.error("备份服务器配置失败", moveFailed);
            }
        }
    }

    private static synchronized void save() {
        try {
            Files.createDirectories(FILE.getParent());
            // Writes the whole map, including default entries created by get, so those appear in
            // the file as well.
            Files.writeString(FILE, GSON.toJson(ENTRIES));
        } catch (IOException e) {
            MobTrinkets.LOGGER.error("保存服务器配置失败", e);
        }
    }

    private static String key(String mobId, PartType part) {
        return mobId + ":" + part.getSerialName();
    }

    public static synchronized Entry get(String mobId, PartType part) {
        ensureLoaded();
        // computeIfAbsent stores the new default, so later calls return the same Entry object; it
        // reaches disk only when a set call next saves.
        return ENTRIES.computeIfAbsent(key(mobId, part), k -> new Entry());
    }

    public static synchronized boolean isEnabled(String mobId, PartType part) {
        return get(mobId, part).enabled;
    }

    // The override is given in seconds; a negative value keeps the default
    public static synchronized int effectiveCooldownTicks(String mobId, PartType part, int defaultTicks) {
        int override = get(mobId, part).cooldownOverride;
        // An override of 30 gives 600 ticks and an override of 0 gives a zero cooldown, while -1
        // returns defaultTicks unchanged.
        return override >= 0 ? override * 20 : defaultTicks;
    }

    /**
     * Replaces the entry and rewrites the file on every call; a failed write is only logged, so
     * memory then differs from disk.
     */
    public static synchronized void set(String mobId, PartType part, boolean enabled, int cooldownOverride) {
        ensureLoaded();
        ENTRIES.put(key(mobId, part), new Entry(enabled, cooldownOverride));
        save();
    }

    public static synchronized Map<String, Entry> snapshot() {
        ensureLoaded();
        Map<String, Entry> copy = new LinkedHashMap<>();
        for (var e : ENTRIES.entrySet()) {
            copy.put(e.getKey(), new Entry(e.getValue().enabled, e.getValue().cooldownOverride));
        }
        return copy;
    }

    private PartConfig() {}
}
