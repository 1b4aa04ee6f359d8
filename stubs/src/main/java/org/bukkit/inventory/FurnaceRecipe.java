// Stand-in for the Bukkit API: a smelting recipe.
package org.bukkit.inventory;

import org.bukkit.Keyed;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;

/**
 * Unlike Bukkit's, this recipe lacks getInput and setCookingTime, so its cooking time is fixed
 * when it is built.
 */
public class FurnaceRecipe implements Recipe, Keyed {

    private final NamespacedKey key;
    private final ItemStack result;
    private final RecipeChoice input;
    private float experience;
    private final int cookingTime;

    /** Under a random key, with no experience and the usual 200 ticks. */
    @Deprecated
    public FurnaceRecipe(ItemStack result, Material source) {
        this(NamespacedKey.randomKey(), result, new RecipeChoice.MaterialChoice(source), 0, 200);
    }

    public FurnaceRecipe(NamespacedKey key, ItemStack result, RecipeChoice input, float experience, int cookingTime) {
        this.key = key;
        this.result = result.clone();
        this.input = input;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    public RecipeChoice getInputChoice() {
        return input;
    }

    public float getExperience() {
        return experience;
    }

    public void setExperience(float experience) {
        this.experience = experience;
    }

    public int getCookingTime() {
        return cookingTime;
    }

    @Override
    public NamespacedKey getKey() {
        return key;
    }

    @Override
    public ItemStack getResult() {
        return result.clone();
    }
}
