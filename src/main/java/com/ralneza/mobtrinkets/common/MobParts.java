/*
 * Static catalogue of mob parts: which parts each mob id has, the chest loot pool, the cooldown
 * abilities tied to mob-part pairs, and the trait and ability translation keys shown for a part.
 * Mob ids are entity registry paths such as "zombie", plus "lightning_creeper" for charged
 * creepers. Part pairs are keyed as "mobId:serial" strings such as "creeper:torso", the same
 * format PartConfig uses. The static blocks run in source order, so PARTS is filled before
 * CHEST_POOL is built from it. Every item is finally built through MobPartItem.create.
 */
package com.ralneza.mobtrinkets.common;

import com.ralneza.mobtrinkets.item.MobPartItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;

public final class MobParts {
    /**
     * Insertion order is kept, so CHEST_POOL follows registration order; a mob id with no entry
     * here can never drop parts.
     */
    public static final Map<String, List<PartType>> PARTS = new LinkedHashMap<>();

    /**
     * Mob ids whose head grants night vision in getEffectKeys.
     */
    public static final List<String> NIGHT_VISION_HEADS = List.of(
            "zombie", "husk", "drowned", "skeleton", "stray", "wither_skeleton",
            "creeper", "spider", "zombified_piglin", "piglin", "piglin_brute",
            "witch", "enderman", "lightning_creeper"
    );

    /**
     * Torso lists checked in getEffectKeys for the rotten-flesh and bone-heal traits.
     */
    public static final List<String> ZOMBIE_TORSOS = List.of("zombie", "husk", "drowned", "zombified_piglin");
    public static final List<String> BONE_TORSOS = List.of("skeleton", "stray");

    static {
        register("zombie", PartType.HEAD, PartType.TORSO);
        register("husk", PartType.HEAD, PartType.TORSO);
        register("drowned", PartType.HEAD, PartType.TORSO);
        register("zombified_piglin", PartType.HEAD, PartType.TORSO);
        register("skeleton", PartType.HEAD, PartType.TORSO);
        register("stray", PartType.HEAD, PartType.TORSO);
        register("wither_skeleton", PartType.HEAD, PartType.TORSO, PartType.ARM_LEFT, PartType.ARM_RIGHT);
        register("piglin", PartType.HEAD, PartType.TORSO);
        register("piglin_brute", PartType.HEAD);
        register("witch", PartType.HEAD, PartType.TORSO);
        register("enderman", PartType.HEAD, PartType.TORSO);
        register("creeper", PartType.HEAD, PartType.TORSO);
        register("lightning_creeper", PartType.HEAD, PartType.TORSO);
        register("spider", PartType.HEAD);
        register("wolf", PartType.HEAD);
        register("cow", PartType.HEAD);
        register("sheep", PartType.HEAD);
        register("goat", PartType.HEAD);
        register("chicken", PartType.HEAD);
        register("iron_golem", PartType.HEAD, PartType.ARM_LEFT, PartType.ARM_RIGHT, PartType.LEG_LEFT, PartType.LEG_RIGHT);
        register("snow_golem", PartType.TORSO);
        register("warden", PartType.HEAD, PartType.TORSO, PartType.ARM_LEFT, PartType.ARM_RIGHT);
        register("evoker", PartType.HEAD, PartType.TORSO);
        register("guardian", PartType.HEAD);
        register("elder_guardian", PartType.HEAD);
        register("slime", PartType.HEAD);
        register("strider", PartType.LEG_LEFT, PartType.LEG_RIGHT);
        register("wither", PartType.HEAD, PartType.TORSO);
    }

    /**
     * A repeated mobId replaces its earlier list rather than merging with it.
     */
    private static void register(String mobId, PartType... parts) {
        PARTS.put(mobId, List.of(parts));
    }

    /**
     * Boss mobs left out of chest loot; they can still drop parts when killed.
     */
    private static final List<String> CHEST_EXCLUDED = List.of("wither", "warden");
    /**
     * Holds one entry per registered part, 46 in all, and each entry is equally likely, so a mob
     * with more parts is picked more often: iron_golem has 5 of the 46 entries.
     */
    public static final List<String> CHEST_POOL = new ArrayList<>();

