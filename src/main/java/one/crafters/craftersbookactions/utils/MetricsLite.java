/*
 * Only logs one info line through the plugin's logger when constructed.
 */
package one.crafters.craftersbookactions.utils;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for bStats' Metrics Lite. */
public class MetricsLite {

    public MetricsLite(JavaPlugin plugin, int pluginId) {
        plugin.getLogger().info("bStats stand-in sends nothing");
    }
}
