// Stand-in for the Bukkit API: the potion effect types that the plug-in gives.
package org.bukkit.potion;

public enum PotionEffectType {
    BLINDNESS, FAST_DIGGING, INCREASE_DAMAGE, INVISIBILITY, LEVITATION, SLOW, SLOW_DIGGING, SLOW_FALLING, SPEED
}
