// Stand-in for Minecraft 1.21.1 (the host): DynamicRegistryManager: the static registries plus the enchantment registry, which holds the
// vanilla enchantments and every data/*/enchantment/*.json found on the class path.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class class_5455 implements class_7225.class_7874 {
    private static final Pattern ENCHANTMENT_FILE = Pattern.compile("data/([^/]+)/enchantment/([^/]+)\\.json");
    /**
     * One manager is shared by the whole JVM here; Minecraft has no such global instance.
     */
    private static class_5455 instance;
    private final Map<class_5321<?>, class_2370<?>> registries = new HashMap<>();

    private class_5455() {
        registries.put(class_7924.STATUS_EFFECT, class_7923.field_41174);
        registries.put(class_7924.ENTITY_TYPE, class_7923.field_41177);
        registries.put(class_7924.ITEM, class_7923.field_41178);
        registries.put(class_7924.field_41215, class_7923.field_41179);
        registries.put(class_7924.field_44688, class_7923.field_44687);
        registries.put(class_7924.BLOCK, class_7923.BLOCK);
        class_2370<class_1887> enchantments = new class_2370<>(class_7924.field_41265);
        // Enchantments here come from the class path rather than from data packs, and each keeps
        // only its id and maximum level.
        class_1893.VANILLA.forEach((key, maxLevel) -> enchantments.add(key, new class_1887(key.method_29177(), maxLevel)));
        try {
            loadDataEnchantments(enchantments);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read enchantment data", e);
        }
        registries.put(class_7924.field_41265, enchantments);
    }

    public static synchronized class_5455 get() {
        if (instance == null) instance = new class_5455();
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        class_2370<?> registry = registries.get(key);
        if (registry == null) throw new IllegalStateException("Missing registry: " + key);
        return (class_2378<E>) registry;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> class_7225.class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> key) {
        return (class_7225.class_7226<T>) method_30530(key);
    }

    private static void loadDataEnchantments(class_2370<class_1887> registry) throws IOException {
        Enumeration<URL> roots = class_5455.class.getClassLoader().getResources("data");
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if (root.getProtocol().equals("jar")) {
                JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                for (JarEntry entry : java.util.Collections.list(jar.entries())) {
                    try (InputStream in = jar.getInputStream(entry)) {
                        addIfEnchantment(registry, entry.getName(), in);
                    }
                }
            } else {
                Path base;
                try {
                    base = Paths.get(root.toURI()).getParent();
                } catch (java.net.URISyntaxException e) {
                    throw new IOException(e);
                }
                try (Stream<Path> files = Files.walk(base.resolve("data"))) {
                    for (Path file : (Iterable<Path>) files::iterator) {
                        try (InputStream in = Files.newInputStream(file)) {
                            if (Files.isRegularFile(file)) addIfEnchantment(registry, base.relativize(file).toString().replace('\\', '/'), in);
                        }
                    }
                }
            }
        }
    }

    private static void addIfEnchantment(class_2370<class_1887> registry, String name, InputStream in) {
        Matcher m = ENCHANTMENT_FILE.matcher(name);
        if (!m.matches()) return;
        class_2960 id = class_2960.method_60655(m.group(1), m.group(2));
        JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        // Only max_level is read from each file; Minecraft decodes the whole enchantment
        // definition.
        registry.add(class_5321.method_29179(class_7924.field_41265, id), new class_1887(id, json.get("max_level").getAsInt()));
    }
}
