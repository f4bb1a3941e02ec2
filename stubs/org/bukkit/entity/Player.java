// Stand-in of the Spigot API.
package org.bukkit.entity;

import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    public String last;
    private final UUID id = UUID.randomUUID();
    private final String name;
    private Location location;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
        Bukkit.players.put(id, this);
    }

    public UUID getUniqueId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    public boolean isOnline() {
        return Bukkit.getPlayer(id) == this;
    }

    public void sendMessage(String message) {
        last = message;
        System.out.println(name + ": " + message);
    }

    /**
     * Fade times are ignored and title and subtitle arrive as one chat message, unlike Spigot,
     * which shows them on screen.
     */
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        sendMessage(title + " " + subtitle);
    }

    public void teleport(Location location) {
        this.location = location;
        sendMessage("teleport " + location);
    }

    public Player spigot() {
        return this;
    }

    public void sendMessage(BaseComponent message) {
        sendMessage(ComponentSerializer.toString(message));
    }
}
