// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

public class Inventory {
    private final String name;
    private final ItemStack[] items;

    public Inventory(int size, String name) {
        this.name = name;
        this.items = new ItemStack[size];
    }

    public String getName() { return name; }

    public int getSize() { return items.length; }

    public ItemStack getItem(int slot) { return items[slot]; }

    public void setItem(int slot, ItemStack item) { items[slot] = item; }

    /**
     * Prints the title and each slot's type:durability; Bukkit's inventories print nothing like
     * it.
     */
    @Override
    public String toString() {
        String text = name;
        for (int slot = 0; slot < items.length; slot++) {
            text += " | " + slot + " " + items[slot].getType() + ":" + items[slot].getDurability();
        }
        return text;
    }
}
