/*
 * Collects embed maps and posts them as one JSON object, under the key "embeds", to a webhook URL.
 * EmbedObject is itself a LinkedHashMap, so Gson writes its keys in insertion order. Nested
 * author, footer and field entries are further EmbedObjects built through the same filtering
 * helper.
 */
package one.crafters.craftersbookactions.utils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

public class DiscordWebhook {

    private final String url;
    private final List<EmbedObject> embeds = new ArrayList<>();

    public DiscordWebhook(String url) {
        this.url = url;
    }

    public void addEmbed(EmbedObject embed) {
        embeds.add(embed);
    }

    public void execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("User-Agent", "CraftersBookActions");
        // With doOutput set, writing the body makes HttpURLConnection send a POST instead of its
        // default GET.
        connection.getOutputStream().write(new Gson().toJson(Map.of("embeds", embeds)).getBytes("UTF-8"));
        // Any 4xx or 5xx status becomes an IOException that carries only the code; the response
        // body is never read.
        if (connection.getResponseCode() >= 400) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
    }

    public static class EmbedObject extends LinkedHashMap<String, Object> {

        public EmbedObject setAuthor(String name, String url, String icon) {
            return with("author", new EmbedObject().with("name", name).with("url", url).with("icon_url", icon));
        }

        public EmbedObject setDescription(String description) {
            return with("description", description);
        }

        /**
         * The fields list is created on the first call, so later calls append to the same array in
         * call order.
         */
        public EmbedObject addField(String name, String value, boolean inline) {
            ((List<Object>) computeIfAbsent("fields", key -> new ArrayList<>())).add(new EmbedObject().with("name", name).with("value", value).with("inline", inline));
            return this;
        }

        public EmbedObject setFooter(String text, String icon) {
            return with("footer", new EmbedObject().with("text", text).with("icon_url", icon));
        }

        // Discord refuses empty URLs.
        private EmbedObject with(String name, Object value) {
            // Every setter goes through here, so an empty name, value, text or description is
            // dropped too, while null is still stored.
            if (!"".equals(value)) {
                put(name, value);
            }
            return this;
        }
    }
}
