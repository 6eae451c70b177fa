// Bukkit API stand-in.
package org.bukkit;

public enum Material { STONE, WRITTEN_BOOK }
