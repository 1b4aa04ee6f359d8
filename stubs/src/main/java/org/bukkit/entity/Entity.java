// Stand-in for the Bukkit API: a thing in a world; messages to it go nowhere unless it is a player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Entity implements CommandSender {

    private final String name;
    private final Location location;

    public Entity(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    @Override
    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public void sendMessage(String message) {
    }

    @Override
    public boolean hasPermission(String name) {
        return false;
    }
}