    // Every "mobId:part" key of the registered parts, excluding boss mobs
    static {
        for (var e : PARTS.entrySet()) {
            if (CHEST_EXCLUDED.contains(e.getKey())) continue;
            for (PartType pt : e.getValue()) {
                CHEST_POOL.add(e.getKey() + ":" + pt.getSerialName());
            }
        }
    }

    /**
     * Picks an entry uniformly and splits the key at its first ':' back into mob id and PartType;
     * "iron_golem:leg_left" gives mob "iron_golem" and LEG_LEFT. Returns an empty stack only when
     * the pool is empty.
     */
    public static ItemStack chestRandomDrop(RandomSource random) {
        if (CHEST_POOL.isEmpty()) return ItemStack.EMPTY;
        String key = CHEST_POOL.get(random.nextInt(CHEST_POOL.size()));
        int idx = key.indexOf(':');
        return createStack(key.substring(0, idx), PartType.bySerial(key.substring(idx + 1)));
    }

    /**
     * cooldownTicks counts game ticks at 20 per second, so 6000 is five minutes. nameKey builds
     * the translation key that getEffectKeys extends with ".desc".
     */
    public record MobAbility(String id, int cooldownTicks) {
        public String nameKey() {
            return "ability.mob_trinkets." + id;
        }
    }

    /**
     * Keyed by "mobId:serial". Pairs missing here have no active ability, only passive traits, and
     * each list shown holds a single ability.
     */
    public static final Map<String, List<MobAbility>> ABILITIES = new HashMap<>();
    static {
        ABILITIES.put("creeper:torso", List.of(new MobAbility("self_destruct", 6000)));
        ABILITIES.put("witch:torso", List.of(new MobAbility("witch_potion", 200)));
        ABILITIES.put("piglin:torso", List.of(new MobAbility("piglin_barter", 600)));
        ABILITIES.put("enderman:torso", List.of(new MobAbility("enderman_teleport", 400)));
        ABILITIES.put("cow:head", List.of(new MobAbility("graze", 100)));
        ABILITIES.put("goat:head", List.of(new MobAbility("graze", 100)));
        ABILITIES.put("sheep:head", List.of(new MobAbility("graze", 100)));
        ABILITIES.put("chicken:head", List.of(new MobAbility("peck_seeds", 100)));
        ABILITIES.put("wolf:head", List.of(new MobAbility("wolf_rage", 2400)));
        ABILITIES.put("iron_golem:head", List.of(new MobAbility("iron_repair", 100)));
        ABILITIES.put("evoker:torso", List.of(new MobAbility("die_totem", 18000)));
        ABILITIES.put("evoker:head", List.of(new MobAbility("evoker_fangs", 300)));
        ABILITIES.put("snow_golem:torso", List.of(new MobAbility("snowball_shoot", 20)));
        ABILITIES.put("lightning_creeper:torso", List.of(new MobAbility("self_destruct", 6000)));
        ABILITIES.put("warden:head", List.of(new MobAbility("sonic_boom", 200)));
        ABILITIES.put("guardian:head", List.of(new MobAbility("guardian_laser", 200)));
        ABILITIES.put("elder_guardian:head", List.of(new MobAbility("elder_guardian_laser", 120)));
        ABILITIES.put("wither:head", List.of(new MobAbility("wither_skull", 200)));
    }

