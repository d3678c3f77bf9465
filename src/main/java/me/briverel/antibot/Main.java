/*
 * Entry point for the plugin. It holds the store of verified player UUIDs (read and written by
 * JoinListener and Methods) and the chat prefix, fills the colour list, registers the listener,
 * then runs an update check whose errors are only printed, so enabling still finishes.
 */
package me.briverel.antibot;

import java.io.File;

import me.briverel.antibot.listener.JoinListener;
import me.briverel.antibot.util.Updater;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    public static int resource = 0;
    public static File file = new File("plugins/antiBotVerifier", "uuidlist.yml");
    public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
    public static String prefix = "§7[§6Anti-Bot Verify§7] ";



    public Main(){

    }


    @Override
    public void onEnable(){
        // The list must be filled before the listener is registered, because onJoin picks a random
        // entry and an empty list would make nextInt(0) throw.
        JoinListener.colors.add("§crote");
        JoinListener.colors.add("§egelbe");
        JoinListener.colors.add("§6orange");
        JoinListener.colors.add("§agrüne");
        JoinListener.colors.add("§9blaue");
        Bukkit.getPluginManager().registerEvents(new JoinListener(), this);

        Updater updater = new Updater(this, resource);
        try {
            if(updater.checkForUpdates()){
                getLogger().info("Neue Version " + updater.getLatestVersion() + " verfügbar: " + updater.getResourceURL());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
