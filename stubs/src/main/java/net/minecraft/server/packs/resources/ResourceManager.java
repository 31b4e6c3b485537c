// Stand-in for Minecraft's ResourceManager.
package net.minecraft.server.packs.resources;

import com.google.gson.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    /** type is "data" or "assets"; gives &lt;namespace&gt;:&lt;file name&gt; for each type/&lt;namespace&gt;/folder/*.json. */
    static Map<ResourceLocation, JsonObject> readJson(String type, String folder) {
        Map<ResourceLocation, JsonObject> out = new TreeMap<>((a, b) -> a.toString().compareTo(b.toString()));
        try {
            for (var url : Collections.list(Thread.currentThread().getContextClassLoader().getResources(type))) {
                // Folders inside jars are skipped; only resources on the file system are read.
                if (!url.getProtocol().equals("file")) continue;
                for (Path ns : list(Path.of(url.toURI()))) {
                    for (Path file : list(ns.resolve(folder))) {
                        String name = file.getFileName().toString();
                        if (!name.endsWith(".json")) continue;
                        out.put(ResourceLocation.fromNamespaceAndPath(ns.getFileName().toString(), name.substring(0, name.length() - 5)),
                                JsonParser.parseString(Files.readString(file)).getAsJsonObject());
                    }
                }
            }
        } catch (Exception e) { throw new IllegalStateException(e); }
        return out;
    }
    private static List<Path> list(Path dir) throws java.io.IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().toList(); }
    }
}
