// Stand-in of the Spigot API.
package org.bukkit;

/**
 * Unlike Spigot's Location, this has no world, yaw or pitch.
 */
public record Location(double x, double y, double z) {
}
