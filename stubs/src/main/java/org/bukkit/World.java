// Stand-in for the Bukkit API: a world that keeps its block types and the items dropped in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.inventory.ItemStack;

public class World {

    private final String name;
    /** Block types by block location; a location missing here is AIR. */
    public final Map<Location, Material> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    /** The item spawns unless a listener cancels its ItemSpawnEvent. */
    public Item dropItemNaturally(Location location, ItemStack item) {
        // The item lies exactly at the location here, while Bukkit adds a random offset.
        Item dropped = new Item(item.clone(), location);
        ItemSpawnEvent event = new ItemSpawnEvent(dropped);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            entities.add(dropped);
        }
        return dropped;
    }

    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }
}
