// Stand-in for a Bukkit server: loads the plug-in from its plugin.yml and plays players by typed lines.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleServer {
    private static final String USAGE = "Lines: join NAME | quit NAME | click NAME SLOT | close NAME | tick N";
    public final Map<String, Player> players = new HashMap<>();

    public static void main(String[] args) throws ReflectiveOperationException {
        enable();
        ConsoleServer server = new ConsoleServer();
        System.out.println(USAGE);
        Scanner in = new Scanner(System.in, "UTF-8");
        while (in.hasNextLine()) {
            server.command(in.nextLine());
        }
    }

    public static void enable() throws ReflectiveOperationException {
        // Unlike a Bukkit server, this creates the main class by reflection and calls only
        // onEnable, with no plug-in loader.
        String main = new PluginDescriptionFile(ConsoleServer.class.getResourceAsStream("/plugin.yml")).getMain();
        ((JavaPlugin) Class.forName(main).newInstance()).onEnable();
    }

    public void command(String line) {
        String[] words = line.trim().split(" +");
        Player player = words.length > 1 ? players.get(words[1]) : null;
        String command = words[0] + " " + words.length;
        try {
            if (command.equals("tick 2")) {
                Bukkit.tick(Integer.parseInt(words[1]));
            } else if (command.equals("join 2")) {
                players.put(words[1], new Player(words[1]));
                Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(players.get(words[1])));
            } else if (player == null) {
                System.out.println(USAGE);
            } else if (command.equals("quit 2")) {
                Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(players.remove(words[1])));
            } else if (command.equals("close 2")) {
                player.closeInventory();
            } else if (command.equals("click 3")) {
                // Bukkit builds this event from an InventoryView, slot type, slot, click type and
                // action; this stub passes only player, menu and slot.
                Bukkit.getPluginManager().callEvent(new InventoryClickEvent(player, player.menu, Integer.parseInt(words[2])));
                if (player.menu != null) {
                    System.out.println(words[1] + " sees menu " + player.menu);
                }
            } else {
                System.out.println(USAGE);
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            System.out.println(USAGE);
        }
    }
}
