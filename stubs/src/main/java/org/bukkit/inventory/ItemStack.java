// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
    private Material type;
    private final short durability;

    public ItemStack(Material type) { this(type, 1, (short) 0); }

    /**
     * The amount is ignored here; Bukkit keeps it.
     */
    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.durability = durability;
    }

    public Material getType() { return type; }

    public void setType(Material type) { this.type = type; }

    public short getDurability() { return durability; }
}
