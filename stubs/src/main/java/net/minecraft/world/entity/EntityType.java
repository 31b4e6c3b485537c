// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player", null);
    public static final EntityType<ItemEntity> ITEM = register("item", null);
    public static final EntityType<Creeper> CREEPER = register("creeper", Creeper::new);
    public static final EntityType<Slime> SLIME = register("slime", Slime::new);
    public static final EntityType<MagmaCube> MAGMA_CUBE = register("magma_cube", MagmaCube::new);
    public static final EntityType<WitherBoss> WITHER = register("wither", WitherBoss::new);
    /**
     * Warden and every id in the list below build a plain Mob here, whereas the game builds each
     * with its own class, such as Warden or Zombie.
     */
    public static final EntityType<Mob> WARDEN = register("warden", Mob::new);
    static {
        for (String id : List.of("zombie", "husk", "drowned", "zombified_piglin", "skeleton", "stray", "wither_skeleton",
                "piglin", "piglin_brute", "witch", "enderman", "spider", "wolf", "cow", "sheep", "goat", "chicken",
                "iron_golem", "snow_golem", "evoker", "guardian", "elder_guardian", "strider", "pig")) {
            register(id, Mob::new);
        }
    }
    private final EntityFactory<T> factory;
    private EntityType(EntityFactory<T> factory) { this.factory = factory; }
    private static <T extends Entity> EntityType<T> register(String id, EntityFactory<T> factory) {
        EntityType<T> type = new EntityType<>(factory);
        Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(id), type);
        return type;
    }
    public static Optional<EntityType<?>> byString(String id) {
        return Optional.ofNullable(BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(id)));
    }
    public T create(Level level) { return factory.create(this, level); }
    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return "entity." + id.getNamespace() + "." + id.getPath();
    }
    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }
}
