// Stand-in for Minecraft's DamageTypeTags.
package net.minecraft.tags;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.damagesource.*;

public interface DamageTypeTags {
    TagKey<DamageType> IS_PROJECTILE = create("is_projectile");
    TagKey<DamageType> IS_FIRE = create("is_fire");
    TagKey<DamageType> IS_FALL = create("is_fall");
    /**
     * Fixed, partial membership; Minecraft loads these tags from data packs with more types.
     */
    Map<TagKey<DamageType>, Set<ResourceKey<DamageType>>> MEMBERS = Map.of(
            IS_PROJECTILE, Set.of(DamageTypes.ARROW),
            IS_FIRE, Set.of(DamageTypes.IN_FIRE, DamageTypes.ON_FIRE, DamageTypes.LAVA),
            IS_FALL, Set.of(DamageTypes.FALL));
    private static TagKey<DamageType> create(String id) { return TagKey.create(DamageTypes.REGISTRY, ResourceLocation.withDefaultNamespace(id)); }
}
