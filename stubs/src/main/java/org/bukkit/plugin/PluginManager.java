// Stand-in for the Bukkit API: registers listeners and calls their handlers for each event.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(Map.entry(listener, method));
            }
        }
    }

    /** Calls every handler whose parameter takes the event; one that throws is reported and the rest still run. */
    public void callEvent(Event event) {
        // Runs in registration order, ignoring priority and ignoreCancelled, unlike Bukkit.
        for (Map.Entry<Listener, Method> handler : handlers) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (ReflectiveOperationException e) {
                    System.err.println("Could not pass event " + event.getClass().getSimpleName() + " to " + handler.getValue());
                    e.printStackTrace();
                }
            }
        }
    }
}
