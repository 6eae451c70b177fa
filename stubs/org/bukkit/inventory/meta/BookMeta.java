// Bukkit API stand-in.
package org.bukkit.inventory.meta;

public interface BookMeta extends ItemMeta {
    /**
     * Only two of Bukkit's four generations; COPY_OF_COPY and TATTERED are absent.
     */
    enum Generation { ORIGINAL, COPY_OF_ORIGINAL }
    String getTitle();
    String getAuthor();
    Generation getGeneration();
}
