// Stand-in for the Bukkit API: what a recipe slot accepts.
package org.bukkit.inventory;

import java.util.function.Predicate;

import org.bukkit.Material;

public interface RecipeChoice extends Predicate<ItemStack> {

    /** Any stack of the material. */
    class MaterialChoice implements RecipeChoice {

        private final Material choice;

        public MaterialChoice(Material choice) {
            // Bukkit rejects AIR here; this stub does not.
            this.choice = choice;
        }

        @Override
        public boolean test(ItemStack item) {
            return item.getType() == choice;
        }
    }

    /** Only a stack similar to the given one: the same material and meta. */
    class ExactChoice implements RecipeChoice {

        private final ItemStack choice;

        public ExactChoice(ItemStack choice) {
            this.choice = choice.clone();
        }

        @Override
        public boolean test(ItemStack item) {
            return choice.isSimilar(item);
        }
    }
}
