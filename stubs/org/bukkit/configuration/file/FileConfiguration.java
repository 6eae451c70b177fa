// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.util.*;

public abstract class FileConfiguration {
    private final Map<String, Object> values;
    protected FileConfiguration(Map<String, Object> values) { this.values = values; }
    public String getString(String path) { return getString(path, null); }
    /**
     * Paths are literal top-level keys, unlike Bukkit, which follows dotted paths into nested
     * sections and falls back to defaults.
     */
    public String getString(String path, String def) { return Objects.toString(values.get(path), def); }
    public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.get(path)); }
}
