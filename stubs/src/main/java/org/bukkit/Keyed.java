// Stand-in for the Bukkit API: something known by a NamespacedKey.
package org.bukkit;

public interface Keyed {

    NamespacedKey getKey();
}
