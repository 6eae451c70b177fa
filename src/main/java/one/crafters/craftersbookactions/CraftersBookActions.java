/*
 * Acts as the plugin's entry point: on enable it publishes itself through a static accessor,
 * writes the default config if none exists, starts the metrics helper and attaches the Sign
 * executor to the signbook command.
 */
package one.crafters.craftersbookactions;

import one.crafters.craftersbookactions.commands.Sign;
import one.crafters.craftersbookactions.utils.DiscordWebhook;
import one.crafters.craftersbookactions.utils.MetricsLite;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class CraftersBookActions extends JavaPlugin implements Listener {

    private static CraftersBookActions PLUGIN;

    /**
     * Builds a new webhook on every call from the config's webhook value, using an empty string
     * when the key is missing.
     */
    public DiscordWebhook getWebhook() {
        return new DiscordWebhook(getConfig().getString("webhook", ""));
    }

    public static CraftersBookActions getInstance() {
        return PLUGIN;
    }

    @Override
    public void onEnable() {
        // Must come first because Sign reads getInstance() in its field initializers, so building
        // Sign earlier would dereference null.
        PLUGIN = this;

        saveDefaultConfig();
        getServer().getPluginManager().registerEvents(this, this);

        int pluginId = 21686;
        new MetricsLite(this, pluginId);

        // Register the book sign command
        PluginCommand bookSignCommand = getCommand("signbook");
        if (bookSignCommand != null) {
            bookSignCommand.setExecutor(new Sign());
        } else {
            this.getLogger().warning("Failed to register book sign command executor.");
        }
    }

    @Override
    public void onDisable() {
    }
}
