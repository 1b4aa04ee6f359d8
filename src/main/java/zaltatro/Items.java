/*
 * Builds the plug-in's custom stacks: each public getter hands a material, a coloured display name
 * and the amount to item, which writes that name into the stack's meta and returns the stack.
 * Several items share a material, such as the four TRIPWIRE_HOOK syringes and the two STICK
 * blunts, so only the coloured name sets them apart. The meta getters build a one-item stack and
 * return only its meta, the form that the class comment says the listeners compare. No field is
 * kept, so any instance gives equal results.
 */
package zaltatro;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Every item of the plug-in. The listeners tell items apart by comparing the whole ItemMeta, so
 * each item has a display name of its own. Each getter builds a new stack of the given amount.
 */
public class Items {

    /**
     * Bukkit's getItemMeta hands out a copy, so the renamed meta must be written back with
     * setItemMeta or the stack keeps no name. The amount goes into the stack unchecked.
     */
    private ItemStack item(Material type, String name, int amount) {
        ItemStack item = new ItemStack(type, amount);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }

    public ItemStack getWitem(int amount) {
        return item(Material.GREEN_DYE, ChatColor.GREEN + "Weed", amount);
    }

    /** LARGE_FERN, the block that Weed.WeedHarvest looks for once it is placed. */
    public ItemStack getWsitem(int amount) {
        return item(Material.LARGE_FERN, ChatColor.DARK_GREEN + "Weed Plant", amount);
    }

    /** STICK, as Weed.LightTheBlunt checks. */
    public ItemStack getBluntitem(int amount) {
        return item(Material.STICK, ChatColor.GOLD + "Blunt", amount);
    }

    /**
     * Same STICK as the Blunt, so the RED "Lit Blunt" name is the only difference; the
     * flint-and-steel test turns one into the other.
     */
    public ItemStack getLitBlunt(int amount) {
        return item(Material.STICK, ChatColor.RED + "Lit Blunt", amount);
    }

    public ItemStack getCitem(int amount) {
        return item(Material.SUGAR, ChatColor.WHITE + "Cocaine", amount);
    }

    /**
     * Shares ChatColor.GREEN with Weed but not the text, so the two metas still differ.
     */
    public ItemStack getClitem(int amount) {
        return item(Material.KELP, ChatColor.GREEN + "Coca Leaf", amount);
    }

    /** TALL_GRASS, the block that Cocaine.CocaineHarvest looks for once it is placed. */
    public ItemStack getCpitem(int amount) {
        return item(Material.TALL_GRASS, ChatColor.DARK_GREEN + "Coca Plant", amount);
    }

    public ItemStack getHitem(int amount) {
        return item(Material.BROWN_DYE, ChatColor.GOLD + "Heroin", amount);
    }

    /** LIME_DYE, which Heroin.OpiumRecipe smelts. */
    public ItemStack getOpspitem(int amount) {
        return item(Material.LIME_DYE, ChatColor.GREEN + "Opium Poppy Seed Pod", amount);
    }

    public ItemStack getOitem(int amount) {
        return item(Material.BLACK_DYE, ChatColor.DARK_GRAY + "Opium", amount);
    }

    /** ALLIUM, the block that Heroin.HarvestOpiumSeeds looks for once it is placed. */
    public ItemStack getOpitem(int amount) {
        return item(Material.ALLIUM, ChatColor.LIGHT_PURPLE + "Opium Poppy", amount);
    }

    public ItemStack getEsitem(int amount) {
        return item(Material.DEAD_BUSH, ChatColor.GOLD + "Ephedra", amount);
    }

    public ItemStack getEitem(int amount) {
        return item(Material.WHITE_DYE, ChatColor.WHITE + "Ephedrine", amount);
    }

    public ItemStack getMitem(int amount) {
        return item(Material.GHAST_TEAR, ChatColor.GRAY + "Morphine", amount);
    }

    public ItemStack getShroomItem(int amount) {
        return item(Material.RED_MUSHROOM, ChatColor.RED + "Shroom", amount);
    }

    public ItemStack getMethitem(int amount) {
        return item(Material.QUARTZ, ChatColor.AQUA + "Meth", amount);
    }

    /**
     * TRIPWIRE_HOOK, like the other syringes; the AQUA "Meth Syringe" name is what sets it apart.
     */
    public ItemStack getSyrMethItem(int amount) {
        return item(Material.TRIPWIRE_HOOK, ChatColor.AQUA + "Meth Syringe", amount);
    }

    public ItemStack getHclitem(int amount) {
        return item(Material.PRISMARINE_CRYSTALS, ChatColor.YELLOW + "HCL", amount);
    }

    public ItemStack getSyrCocaineItem(int amount) {
        return item(Material.TRIPWIRE_HOOK, ChatColor.WHITE + "Cocaine Syringe", amount);
    }

    public ItemStack getSyrHeroinItem(int amount) {
        return item(Material.TRIPWIRE_HOOK, ChatColor.GOLD + "Heroin Syringe", amount);
    }

    public ItemStack getIitem(int amount) {
        return item(Material.PURPLE_DYE, ChatColor.DARK_PURPLE + "Iodine", amount);
    }

    public ItemStack getPitem(int amount) {
        return item(Material.GLOWSTONE_DUST, ChatColor.YELLOW + "Phosphorus", amount);
    }

    /**
     * The plain Syringe also uses TRIPWIRE_HOOK, here with GRAY, the colour Morphine uses on a
     * different material and text.
     */
    public ItemStack getSyrItem(int amount) {
        return item(Material.TRIPWIRE_HOOK, ChatColor.GRAY + "Syringe", amount);
    }

    /**
     * Each meta getter builds a fresh one-item stack, so the returned meta is new on every call
     * and changing it alters no item.
     */
    public ItemMeta getCitemmeta() {
        return getCitem(1).getItemMeta();
    }

    public ItemMeta getCpitemmeta() {
        return getCpitem(1).getItemMeta();
    }

    public ItemMeta getHitemmeta() {
        return getHitem(1).getItemMeta();
    }

    public ItemMeta getOpitemmeta() {
        return getOpitem(1).getItemMeta();
    }

    public ItemMeta getWsitemmeta() {
        return getWsitem(1).getItemMeta();
    }

    public ItemMeta getBluntitemmeta() {
        return getBluntitem(1).getItemMeta();
    }

    public ItemMeta getLitbluntmeta() {
        return getLitBlunt(1).getItemMeta();
    }

    public ItemMeta getSyrCocaineMeta() {
        return getSyrCocaineItem(1).getItemMeta();
    }

    public ItemMeta getSyrHeroinMeta() {
        return getSyrHeroinItem(1).getItemMeta();
    }
}
