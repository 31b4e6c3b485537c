// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.food.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private int permissionLevel;
    protected Player(Level level) { super(EntityType.PLAYER, level); }
    public Inventory getInventory() { return inventory; }
    public FoodData getFoodData() { return foodData; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public boolean hasPermissions(int level) { return permissionLevel >= level; }
    public void setPermissionLevel(int level) { permissionLevel = level; }
    /**
     * Always deals 1 damage, not weapon-based damage as in the game.
     */
    public void attack(Entity target) { target.hurt(damageSources().playerAttack(this), 1); }
    /** Rotten flesh always gives Hunger here (the game rolls 80%). */
    public ItemStack eat(Level level, ItemStack food, FoodProperties properties) {
        foodData.eat(properties.nutrition(), properties.saturation());
        if (food.is(Items.ROTTEN_FLESH)) addEffect(new MobEffectInstance(MobEffects.HUNGER, 600));
        food.shrink(1);
        return food;
    }
    public void tick() {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
        super.tick();
        cooldowns.tick();
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }
}
