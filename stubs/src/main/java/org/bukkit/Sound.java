// Stand-in for the Bukkit API: the sounds that the plug-in plays.
package org.bukkit;

public enum Sound {
    ENTITY_EVOKER_CELEBRATE, ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_GENERIC_BURN, ENTITY_GENERIC_DRINK, ENTITY_ITEM_BREAK
}
