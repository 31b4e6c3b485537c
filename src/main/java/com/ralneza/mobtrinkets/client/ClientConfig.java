/*
 * Holds the client's icon style in memory and mirrors it to a pretty-printed JSON file in the
 * config directory. Reads go through getIconStyle, which loads the file once on first use.
 * setIconStyle writes the file immediately. Every access is synchronized on the class. A read or
 * write failure is printed to stderr and leaves the in-memory value as it was.
 */
package com.ralneza.mobtrinkets.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

/**
 * 客户端个人设置（图标风格）。
 */
public final class ClientConfig {
    public enum IconStyle { REAL, FLAT }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("mob_trinkets-client.json");

    private static boolean loaded = false;
    private static IconStyle iconStyle = IconStyle.REAL;

    private ClientConfig() {}

    public static synchronized void load() {
        try {
            if (Files.exists(FILE)) {
                Data d = GSON.fromJson(Files.readString(FILE), Data.class);
                // A name that is not an enum constant makes valueOf throw, and the catch reports
                // it, so the previous style is kept. A null result or a null field also keeps the
                // previous style.
                if (d != null && d.iconStyle != null) iconStyle = IconStyle.valueOf(d.iconStyle);
            }
        } catch (Exception e) {
            System.err.println("[mob_trinkets] 读取客户端配置失败: " + e);
        }
        // loaded is set even after a failure, so a broken file is not re-read on every
        // getIconStyle call.
        loaded = true;
    }

    public static synchronized void save() {
        try {
            Files.createDirectories(FILE.getParent());
            Data d = new Data();
            d.iconStyle = iconStyle.name();
            Files.writeString(FILE, GSON.toJson(d));
        } catch (Exception e) {
            System.err.println("[mob_trinkets] 保存客户端配置失败: " + e);
        }
    }

    public static synchronized IconStyle getIconStyle() {
        if (!loaded) load();
        return iconStyle;
    }

    public static synchronized void setIconStyle(IconStyle style) {
        iconStyle = style;
        save();
    }

    /**
     * The file's shape. The style is stored by enum name, e.g. {"iconStyle": "FLAT"}.
     */
    private static class Data {
        public String iconStyle = IconStyle.REAL.name();
    }
}
