// Bukkit API stand-in; main() stands in for the server and for Discord at localhost:args[2].
package org.bukkit.plugin.java;

import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements org.bukkit.plugin.Plugin {
    private Path config;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    public FileConfiguration getConfig() {
        // Re-reads and parses the file on every call, unlike Bukkit, which loads it once and
        // caches it until reloadConfig.
        try { return new FileConfiguration(new Yaml().load(Files.readString(config))) {}; }
        catch (IOException e) { throw new RuntimeException(e); }
    }
    public void saveDefaultConfig() {
        try { if (Files.notExists(config)) Files.copy(getClass().getResourceAsStream("/config.yml"), config); }
        catch (IOException e) { throw new RuntimeException(e); }
    }
    public Server getServer() { return () -> (listener, plugin) -> {}; } // fires no events
    public PluginCommand getCommand(String name) { return commands.get(name); }
    /**
     * The global logger, unlike Bukkit, which gives each plugin its own logger prefixed with its
     * name.
     */
    public Logger getLogger() { return Logger.getGlobal(); }
    public void onEnable() {}
    public void onDisable() {}

    /**
     * Bukkit has no such method. It loads the class named by main in plugin.yml and runs each
     * console line as a give or a command. It also prints every request body that the local
     * receiver gets.
     */
    public static void main(String[] args) throws Exception {
        HttpServer discord = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[2])), 0);
        discord.createContext("/", exchange -> {
            System.out.println(new String(exchange.getRequestBody().readAllBytes()));
            exchange.sendResponseHeaders(204, -1);
        });
        discord.start();
        ClassLoader loader = new URLClassLoader(new URL[] {Path.of(args[0]).toUri().toURL()}, JavaPlugin.class.getClassLoader());
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin main = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
        main.config = Files.createDirectories(Path.of(args[1], (String) yml.get("name"))).resolve("config.yml");
        ((Map<String, Map<String, String>>) yml.get("commands")).forEach((name, c) -> main.commands.put(name, new PluginCommand(c.get("usage"))));
        main.onEnable();
        Map<String, ItemStack> hands = new HashMap<>();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String[] w = in.nextLine().split(" ");
            if (w[0].equals("give")) {
                hands.put(w[1], hands.containsKey(w[2]) ? hands.get(w[2]) : new ItemStack(Material.valueOf(w[2])));
                if (w.length > 3) hands.get(w[1]).setItemMeta(new Book(w[3], w[4], w.length > 5 ? BookMeta.Generation.valueOf(w[5]) : null, new ArrayList<>()));
                continue;
            }
            boolean console = w[0].startsWith("/");
            String label = w[console ? 0 : 1].substring(1);
            main.getCommand(label).execute(console ? System.out::println : new StandInPlayer(w[0], hands), label, Arrays.copyOfRange(w, console ? 1 : 2, w.length));
            if (!console && hands.get(w[0]).getItemMeta() instanceof Book book) System.out.println(book.lore);
        }
        discord.stop(0);
    }

    private record StandInPlayer(String getName, Map<String, ItemStack> hands) implements Player {
        public String getDisplayName() { return getName; }
        public UUID getUniqueId() { return new UUID(0, getName.hashCode()); }
        public Location getLocation() { return new Location(0, 64, 0); }
        public ItemStack getItemInHand() { return hands.get(getName); }
        public void sendMessage(String message) { System.out.println("[" + getName + "] " + message); }
    }

    private record Book(String getTitle, String getAuthor, Generation getGeneration, List<String> lore) implements BookMeta {
        public List<String> getLore() { return lore.isEmpty() ? null : new ArrayList<>(lore); }
        public void setLore(List<String> newLore) { lore.clear(); lore.addAll(newLore); }
    }
}
