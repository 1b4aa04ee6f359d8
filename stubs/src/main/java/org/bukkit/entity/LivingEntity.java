// Stand-in for the Bukkit API: an entity with health and potion effects, one effect kept per type.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {

    private double health = 20;
    private final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();

    public LivingEntity(String name, Location location) {
        super(name, location);
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public PotionEffect getPotionEffect(PotionEffectType type) {
        return effects.get(type);
    }

    public void damage(double amount) {
        health = Math.max(0, health - amount);
    }

    public double getHealth() {
        return health;
    }
}
