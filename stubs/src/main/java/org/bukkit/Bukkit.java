// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    private static final PluginManager pluginManager = new PluginManager();
    private static final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private static long now;

    public static PluginManager getPluginManager() { return pluginManager; }

    public static Inventory createInventory(Object owner, int size, String title) { return new Inventory(size, title); }

    public static void schedule(Runnable task, long delay) { tasks.put(task, now + delay); }

    /**
     * Time moves only here; Bukkit's server ticks on its own, about twenty times a second.
     */
    public static void tick(int count) {
        for (int i = 0; i < count; i++) {
            now++;
            for (Map.Entry<Runnable, Long> task : new ArrayList<>(tasks.entrySet())) {
                if (task.getValue() <= now) {
                    tasks.remove(task.getKey());
                    task.getKey().run();
                }
            }
        }
    }
}
