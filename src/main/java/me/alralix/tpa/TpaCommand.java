/*
 * Handles a player's teleport request by checking the sender and the named online target. It then
 * records the request in two static maps keyed by the target's UUID. Finally, it sends the target
 * a clickable message that runs the accept command, which later reads and clears the same maps.
 */
package me.alralix.tpa;

import java.util.HashMap;
import java.util.UUID;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TpaCommand implements CommandExecutor {

    /**
     * Maps target UUID to requester UUID, so each target holds one pending request and a newer
     * request replaces the older one.
     */
    public static HashMap<UUID, UUID> tpaRequests = new HashMap<>();

    /**
     * Creation time in milliseconds of each target's request, which the accept command checks
     * against its 60-second expiry.
     */
    public static HashMap<UUID, Long> requestTimes = new HashMap<>();

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("Ta komenda może być użyta tylko przez gracza!");
            return true;
        }

        Player requester = (Player) sender;

        if (args.length == 0) {
            requester.sendMessage("§cPoprawne użycie /tpa <nick>");
            return true;


        }

        Player target = Bukkit.getPlayer(args[0]);
        if (target == null) {
            requester.sendMessage("§cTen gracz jest offline!");
            return true;
        }

        if (target.equals(requester)) {
            requester.sendMessage("§cNie możesz przeteleportować się do samego siebie!");
            return true;
        }

        // Both puts use the target key, so the stored time always belongs to the stored requester.
        tpaRequests.put(target.getUniqueId(), requester.getUniqueId());
        requestTimes.put(target.getUniqueId(), System.currentTimeMillis());

        requester.sendMessage("§aWysłałeś prośbe o teleportacje do gracza §e" + target.getName());

        TextComponent msg = new TextComponent("§7Gracz §e" + requester.getName() + " §7wysłał do ciebie prośbe o §fteleportacje§7!\n§7Kliknij ");
        TextComponent click = new TextComponent("§6§l/tpaccept");
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tpaccept"));
        msg.addExtra(click);
        msg.addExtra(new TextComponent(" §7aby zakceptować."));
        target.spigot().sendMessage(msg);

        return true;
    }
}
