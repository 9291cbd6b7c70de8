// Stand-in for Fabric Loader: reads fabric.mod.json and runs the mods' entrypoints.
package net.fabricmc.loader.standin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class Loader {
    private static boolean started;

    /** Called by the stand-in game as it starts: every main, then every client entrypoint, once per JVM. */
    public static synchronized void start() {
        if (started) return;
        started = true;
        for (String name : read("entrypoints", "main")) ((ModInitializer) create(name)).onInitialize();
        for (String name : read("entrypoints", "client")) ((ClientModInitializer) create(name)).onInitializeClient();
    }

    private static Object create(String name) {
        try {
            return Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The strings of the array at path (e.g. "mixins"), over every fabric.mod.json on the class path. */
    static List<String> read(String... path) {
        List<String> out = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonElement e = new JsonParser().parse(in);
                    for (String key : path) e = e != null && e.isJsonObject() ? e.getAsJsonObject().get(key) : null;
                    if (e != null) for (JsonElement s : e.getAsJsonArray()) out.add(s.getAsString());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out;
    }
}
