// Stand-in for the Bukkit API: a player breaks a block; its own drops fall unless a listener turns them off.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit's, this event cannot be cancelled here.
 */
public class BlockBreakEvent extends Event {

    private final Block block;
    private boolean dropItems = true;

    public BlockBreakEvent(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public void setDropItems(boolean dropItems) {
        this.dropItems = dropItems;
    }

    public boolean isDropItems() {
        return dropItems;
    }
}
