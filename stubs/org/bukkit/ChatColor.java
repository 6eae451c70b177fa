// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
    ;
    /**
     * Replaces every altColorChar, unlike Bukkit, which replaces it only before a valid colour
     * code.
     */
    public static String translateAlternateColorCodes(char altColorChar, String text) { return text.replace(altColorChar, '\u00a7'); }
    public static String stripColor(String text) { return text.replaceAll("\u00a7.", ""); }
}
