/*
 * Runs the plug-in on the stub server. enable() starts a local HTTP server that answers each
 * request with the static answer, points antibot.updateurl at it, and enables the plug-in once
 * while capturing all printed output. Tests play players through console lines and move time only
 * with Bukkit.tick. They then check each Player's menu, the printed text and the saved UUID file.
 * The plug-in, console and buffer are shared, so each test uses its own player names.
 */
package me.briverel.antibot;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import com.sun.net.httpserver.HttpServer;

import me.briverel.antibot.util.Methods;
import me.briverel.antibot.util.Updater;

import org.bukkit.Bukkit;
import org.bukkit.ConsoleServer;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The plug-in as the stand-in server loads it, once, as its colour list is static. */
class AntiBotTest {
    static final ConsoleServer console = new ConsoleServer();
    static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    static String answer = "9.9";
    static HttpServer http;
    static String enabling;

    @BeforeAll
    static void enable() throws Exception {
        // Removed so that no UUID saved by an earlier run counts a joining player as verified.
        new File("plugins/antiBotVerifier/uuidlist.yml").delete();
        // The stubs print menus, messages and log lines here, where the assertions read them.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write((answer + "\n").getBytes("UTF-8"));
            exchange.close();
        });
        http.start();
        // Set before enabling, so the plug-in's update check in onEnable reaches this server.
        System.setProperty("antibot.updateurl", "http://127.0.0.1:" + http.getAddress().getPort() + "/?resource=");
        ConsoleServer.enable();
        enabling = out.toString("UTF-8");
    }

    /**
     * The menu opens 20 ticks after joining: there is none after 19 ticks, and it is open after
     * the 20th.
     */
    static Player join(String name) {
        console.command("join " + name);
        Bukkit.tick(19);
        assertNull(console.players.get(name).menu);
        Bukkit.tick(1);
        return console.players.get(name);
    }

    static boolean stored(String uuid) throws Exception {
        return new String(Files.readAllBytes(Main.file.toPath()), "UTF-8").contains(uuid);
    }

    @Test
    void firstJoinOpensQuartzWithClayOfTheDrawnColour() {
        Set<String> seen = new HashSet<>();
        // Colours are drawn at random, so players keep joining until all five have appeared.
        for (int n = 0; seen.size() < 5; n++) {
            String menu = join("Colour" + n).menu.toString();
            // The title prefix is 20 characters long, so characters 20 and 21 hold the colour
            // code.
            String colour = menu.substring(20, 22);
            // Each code is two characters, so the index halved picks the data: §e at index 2 gives
            // entry 1, which is data 4.
            int data = new int[] {14, 4, 1, 5, 11}["§c§e§6§a§9".indexOf(colour) / 2];
            assertTrue(menu.matches("§aANTI-BOT: §7Wähle " + colour + "Clay( \\| \\d (QUARTZ_BLOCK:0|STAINED_CLAY:" + data + ")){9}"), menu);
            // The title's Clay is not in capitals, so this counts only the clay slots.
            int clay = menu.split("CLAY").length - 1;
            assertTrue(clay == 1 || clay == 2, menu);
            seen.add(colour);
            console.command("quit Colour" + n);
        }
    }

    @Test
    void closingMidCheckReopensTheMenuWithAWarning() throws Exception {
        Player player = join("Cleo");
        Inventory menu = player.menu;
        console.command("close Cleo");
        // The menu comes back 15 ticks after closing, not 14.
        Bukkit.tick(14);
        assertNull(player.menu);
        out.reset();
        Bukkit.tick(1);
        assertSame(menu, player.menu);
        assertTrue(out.toString("UTF-8").contains("§7[§6Anti-Bot Verify§7] §cBitte beende den Prozess!"));
    }

    @Test
    void clickingEveryClayVerifiesForGood() throws Exception {
        Player player = join("Dana");
        Inventory menu = player.menu;
        // Quartz comes first, while the check is still open: its clicks are cancelled and change
        // nothing.
        for (Material type : new Material[] {Material.QUARTZ_BLOCK, Material.STAINED_CLAY}) {
            for (int slot = 0; slot < 9; slot++) {
                if (menu.getItem(slot).getType() == type) {
                    InventoryClickEvent click = new InventoryClickEvent(player, player.menu, slot);
                    Bukkit.getPluginManager().callEvent(click);
                    assertTrue(click.isCancelled());
                    assertEquals(type == Material.QUARTZ_BLOCK ? type : Material.BARRIER, menu.getItem(slot).getType());
                }
            }
        }
        // Within 15 ticks of the last clay click, the check ends.
        Bukkit.tick(15);
        assertNull(player.menu);
        assertTrue(stored(player.getUniqueId().toString()));
        console.command("quit Dana");
        assertNull(join("Dana").menu);
    }

    @Test
    void quittingMidCheckStartsItOver() {
        join("Emil");
        console.command("quit Emil");
        // Nothing was saved, so the rejoin is checked again.
        assertNotNull(join("Emil").menu);
    }

    @Test
    void setFirstJoinStoresAndSaves() throws Exception {
        Methods.setFirstJoin("Stored-UUID");
        assertFalse(Methods.firstJoin("Stored-UUID"));
        assertTrue(stored("Stored-UUID"));
    }

    @Test
    void enableLogsANewVersionAndTheCheckComparesWithPluginYml() throws Exception {
        Updater updater = new Updater(Main.getPlugin(Main.class), Main.resource);
        assertTrue(enabling.contains("[antiBotVerifier] Neue Version 9.9 verfügbar: " + updater.getResourceURL() + "\n"), enabling);
        answer = "1.0";
        assertFalse(updater.checkForUpdates());
        assertEquals("1.0", updater.getLatestOnlineVer());
        http.stop(0);
        // With the server stopped, the version from the last check is still returned.
        assertEquals("1.0", updater.getLatestOnlineVer());
    }
}
