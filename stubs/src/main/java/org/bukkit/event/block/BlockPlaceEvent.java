// Stand-in for the Bukkit API: a player has placed the block they held in one hand.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's, this event cannot be cancelled here.
 */
public class BlockPlaceEvent extends Event {

    private final Block block;
    private final ItemStack itemInHand;
    private final Player player;

    public BlockPlaceEvent(Block block, ItemStack itemInHand, Player player) {
        this.block = block;
        this.itemInHand = itemInHand;
        this.player = player;
    }

    public Block getBlock() {
        return block;
    }

    /** The item placed, from whichever hand placed it. */
    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public Player getPlayer() {
        return player;
    }
}
