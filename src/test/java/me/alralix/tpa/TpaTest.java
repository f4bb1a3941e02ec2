/*
 * Drives the plugin's /tpa and /tpaccept commands end to end through the stub server. Each test
 * starts from an empty player registry and a freshly loaded plugin. It then types command lines as
 * players or as a lambda sender, advances the stub scheduler with tick, and checks a player's last
 * message or location. Player.last keeps only the newest message, so each assertion has to follow
 * the command whose reply it checks.
 */
package me.alralix.tpa;

import static org.bukkit.Bukkit.type;
import static org.bukkit.scheduler.BukkitRunnable.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TpaTest {

    Player alice;
    Player bob;
    String console;

    @BeforeEach
    void start() throws Exception {
        // The player map is static and outlives each test, so it is cleared before the new players
        // register themselves in their constructors.
        Bukkit.players.clear();
        Bukkit.load();
        alice = new Player("Alice", new Location(0, 64, 0));
        bob = new Player("Bob", new Location(9, 70, -5));
    }

    @Test
    void disableDropsRequests() {
        type(alice, "/tpa Bob");
        // Disabling between request and accept must leave Bob with no pending request.
        Bukkit.plugin.onDisable();
        type(bob, "/tpaccept");
        assertTrue(bob.last.startsWith("§cNie masz"));
    }

    @Test
    void tpaSendsClickableRequest() {
        // The lowercase name still finds Bob because the stub matches names ignoring case.
        type(alice, "/tpa bob");
        assertTrue(alice.last.endsWith("gracza §eBob"));
        assertTrue(bob.last.contains("\"value\":\"/tpaccept\""));
    }

    @Test
    void tpacceptCountsDownThenTeleports() {
        type(alice, "/tpa Bob");
        type(bob, "/tpaccept");
        assertEquals(bob.last, alice.last);
        // Moving Bob after the accept shows that the target is fixed at accept time: Alice ends at
        // Bob's starting point (9, 70, -5), not at (1, 2, 3).
        bob.teleport(new Location(1, 2, 3));
        for (int count = 3; count > 0; count--) {
            tick(20);
            assertTrue(alice.last.endsWith("za §e" + count));
        }
        // After three 20-tick steps, which show 3, 2 and 1, one more tick performs the teleport,
        // 61 ticks in all.
        tick(1);
        assertEquals(new Location(9, 70, -5), alice.getLocation());
    }

    @Test
    void refusals() {
        // A lambda sender is not a Player, so both commands refuse it.
        type(message -> console = message, "/tpa Bob");
        assertTrue(console.startsWith("Ta komenda"));
        type(message -> console = message, "/tpaccept");
        assertTrue(console.startsWith("Ta komenda"));
        type(alice, "/tpa");
        assertTrue(alice.last.contains("użycie"));
        type(alice, "/tpa Carol");
        assertTrue(alice.last.contains("offline"));
        type(alice, "/tpa Alice");
        assertTrue(alice.last.contains("siebie"));
        type(alice, "/tpa Bob");
        // Backdating the request to 60001 ms ago makes it just over 60000 ms old.
        TpaCommand.requestTimes.put(bob.getUniqueId(), System.currentTimeMillis() - 60001);
        type(bob, "/tpaccept");
        assertTrue(bob.last.contains("wygasla"));
        type(alice, "/tpa Bob");
        // Clearing the registry makes Alice count as offline, because the stub's isOnline looks
        // her up there.
        Bukkit.players.clear();
        type(bob, "/tpaccept");
        assertTrue(bob.last.contains("wyszedl"));
    }

    @Test
    void leavingDuringCountdownStopsIt() {
        type(alice, "/tpa Bob");
        type(bob, "/tpaccept");
        // The 100 ticks cover the whole countdown, and Alice's last message must still be the one
        // from accepting, so no countdown step or teleport reached her.
        Bukkit.players.clear();
        tick(100);
        assertTrue(alice.last.contains("zakceptowana"));
    }
}
