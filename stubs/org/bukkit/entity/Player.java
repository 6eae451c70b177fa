// Bukkit API stand-in.
package org.bukkit.entity;

/**
 * Unlike Bukkit, skips HumanEntity supertype.
 */
public interface Player extends org.bukkit.command.CommandSender {
    String getName();
    String getDisplayName();
    java.util.UUID getUniqueId();
    org.bukkit.Location getLocation();
    org.bukkit.inventory.ItemStack getItemInHand();
}
