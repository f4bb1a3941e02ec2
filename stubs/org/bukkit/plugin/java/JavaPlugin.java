// Stand-in of the Spigot API.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;

public abstract class JavaPlugin {

    /**
     * Abstract here, unlike Spigot, where onEnable and onDisable are empty defaults.
     */
    public abstract void onEnable();

    public abstract void onDisable();

    public Command getCommand(String name) {
        return Bukkit.commands.get(name);
    }
}
