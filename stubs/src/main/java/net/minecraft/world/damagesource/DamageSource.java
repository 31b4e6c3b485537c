// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.*;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Entity directEntity;
    private final Entity causingEntity;
    public DamageSource(ResourceKey<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }
    public boolean is(ResourceKey<DamageType> key) { return type.equals(key); }
    /**
     * Tag membership comes from a fixed map in DamageTypeTags, not from loaded data tags.
     */
    public boolean is(TagKey<DamageType> tag) { return DamageTypeTags.MEMBERS.getOrDefault(tag, java.util.Set.of()).contains(type); }
    public Entity getEntity() { return causingEntity; }
    public Entity getDirectEntity() { return directEntity; }
}
