// Stand-in for the Bukkit API: a player's 36 slots, the first one held in the hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {

    public PlayerInventory() {
        super(36, "Crafting");
    }

    /** The held stack itself, so a change to it changes the hand; AIR when the hand is empty. */
    public ItemStack getItemInHand() {
        // Always slot 0, unlike Bukkit's selected hotbar slot.
        ItemStack item = getItem(0);
        return item != null ? item : new ItemStack(Material.AIR, 0);
    }

    public void setItemInHand(ItemStack item) {
        setItem(0, item);
    }
}
