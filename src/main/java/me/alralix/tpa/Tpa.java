/*
 * Registers the request and accept command executors on enable, and empties their shared static
 * request maps on disable.
 */
package me.alralix.tpa;

import org.bukkit.plugin.java.JavaPlugin;

public final class Tpa extends JavaPlugin {

    @Override
    public void onEnable() {
        getCommand("tpa").setExecutor(new TpaCommand());
        getCommand("tpaccept").setExecutor(new TpacceptCommand(this));
    }

    @Override
    public void onDisable() {

        TpaCommand.tpaRequests.clear();
        TpaCommand.requestTimes.clear();
    }
}
