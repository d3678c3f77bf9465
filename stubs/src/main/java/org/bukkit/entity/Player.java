// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class Player {
    private final String name;
    public Inventory menu;

    public Player(String name) { this.name = name; }

    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)); }

    public Location getLocation() { return new Location(); }

    public void openInventory(Inventory inventory) {
        // Replaces an open menu without a close event; Bukkit closes the open one first.
        menu = inventory;
        System.out.println(name + " sees menu " + inventory);
    }

    public void closeInventory() {
        if (menu != null) {
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, menu));
            menu = null;
            System.out.println(name + " has no menu open");
        }
    }

    public void sendMessage(String message) { System.out.println(name + " reads: " + message); }

    public void playSound(Location location, Sound sound, float volume, float pitch) { System.out.println(name + " hears " + sound); }
}
