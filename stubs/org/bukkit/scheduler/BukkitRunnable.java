// Stand-in of the Spigot API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    private static final List<BukkitRunnable> tasks = new ArrayList<>();
    private long wait;
    private long period;

    /**
     * The plugin argument is ignored and rescheduling is not refused, unlike Spigot, which throws
     * IllegalStateException for an already scheduled task.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        wait = delay;
        this.period = period;
        tasks.add(this);
    }

    public void cancel() {
        tasks.remove(this);
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            for (BukkitRunnable task : new ArrayList<>(tasks)) {
                if (--task.wait <= 0) {
                    task.wait = task.period;
                    task.run();
                }
            }
        }
    }
}
