// Stand-in for the Bukkit API: runs each task once its delay in ticks has passed, as the host advances the ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private long currentTick;
    private int lastTaskId;
    private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        // Plugin is ignored; Bukkit refuses a disabled plugin.
        tasks.add(Map.entry(currentTick + delay, task));
        return ++lastTaskId;
    }

    /** The host's part: lets the given number of ticks pass. */
    public void advanceTicks(long ticks) {
        for (long end = currentTick + ticks; currentTick < end; ) {
            currentTick++;
            for (Map.Entry<Long, Runnable> task : new ArrayList<>(tasks)) {
                if (task.getKey() <= currentTick) {
                    tasks.remove(task);
                    task.getValue().run();
                }
            }
        }
    }
}
