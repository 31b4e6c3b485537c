// Stand-in for Minecraft's FoodData.
package net.minecraft.world.food;

/**
 * No exhaustion or starving tick here.
 */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5;
    public void eat(int nutrition, float saturationModifier) {
        foodLevel = Math.min(foodLevel + nutrition, 20);
        saturationLevel = Math.min(saturationLevel + nutrition * saturationModifier * 2, foodLevel);
    }
    public int getFoodLevel() { return foodLevel; }
    public float getSaturationLevel() { return saturationLevel; }
}
