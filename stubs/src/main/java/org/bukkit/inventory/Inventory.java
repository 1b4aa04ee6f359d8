// Stand-in for the Bukkit API: numbered slots of item stacks; a stack whose amount falls to 0 leaves an empty slot.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {

    /** The title that a view of this inventory shows, given when it was created. */
    final String title;
    private final ItemStack[] slots;

    public Inventory(int size, String title) {
        this.slots = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return slots.length;
    }

    /** The stack in the slot itself, so a change to it changes the slot; null when empty. */
    public ItemStack getItem(int index) {
        if (slots[index] != null && slots[index].getAmount() <= 0) {
            slots[index] = null;
        }
        return slots[index];
    }

    public void setItem(int index, ItemStack item) {
        slots[index] = item == null ? null : item.clone();
    }

    public ItemStack[] getContents() {
        ItemStack[] contents = new ItemStack[slots.length];
        for (int i = 0; i < slots.length; i++) {
            contents[i] = getItem(i);
        }
        return contents;
    }

    /** Fills similar stacks up to 64 first, then empty slots; returns what did not fit, by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < items.length; n++) {
            int amount = items[n].getAmount();
            for (int pass = 0; pass < 2; pass++) {
                for (int i = 0; i < slots.length && amount > 0; i++) {
                    ItemStack slot = getItem(i);
                    if (pass == 1 && slot == null) {
                        slot = slots[i] = items[n].clone();
                        slot.setAmount(0);
                    }
                    if (items[n].isSimilar(slot)) {
                        // Every stack fills to 64 here, while Bukkit stops at the material's own
                        // maximum stack size.
                        int moved = Math.min(amount, 64 - slot.getAmount());
                        slot.setAmount(slot.getAmount() + moved);
                        amount -= moved;
                    }
                }
            }
            putLeft(left, n, items[n], amount);
        }
        return left;
    }

    /** Takes the amounts from similar stacks; returns what was not there, by argument index. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < items.length; n++) {
            int amount = items[n].getAmount();
            for (int i = 0; i < slots.length && amount > 0; i++) {
                if (items[n].isSimilar(getItem(i))) {
                    int taken = Math.min(amount, slots[i].getAmount());
                    slots[i].setAmount(slots[i].getAmount() - taken);
                    amount -= taken;
                }
            }
            putLeft(left, n, items[n], amount);
        }
        return left;
    }

    private static void putLeft(HashMap<Integer, ItemStack> left, int index, ItemStack item, int amount) {
        if (amount > 0) {
            ItemStack rest = item.clone();
            rest.setAmount(amount);
            left.put(index, rest);
        }
    }

    public boolean containsAtLeast(ItemStack item, int amount) {
        int found = 0;
        for (ItemStack stack : getContents()) {
            if (item.isSimilar(stack)) {
                found += stack.getAmount();
            }
        }
        return found >= amount;
    }
}
