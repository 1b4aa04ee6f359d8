// Stand-in for the Bukkit API: a key made of a namespace and a name, both lower-cased.
package org.bukkit;

import java.util.Locale;
import java.util.UUID;

import org.bukkit.plugin.Plugin;

public final class NamespacedKey {

    private final String namespace;
    private final String key;

    public NamespacedKey(Plugin plugin, String key) {
        this(plugin.getName(), key);
    }

    private NamespacedKey(String namespace, String key) {
        this.namespace = namespace.toLowerCase(Locale.ROOT);
        // Any key is accepted here, while Bukkit throws on invalid characters.
        this.key = key.toLowerCase(Locale.ROOT);
    }

    /** The key given to a recipe built without one. */
    public static NamespacedKey randomKey() {
        return new NamespacedKey("bukkit", UUID.randomUUID().toString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NamespacedKey k && toString().equals(k.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + key;
    }
}
