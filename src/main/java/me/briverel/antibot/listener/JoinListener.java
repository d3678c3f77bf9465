/*
 * Runs a click captcha for first-time joiners: one second after joining, the player gets a
 * nine-slot menu of quartz with clay of one randomly chosen colour, and must click every clay
 * block. The shared static collections track who is mid-check and how many clay blocks remain.
 * Closing the menu early reopens it, and finishing stores the player's UUID as true in the plugin
 * config and saves it.
 */
package me.briverel.antibot.listener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import me.briverel.antibot.Main;
import me.briverel.antibot.util.Methods;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class JoinListener implements Listener {

    /**
     * Colour strings that should each begin with a two-character § code, since onJoin puts the
     * first two characters in the title and picks the clay by that prefix. The list must be
     * non-empty before anyone joins, or nextInt(0) throws.
     */
    public static ArrayList<String> colors = new ArrayList<>();
    /**
     * UUIDs of players who have not finished the check; onInvClose reopens the menu only for
     * these.
     */
    public static ArrayList<String> process = new ArrayList<>();

    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        final Player p = e.getPlayer();

        if(Methods.firstJoin(p.getUniqueId().toString())) {
            final String farbe = colors.get(new Random().nextInt(colors.size()));
            process.add(p.getUniqueId().toString());

            // Waits 20 ticks, about one second at the normal tick rate, before building and
            // opening the menu.
            new BukkitRunnable() {
                @Override
                public void run() {
                    Inventory inv = Bukkit.createInventory(null, 9, "§aANTI-BOT: §7Wähle " + farbe.substring(0, 2) + "Clay");
                    for (int i = 0; i < inv.getSize(); i++) {
                        inv.setItem(i, new ItemStack(Material.QUARTZ_BLOCK));
                    }

                    // Two random slots get the clay data value matching the colour code. Both
                    // draws can pick the same slot, so the menu holds one or two clay blocks.
                    if (farbe.startsWith("§c")) {
                        inv.setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.STAINED_CLAY, 1, (short) 14));
                        inv.setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.STAINED_CLAY, 1, (short) 14));
                    } else if (farbe.startsWith("§e")) {
                        inv.setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.STAINED_CLAY, 1, (short) 4));
                        inv.setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.STAINED_CLAY, 1, (short) 4));
                    } else if (farbe.startsWith("§6")) {
                        inv.setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.STAINED_CLAY, 1, (short) 1));
                        inv.setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.STAINED_CLAY, 1, (short) 1));
                    } else if (farbe.startsWith("§a")) {
                        inv.setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.STAINED_CLAY, 1, (short) 5));
                        inv.setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.STAINED_CLAY, 1, (short) 5));
                    } else if (farbe.startsWith("§9")) {
                        inv.setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.STAINED_CLAY, 1, (short) 11));
                        inv.setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.STAINED_CLAY, 1, (short) 11));
                    }

                    p.openInventory(inv);
                }
            }.runTaskLater(Main.getPlugin(Main.class), 20);
        }
    }

    @EventHandler
    public void onInvClose(final InventoryCloseEvent e){
        if(process.contains(e.getPlayer().getUniqueId().toString())){
            new BukkitRunnable(){

                @Override
                public void run(){
                    // Reopens the same inventory object, so barriers already placed remain and the
                    // count in blöcke still matches.
                    e.getPlayer().openInventory(e.getInventory());
                    e.getPlayer().sendMessage(Main.prefix + "§cBitte beende den Prozess!");
                }

            }.runTaskLater(Main.getPlugin(Main.class), 15);
        }
    }

    /**
     * Per-player count of clay blocks still to click, keyed by UUID string; set on the first click
     * and removed on success or quit.
     */
    public static HashMap<String, Integer> blöcke = new HashMap<>();

    @EventHandler
    public void onInvClick(InventoryClickEvent e){
        Player p = (Player) e.getWhoClicked();
        if(e.getClickedInventory() != null && e.getClickedInventory().getName().contains("§7Wähle")) {
            e.setCancelled(true);
            int clay = 0;
            // Counting happens only on the first click, so it reflects the clay placed by onJoin,
            // e.g. two clay blocks give 2.
            if(!blöcke.containsKey(p.getUniqueId().toString())){
                for(int i = 0; i < e.getInventory().getSize(); i++){
                    if(e.getClickedInventory().getItem(i).getType() == Material.STAINED_CLAY){
                        clay++;
                    }
                }
                blöcke.put(p.getUniqueId().toString(), clay);
            }
            // Turning the clicked clay into a barrier keeps the same slot from counting twice,
            // e.g. a count of 2 drops to 1, then to 0 on the second clay.
            if(e.getCurrentItem().getType() == Material.STAINED_CLAY){
                e.getCurrentItem().setType(Material.BARRIER);
                p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
                blöcke.put(p.getUniqueId().toString(), (blöcke.get(p.getUniqueId().toString()) - 1));
            }
            if(blöcke.get(p.getUniqueId().toString()) == 0){
                blöcke.remove(p.getUniqueId().toString());
                p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
                // The player leaves process before closeInventory, so the close event that call
                // fires does not reopen the menu.
                process.remove(p.getUniqueId().toString());
                p.closeInventory();
                Main.cfg.set(p.getUniqueId().toString(), true);
                try {
                    Main.cfg.save(Main.file);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent e){
        // Clearing both entries means a player who quits mid-check starts over, with a fresh
        // count, on the next join.
        process.remove(e.getPlayer().getUniqueId().toString());
        blöcke.remove(e.getPlayer().getUniqueId().toString());
    }

}
