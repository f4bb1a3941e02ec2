/*
 * Accepts the pending teleport request addressed to the sending player, using the static maps
 * filled by the request command. It checks that a request exists, that it is under 60 seconds old
 * and that the requester is online. It then schedules a repeating task that counts down on the
 * requester's screen and teleports them.
 */
package me.alralix.tpa;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class TpacceptCommand implements CommandExecutor {

    private final JavaPlugin plugin;


    public TpacceptCommand(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("Ta komenda moze byc uzyta tylko przez gracza!");
            return true;
        }

        Player target = (Player) sender;
        UUID targetUUID = target.getUniqueId();

        if (!TpaCommand.tpaRequests.containsKey(targetUUID)) {
            target.sendMessage("§cNie masz zadnych oczekujacych prosb o teleportacje!");
            return true;
        }

        // A missing time falls back to 0, which makes the age huge, so the request counts as
        // expired.
        long timestamp = TpaCommand.requestTimes.getOrDefault(targetUUID, 0L);
        // For example, a request sent at 1,000 ms and accepted at 62,000 ms gives 61,000, which is
        // over 60,000, so it expires; exactly 60,000 still passes.
        if (System.currentTimeMillis() - timestamp > 60000L) {
            target.sendMessage("§cTa prosba o teleportacje wygasla!");
            TpaCommand.tpaRequests.remove(targetUUID);
            TpaCommand.requestTimes.remove(targetUUID);
            return true;
        }

        UUID requesterUUID = TpaCommand.tpaRequests.get(targetUUID);
        Player requester = Bukkit.getPlayer(requesterUUID);
        if (requester == null) {
            target.sendMessage("§cGracz, ktory wyslal prosbe, wyszedl z gry.");
            TpaCommand.tpaRequests.remove(targetUUID);
            TpaCommand.requestTimes.remove(targetUUID);
            return true;
        }

        // The request is removed before the countdown, so a second accept during the delay finds
        // nothing.
        TpaCommand.tpaRequests.remove(targetUUID);
        TpaCommand.requestTimes.remove(targetUUID);


        String acceptMsg = "§aTeleportacja zakceptowana! Gracz §e" + requester.getName() + " §azostanie przeleportowany za 3s";
        target.sendMessage(acceptMsg);
        requester.sendMessage(acceptMsg);

        final Player finalRequester = requester;

        // The location is captured now, so the requester lands where the target stood on
        // acceptance even if the target moves afterward.
        final Location teleportLocation = target.getLocation();
        // Runs at once and then every 20 ticks, so it shows 3, 2 and 1 and teleports on the fourth
        // run, about three seconds later.
        new BukkitRunnable() {
            int secondsLeft = 3;


            public void run() {
                // A requester who logs out mid-countdown stops the task without teleporting.
                if (!finalRequester.isOnline()) {
                    cancel();
                    return;
                }

                if (secondsLeft > 0) {

                    finalRequester.sendTitle("§9sᴢᴛᴏʀᴍ§fᴄᴜʙᴇ", "§7Zostaniesz  przeleportowany za §e" + secondsLeft, 0, 20, 0);
                    secondsLeft--;

                } else {
                    finalRequester.teleport(teleportLocation);
                    finalRequester.sendTitle("§9sᴢᴛᴏʀᴍ§fᴄᴜʙᴇ", "§aPrzetransportowano!", 10, 40, 10);
                    cancel();
                }
            }

        }.runTaskTimer(plugin, 0L, 20L);
        return true;
    }
}
