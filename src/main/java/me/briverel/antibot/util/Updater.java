/*
 * Fetches the latest version string of a resource from an update endpoint and compares it with the
 * installed plugin version.
 */
package me.briverel.antibot.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.bukkit.plugin.java.JavaPlugin;

public class Updater
{
    private int project;
    private URL checkURL;
    public String newVersion;
    private JavaPlugin plugin;
    public static String laststring;

    public Updater(JavaPlugin plugin, int projectID)
    {
        this.plugin = plugin;
        this.project = projectID;

        try {
            // The antibot.updateurl system property replaces the base address, and the project id
            // is appended either way. A malformed result leaves checkURL null.
            this.checkURL = new URL(System.getProperty("antibot.updateurl", "https://api.spigotmc.org/legacy/update.php?resource=") + projectID);
        } catch (MalformedURLException e) {
        }
        // Until checkForUpdates runs, getLatestVersion reports the installed version.
        this.newVersion = plugin.getDescription().getVersion();
    }

    public String getLatestVersion() {
        return this.newVersion;
    }

    /**
     * Stores the first response line in the shared static laststring; after an IOException it
     * returns an earlier stored value, or null.
     */
    public String getLatestOnlineVer(){
        try {
            URLConnection con = this.checkURL.openConnection();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
                laststring = in.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return laststring;
    }

    public String getResourceURL() {
        return "https://www.spigotmc.org/resources/" + this.project;
    }

    /**
     * True whenever the remote line differs from the installed version, older or newer; errors
     * reach the caller.
     */
    public boolean checkForUpdates()
            throws Exception
    {
        URLConnection con = this.checkURL.openConnection();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
            this.newVersion = in.readLine();
        }
        return !this.plugin.getDescription().getVersion().equals(this.newVersion);
    }
}
