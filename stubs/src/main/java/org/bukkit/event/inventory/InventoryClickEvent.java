// Stand-in for the Bukkit server API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
    private final Player player;
    private final Inventory menu;
    private final ItemStack current;
    private boolean cancelled;

    public InventoryClickEvent(Player player, Inventory menu, int slot) {
        this.player = player;
        this.menu = menu;
        this.current = menu == null ? null : menu.getItem(slot);
    }

    public Player getWhoClicked() { return player; }

    public Inventory getClickedInventory() { return menu; }

    /**
     * Same as getClickedInventory here; Bukkit gives the view's top inventory, which can differ.
     */
    public Inventory getInventory() { return menu; }

    public ItemStack getCurrentItem() { return current; }

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
