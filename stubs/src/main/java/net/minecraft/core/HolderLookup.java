// Stand-in for Minecraft's HolderLookup.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup {
    interface RegistryLookup<T> { Holder.Reference<T> getOrThrow(ResourceKey<T> key); }
}
