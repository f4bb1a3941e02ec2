// Stand-in of the Spigot API; its main is the start.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {

    public static final Map<UUID, Player> players = new HashMap<>();
    public static final Map<String, Command> commands = new HashMap<>();
    public static JavaPlugin plugin;

    /**
     * Only an exact case-insensitive name matches in this stub, unlike Spigot, which falls back to
     * the closest name prefix.
     */
    public static Player getPlayer(String name) {
        return players.values().stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public static Player getPlayer(UUID id) {
        return players.get(id);
    }

    public static void load() throws Exception {
        Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
            commands.put((String) name, new Command());
        }
        plugin.onEnable();
    }

    public static void type(CommandSender sender, String line) {
        String[] words = line.trim().substring(1).split(" ");
        Command command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else {
            command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public static void main(String[] args) throws Exception {
        load();
        Scanner input = new Scanner(System.in);
        while (input.hasNext()) {
            String first = input.next();
            switch (first) {
                case "join" -> new Player(input.next(), new Location(input.nextDouble(), input.nextDouble(), input.nextDouble()));
                case "quit" -> players.values().remove(getPlayer(input.next()));
                case "wait" -> {
                    for (int tick = 20 * input.nextInt(); tick > 0; tick--) {
                        BukkitRunnable.tick(1);
                        Thread.sleep(50);
                    }
                }
                default -> type(first.equals("console") ? message -> System.out.println("console: " + message) : getPlayer(first), input.nextLine());
            }
        }
        plugin.onDisable();
    }
}
