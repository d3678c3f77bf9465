// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    private static JavaPlugin loaded;
    private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));

    public JavaPlugin() { loaded = this; }

    /**
     * Casts the last plug-in built; Bukkit looks it up by class.
     */
    public static <T extends JavaPlugin> T getPlugin(Class<T> type) { return type.cast(loaded); }

    public PluginDescriptionFile getDescription() { return description; }

    public Logger getLogger() {
        return new Logger(description.getName(), null) {
            @Override
            public void log(LogRecord record) { System.out.println("[" + getName() + "] " + record.getMessage()); }
        };
    }

    public void onEnable() {
    }
}
