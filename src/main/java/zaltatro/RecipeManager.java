/*
 * Builds six shaped crafting recipes and one furnace recipe from items supplied by Items, then
 * registers all seven with the server. Each custom ingredient uses an exact-item choice, so a
 * stack must match the plugin's item, meta included. Paper in the blunt recipes is matched by
 * material alone. Nothing is stored on the object once the constructor returns.
 */
package zaltatro;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;

public class RecipeManager {
    /**
     * The Main instance supplies both the namespace for every recipe key and the server the
     * recipes are registered with. Each key name used here is distinct within that namespace.
     */
    RecipeManager(Main main, Items i){

        NamespacedKey key = new NamespacedKey(main,"Cocaine");
        ShapedRecipe cocaine = new ShapedRecipe(key, i.getCitem(1));
        // Four ingredients form a diamond around an empty centre, and the centre and corners must
        // be empty for the grid to match.
        cocaine.shape(" $ ", "$ $", " $ ");
        cocaine.setIngredient('$', new RecipeChoice.ExactChoice(i.getClitem(1)));

        NamespacedKey key1 = new NamespacedKey(main,"Meth");
        ShapedRecipe methy = new ShapedRecipe(key1, i.getMethitem(1));
        // Four different ingredients sit on the four sides of an empty centre, each bound below to
        // its own symbol.
        methy.shape(" % ", "$ £", " * ");
        methy.setIngredient('%', new RecipeChoice.ExactChoice(i.getHclitem(1)));
        methy.setIngredient('$', new RecipeChoice.ExactChoice(i.getPitem(1)));
        methy.setIngredient('£', new RecipeChoice.ExactChoice(i.getIitem(1)));
        methy.setIngredient('*', new RecipeChoice.ExactChoice(i.getEitem(1)));

        NamespacedKey key2 = new NamespacedKey(main,"Heroin");
        ShapedRecipe Heroin = new ShapedRecipe(key2 , i.getHitem(1));
        Heroin.shape("  $", " $ ", "$  ");
        Heroin.setIngredient('$', new RecipeChoice.ExactChoice(i.getMitem(1)));

        NamespacedKey morphine = new NamespacedKey(main,"Morphine");
        ShapedRecipe Morphine = new ShapedRecipe(morphine  , i.getMitem(1));
        // Needs all nine slots filled with the same exact item to craft one result.
        Morphine.shape("$$$", "$$$", "$$$");
        Morphine.setIngredient('$', new RecipeChoice.ExactChoice(i.getOitem(1)));

        NamespacedKey Blunt1 = new NamespacedKey(main, "Blunt1");
        ShapedRecipe BluntOne=new ShapedRecipe(Blunt1,i.getBluntitem(1));
        // The blank row is part of the shape, so the recipe fits only the top two rows. Blunt2
        // puts the blank row first, so the same layout, leaf row on top, also fits the bottom two
        // rows.
        BluntOne.shape("$$$", "%%%", "   ");
        BluntOne.setIngredient('$',new RecipeChoice.ExactChoice(i.getWitem(1)));
        BluntOne.setIngredient('%', Material.PAPER);

        NamespacedKey Blunt2 = new NamespacedKey(main, "Blunt2");
        ShapedRecipe BluntTwo=new ShapedRecipe(Blunt2,i.getBluntitem(1));
        BluntTwo.shape("   ", "%%%", "$$$");
        BluntTwo.setIngredient('%',new RecipeChoice.ExactChoice(i.getWitem(1)));
        BluntTwo.setIngredient('$', Material.PAPER);


        NamespacedKey OpspMelt = new NamespacedKey(main,"SmeltingSeeds");
        RecipeChoice opsp = new RecipeChoice.ExactChoice(i.getOpspitem(1));
        // Smelting one seed item gives the getOitem(2) result and 75 experience after 800 ticks,
        // which is 40 seconds at the normal 20 ticks per second.
        FurnaceRecipe fr = new FurnaceRecipe(OpspMelt, i.getOitem(2), opsp, 75, 800);

        main.getServer().addRecipe(fr);
        main.getServer().addRecipe(BluntOne);
        main.getServer().addRecipe(BluntTwo);
        main.getServer().addRecipe(Morphine);
        main.getServer().addRecipe(Heroin);
        main.getServer().addRecipe(methy);
        main.getServer().addRecipe(cocaine);

    }
}
