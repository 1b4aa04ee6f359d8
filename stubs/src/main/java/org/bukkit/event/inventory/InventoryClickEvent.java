// Stand-in for the Bukkit API: a click on a slot of an open inventory view, counted as raw slots from the top inventory down.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {

    private final InventoryView view;
    private final int rawSlot;
    private final ClickType click;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, int rawSlot, ClickType click) {
        this.view = view;
        this.rawSlot = rawSlot;
        this.click = click;
    }

    public InventoryView getView() {
        return view;
    }

    public HumanEntity getWhoClicked() {
        return view.getPlayer();
    }

    public ClickType getClick() {
        return click;
    }

    public Inventory getClickedInventory() {
        // A negative slot counts as top here, while Bukkit gives null for a click outside the
        // window.
        return rawSlot < view.getTopInventory().getSize() ? view.getTopInventory() : view.getBottomInventory();
    }

    /** The clicked slot's stack, null when the slot is empty. */
    public ItemStack getCurrentItem() {
        int top = view.getTopInventory().getSize();
        return rawSlot < top ? view.getTopInventory().getItem(rawSlot) : view.getBottomInventory().getItem(rawSlot - top);
    }

    /** The clicker's cursor stack, never null. */
    public ItemStack getCursor() {
        return view.getPlayer().getItemOnCursor();
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
