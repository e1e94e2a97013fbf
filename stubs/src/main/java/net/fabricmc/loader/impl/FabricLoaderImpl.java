// Stand-in for Fabric Loader (the host): reads every fabric.mod.json on the class path.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.loader.api.FabricLoader;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private final List<Mod> mods = new ArrayList<>();

    private FabricLoaderImpl() {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(readMod(JsonParser.parseReader(reader).getAsJsonObject()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Path getGameDir() {
        return Path.of(System.getProperty("host.gameDir", "run")).toAbsolutePath();
    }

    @Override
    public Path getConfigDir() {
        // The directory is not created here; Fabric Loader creates it when missing.
        return getGameDir().resolve("config");
    }

    /** The ids of the mods found, in class path order. */
    public List<String> getModIds() {
        List<String> ids = new ArrayList<>();
        for (Mod mod : mods) {
            ids.add(mod.id);
        }
        return ids;
    }

    /** The mixin config file names of all mods. */
    public List<String> getMixinConfigs() {
        List<String> configs = new ArrayList<>();
        for (Mod mod : mods) {
            configs.addAll(mod.mixinConfigs);
        }
        return configs;
    }

    /**
     * Creates each class listed under {@code key} in the mods' entrypoints (no-arg constructor)
     * and hands it to {@code action}, in file order.
     */
    public <T> void invokeEntrypoints(String key, Class<T> type, Consumer<T> action) {
        for (Mod mod : mods) {
            for (String className : mod.entrypoints.getOrDefault(key, List.of())) {
                T entrypoint;
                try {
                    entrypoint = type.cast(Class.forName(className).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create entrypoint " + className + " of mod " + mod.id, e);
                }
                // An action exception ends the loop here; Fabric Loader runs the rest and throws
                // the gathered failures afterwards.
                action.accept(entrypoint);
            }
        }
    }

    private static Mod readMod(JsonObject json) {
        Mod mod = new Mod(json.get("id").getAsString());
        if (json.has("entrypoints")) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("entrypoints").entrySet()) {
                List<String> classNames = new ArrayList<>();
                for (JsonElement element : entry.getValue().getAsJsonArray()) {
                    // An adapter field is ignored here; Fabric Loader builds the value through the
                    // named language adapter.
                    classNames.add(stringOrField(element, "value"));
                }
                mod.entrypoints.put(entry.getKey(), classNames);
            }
        }
        if (json.has("mixins")) {
            for (JsonElement element : json.getAsJsonArray("mixins")) {
                // An object's environment field is ignored, so every config loads; Fabric Loader
                // skips configs for the other side.
                mod.mixinConfigs.add(stringOrField(element, "config"));
            }
        }
        return mod;
    }

    /** A plain string, or the string in {@code field} of an object. */
    private static String stringOrField(JsonElement element, String field) {
        return element.isJsonObject() ? element.getAsJsonObject().get(field).getAsString() : element.getAsString();
    }

    private static final class Mod {
        final String id;
        final Map<String, List<String>> entrypoints = new LinkedHashMap<>();
        final List<String> mixinConfigs = new ArrayList<>();

        Mod(String id) {
            this.id = id;
        }
    }
}
