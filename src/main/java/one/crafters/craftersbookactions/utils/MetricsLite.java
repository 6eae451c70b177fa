package one.crafters.craftersbookactions.utils;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for bStats' Metrics Lite: sends nothing. */
public class MetricsLite {

    public MetricsLite(JavaPlugin plugin, int pluginId) {
    }
}
