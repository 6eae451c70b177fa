/*
 * Handles the signbook command: a player holding a written book with no generation set gets a gray
 * italic signed-by line added to its lore, and when webhook-enabled is true an embed with the
 * book, player and block position is posted to the configured webhook. The config reference is
 * captured once, when the executor is constructed.
 */
package one.crafters.craftersbookactions.commands;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import one.crafters.craftersbookactions.CraftersBookActions;
import one.crafters.craftersbookactions.utils.DiscordWebhook;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

public class Sign implements CommandExecutor {

    private String HEAD_URL = "https://mc-heads.net/avatar/";
    FileConfiguration config = CraftersBookActions.getInstance().getConfig();
    DiscordWebhook webhook = CraftersBookActions.getInstance().getWebhook();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returning false for non-players also makes Bukkit show the command's usage message.
        if (!(sender instanceof Player)) {
            sender.sendMessage("This command can only be executed by a player.");
            return false;
        }
        Player player = (Player) sender;
        ItemStack itemInHand = player.getItemInHand();

        // Any other held item falls through to return true with no message.
        if (itemInHand.getType() == Material.WRITTEN_BOOK) {
            BookMeta bookMeta = (BookMeta) itemInHand.getItemMeta();
            // Only books whose generation is unset go on; any set generation value is rejected
            // below.
            if (bookMeta.getGeneration() == null) {
                List<String> lore = bookMeta.getLore();
                // getLore gives null when the book has no lore, so an empty list is started to
                // append to.
                if (lore == null) {
                    lore = new ArrayList<String>();
                }

                // For player Steve this yields the colored text of Signed by Steve; the duplicate
                // check compares this exact string, so each player name can add its own line once.
                String signature = ChatColor.translateAlternateColorCodes('&', "&7&oSigned by " + player.getName());
                if (!lore.contains(signature)) {
                    lore.add(signature);
                    bookMeta.setLore(lore);
                    // getItemMeta returns a copy, so the changed meta has to be written back to
                    // the held item.
                    itemInHand.setItemMeta(bookMeta);

                    // Report the signing to the configured webhook
                    String webhookurl = config.getString("webhook");
                    // The avatar image address is the fixed base followed by the player's UUID.
                    String avatarUrl = HEAD_URL + player.getUniqueId();
                    boolean webhookEnabled = config.getBoolean("webhook-enabled");
                    if (webhookEnabled) {
                        // The Lore field strips color codes and the list brackets, so a one-line
                        // lore of Signed by Steve shows as just that text, and several lines are
                        // joined by commas.
                        DiscordWebhook webhook = new DiscordWebhook(webhookurl);
                        // Build an embed with all relevant information
                        webhook.addEmbed(new DiscordWebhook.EmbedObject()
                                .setAuthor(player.getDisplayName() + " has signed a book!", "", avatarUrl)
                                .setDescription(
                                        "An original copy of a book has been signed by **" + player.getDisplayName()
                                                + "** at **" + player.getLocation().getBlockX() + " "
                                                + player.getLocation().getBlockY() + " "
                                                + player.getLocation().getBlockZ() + "**.")
                                .addField("Title / Author",
                                        "*" + bookMeta.getTitle() + "* by **" + bookMeta.getAuthor() + "**", true)
                                .addField("Lore",
                                        ChatColor.stripColor(lore.toString()).replace("[", "").replace("]",
                                                ""),
                                        false)
                                .setFooter("Crafters Book Actions | Version 1.0.0", ""));
                        // A failed post is only printed; the lore change above is already applied
                        // and stays.
                        try {
                            webhook.execute();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou have already signed this book."));
                }
            } else {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou can only sign original books."));
            }
        }

        // Returns true on every player path, so Bukkit never shows the usage message to players.
        return true;
    }
}
