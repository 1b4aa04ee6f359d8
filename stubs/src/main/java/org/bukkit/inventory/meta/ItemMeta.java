// Stand-in for the Bukkit API: an item's display name, equal by value.
package org.bukkit.inventory.meta;

import java.util.Objects;

public class ItemMeta implements Cloneable {

    private String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        return copy;
    }

    /**
     * Only the name counts; Bukkit also compares lore, enchantments and more.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ItemMeta m && Objects.equals(displayName, m.displayName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(displayName);
    }
}
