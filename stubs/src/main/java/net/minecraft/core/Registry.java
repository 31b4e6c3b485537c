// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new HashMap<>();
    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
    public ResourceKey<? extends Registry<T>> key() { return key; }
    public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
        Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.create(registry.key, id), value);
        // A repeated id replaces the old entry here, whereas Minecraft's registry throws on a
        // duplicate key.
        registry.byId.put(id, holder);
        registry.ids.put(value, id);
        return holder;
    }
    public static <T> T register(Registry<T> registry, ResourceLocation id, T value) { return registerForHolder(registry, id, value).value(); }
    public ResourceLocation getKey(T value) { return ids.get(value); }
    public T get(ResourceLocation id) { Holder.Reference<T> holder = byId.get(id); return holder == null ? null : holder.value(); }
    public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        Holder.Reference<T> holder = byId.get(key.location());
        if (holder == null) throw new IllegalStateException("Missing key " + key);
        return holder;
    }
}
