// Stand-in for the Bukkit API: a living entity with an inventory, a cursor and an open inventory view.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity implements InventoryHolder {

    private final PlayerInventory inventory = new PlayerInventory();
    private ItemStack cursor;
    private InventoryView view;

    public HumanEntity(String name, Location location) {
        super(name, location);
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Deprecated
    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    /** The stack on the cursor itself, so a change to it changes the cursor; AIR when empty. */
    public ItemStack getItemOnCursor() {
        return cursor == null || cursor.getAmount() <= 0 ? new ItemStack(Material.AIR, 0) : cursor;
    }

    public void setItemOnCursor(ItemStack item) {
        cursor = item == null ? null : item.clone();
    }

    public InventoryView openInventory(Inventory inventory) {
        return view = new InventoryView(this, inventory);
    }

    /** The open inventory, or the player's own when nothing else is open. */
    public InventoryView getOpenInventory() {
        // With nothing open, the top here is the player's own inventory, while Bukkit's is the
        // crafting grid.
        return view != null ? view : new InventoryView(this, inventory);
    }
}
