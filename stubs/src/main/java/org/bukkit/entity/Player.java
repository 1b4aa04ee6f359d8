// Stand-in for the Bukkit API: a player, who records each message and sound so a caller can read them back.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;

public class Player extends HumanEntity {

    private final boolean op;
    private final List<String> messages = new ArrayList<>();
    private final List<Sound> sounds = new ArrayList<>();

    public Player(String name, boolean op, Location location) {
        super(name, location);
        this.op = op;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    /** An op has every permission. */
    @Override
    public boolean hasPermission(String name) {
        // A non-op lacks even the permissions that Bukkit grants by default.
        return op;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(sound);
    }

    public List<String> getMessages() {
        return messages;
    }

    public List<Sound> getSounds() {
        return sounds;
    }
}