    /**
     * Collects translation keys in a fixed order: head traits, the strider leg trait, torso
     * traits, arm and leg traits, then ability descriptions. A warden head gives darkness_immunity
     * and then "ability.mob_trinkets.sonic_boom.desc". A warden torso gives knockback_resistance
     * and fire_immunity, with no ability key because ABILITIES has no "warden:torso" entry. An
     * unknown pair gives an empty list. part must not be null, since isLeg and getSerialName are
     * called on it.
     */
    public static List<String> getEffectKeys(String mobId, PartType part) {
        List<String> keys = new ArrayList<>();
        if (part == PartType.HEAD) {
            if (NIGHT_VISION_HEADS.contains(mobId)) keys.add("trait.mob_trinkets.night_vision");
            if (mobId.equals("chicken")) keys.add("trait.mob_trinkets.slow_falling");
            if (mobId.equals("drowned") || mobId.equals("guardian") || mobId.equals("elder_guardian")) {
                keys.add("trait.mob_trinkets.water_breathing");
            }
            if (mobId.equals("elder_guardian")) keys.add("trait.mob_trinkets.mining_fatigue_immunity");
            if (mobId.equals("slime")) keys.add("trait.mob_trinkets.slime_split");
            if (mobId.equals("warden")) keys.add("trait.mob_trinkets.darkness_immunity");
        }
        if (part.isLeg() && mobId.equals("strider")) keys.add("trait.mob_trinkets.lava_walking");
        if (part == PartType.TORSO) {
            if (ZOMBIE_TORSOS.contains(mobId)) keys.add("trait.mob_trinkets.rotten_flesh_immunity");
            if (BONE_TORSOS.contains(mobId)) keys.add("trait.mob_trinkets.bone_heal");
            if (mobId.equals("wither_skeleton") || mobId.equals("wither")) keys.add("trait.mob_trinkets.wither_immunity");
            if (mobId.equals("wither")) keys.add("trait.mob_trinkets.ranged_immunity");
            if (mobId.equals("warden")) { keys.add("trait.mob_trinkets.knockback_resistance"); keys.add("trait.mob_trinkets.fire_immunity"); }
            if (mobId.equals("snow_golem")) { keys.add("trait.mob_trinkets.golem_fall_immunity"); keys.add("trait.mob_trinkets.snow_water_weakness"); }
            if (mobId.equals("enderman")) keys.add("trait.mob_trinkets.enderman_water_weakness");
        }
        if (part.isArm() && mobId.equals("wither_skeleton")) keys.add("trait.mob_trinkets.wither_attack");
        if (part.isArm() && mobId.equals("iron_golem")) keys.add("trait.mob_trinkets.iron_throw");
        if (part.isLeg() && mobId.equals("iron_golem")) keys.add("trait.mob_trinkets.golem_fall_immunity");
        if (part.isArm() && mobId.equals("warden")) keys.add("trait.mob_trinkets.warden_strength");
        List<MobAbility> abilities = ABILITIES.get(mobId + ":" + part.getSerialName());
        if (abilities != null) for (MobAbility ab : abilities) keys.add(ab.nameKey() + ".desc");
        return keys;
    }

    /**
     * Drops the namespace; an unknown id gives an empty list, never null.
     */
    public static List<PartType> partsOf(EntityType<?> type) {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
        return id == null ? List.of() : PARTS.getOrDefault(id.getPath(), List.of());
    }

    public static boolean canDropParts(EntityType<?> type) {
        return !partsOf(type).isEmpty();
    }

    /**
     * The id always comes from the registry, so this path can never pick the lightning_creeper
     * set; the drop handler calls randomDropById directly to allow that swap.
     */
    public static ItemStack randomDrop(EntityType<?> type, RandomSource random) {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
        return id == null ? ItemStack.EMPTY : randomDropById(id.getPath(), random);
    }

    /**
     * Uniform over the mob's parts: a cow always gives its head, and an iron golem gives each of
     * its five parts with chance 1/5.
     */
    public static ItemStack randomDropById(String mobId, RandomSource random) {
        List<PartType> parts = PARTS.get(mobId);
        if (parts == null || parts.isEmpty()) return ItemStack.EMPTY;
        PartType part = parts.get(random.nextInt(parts.size()));
        return createStack(mobId, part);
    }

    /**
     * Kill drops and chest loot both build their stacks here.
     */
    public static ItemStack createStack(String mobId, PartType part) {
        return MobPartItem.create(mobId, part);
    }

    /**
     * Throwing also blocks creation through reflection.
     */
    private MobParts() {
        throw new IllegalStateException("工具类");
    }
}
