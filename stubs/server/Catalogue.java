/*
 * Stand-in for the app's servers, which cannot be had here: what the real server's operators enter (help
 * articles, topics and circles, prizes and tasks, device types, radio brands and models, firmware versions).
 * Not part of the app.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The stand-in's catalogue: stubs/server/catalogue.json, one entry a kind of thing, read as the app's beans. */
final class Catalogue {
    private static JsonObject all;

    private Catalogue() {}

    /** The entry key as the type (a bean, or a list of beans). */
    static synchronized <T> T get(String key, Type type) {
        if (all == null) {
            try (Reader in = Files.newBufferedReader(Paths.get("stubs/server/catalogue.json"), StandardCharsets.UTF_8)) {
                all = JsonParser.parseReader(in).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("the server stand-in's catalogue cannot be read", e);
            }
        }
        return new Gson().fromJson(all.get(key), type);
    }
}
