/*
 * Checks TotemHealthManager's per-player count and the JSON file it is mirrored to under config.
 * The first test runs clamping, all-or-nothing consuming and reset against the live class. The
 * second loads a separate copy of the class for each step through fresh. Each copy's static state
 * starts empty as in a new JVM, so a step sees only what earlier copies wrote to disk.
 */
package com.elnelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnelor.client.hud.TotemHealthManager;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TotemStoreTest extends GameTestBase {
    static final String FILE = "elnelor_totem_data.json";

    /**
     * Builds gameDir/config/elnelor_totem_data.json, the same path the client test reads after a
     * join.
     */
    static Path file(Path gameDir) {
        return gameDir.resolve("config").resolve(FILE);
    }

    @Test
    void clampsConsumesAllOrNothingAndMirrorsEachChangeToTheJsonFile() throws Exception {
        UUID id = player.method_5667();
        Path json = file(FabricLoader.getInstance().getGameDir());
        // 8 plus 5 is 13, so the count stops at 10; setFilledTotems clamps the same way, turning
        // -3 into 0 and 15 into 10.
        TotemHealthManager.addFilledTotems(id, 8);
        TotemHealthManager.addFilledTotems(id, 5);
        assertEquals(10, TotemHealthManager.getFilledTotems(id));
        TotemHealthManager.setFilledTotems(id, -3);
        assertEquals(0, TotemHealthManager.getFilledTotems(id));
        TotemHealthManager.setFilledTotems(id, 15);
        assertEquals(10, TotemHealthManager.getFilledTotems(id));
        TotemHealthManager.setFilledTotems(id, 3);
        // Consuming 4 when only 3 are held fails and takes nothing, and the file still reads 3
        // right after.
        assertFalse(TotemHealthManager.consumeTotem(id, 4));
        assertEquals(3, TotemHealthManager.getFilledTotems(id));
        assertEquals(3, JsonParser.parseString(Files.readString(json)).getAsJsonObject().get(id.toString()).getAsInt());
        assertTrue(TotemHealthManager.consumeTotem(id, 3));
        assertEquals(0, TotemHealthManager.getFilledTotems(id));
        TotemHealthManager.setFilledTotems(id, 2);
        // Removing 5 from 2 stops at 0 instead of failing the way consumeTotem does.
        TotemHealthManager.removeFilledTotems(id, 5);
        assertEquals(0, TotemHealthManager.getFilledTotems(id));
        TotemHealthManager.setFilledTotems(id, 6);
        // After reset, the player's key is gone from the file entirely, not only set to 0.
        TotemHealthManager.reset(id);
        assertEquals(0, TotemHealthManager.getFilledTotems(id));
        assertFalse(Files.readString(json).contains(id.toString()));
    }

    /** A fresh copy of the store (its static state as in a new JVM) using the game dir {@code dir}. */
    private static Class<?> fresh(Path dir) throws Exception {
        // Only classes whose names start with the store's name are defined again in this loader,
        // from the parent's class bytes. All other types come from the parent, so the copy shares
        // them with the test.
        String name = TotemHealthManager.class.getName();
        ClassLoader loader = new ClassLoader(TotemStoreTest.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String n, boolean resolve) throws ClassNotFoundException {
                if (!n.startsWith(name)) return super.loadClass(n, resolve);
                // A class this loader has already defined is returned as it is, because defining
                // the same name twice in one loader throws LinkageError.
                Class<?> c = findLoadedClass(n);
                if (c != null) return c;
                try (var in = getParent().getResourceAsStream(n.replace('.', '/') + ".class")) {
                    byte[] b = in.readAllBytes();
                    return defineClass(n, b, 0, b.length);
                } catch (java.io.IOException e) {
                    throw new ClassNotFoundException(n, e);
                }
            }
        };
        // The property is set around Class.forName with initialisation on, so the copy's static
        // initialisation runs while it holds dir; the earlier value is put back afterwards.
        String old = System.setProperty("host.gameDir", dir.toString());
        try {
            return Class.forName(name, true, loader);
        } finally {
            System.setProperty("host.gameDir", old);
        }
    }

    /**
     * Each call makes a new copy, sets the count if set is given, and reads it back, so a call
     * only sees what earlier calls saved.
     */
    private static int freshGet(Path dir, UUID id, Integer set) throws Exception {
        Class<?> store = fresh(dir);
        if (set != null) store.getMethod("setFilledTotems", UUID.class, int.class).invoke(null, id, set);
        return (int) store.getMethod("getFilledTotems", UUID.class).invoke(null, id);
    }

    @Test
    void firstAccessLoadsThePrimaryFileSkippingBadKeysElseTheBackup(@TempDir Path tmp) throws Exception {
        UUID a = UUID.randomUUID(), b = UUID.randomUUID();
        // The backup lives in the working directory, outside tmp, which is why finally deletes it.
        Path backup = Path.of("elnelor_totem_data_backup.json");
        try {
            Files.writeString(backup, "{\"" + a + "\": 2}");
            Path good = tmp.resolve("good"), empty = tmp.resolve("empty"), broken = tmp.resolve("broken");
            Files.createDirectories(file(good).getParent());
            // The key that is not a UUID is skipped, while a's value of 7 still loads.
            Files.writeString(file(good), "{\"not-a-uuid\": 4, \"" + a + "\": 7}");
            fresh(good).getMethod("forceSave").invoke(null); // a save before any read loads first
            // A new copy reads 7, so the forced save kept the file's content instead of
            // overwriting it.
            assertEquals(7, freshGet(good, a, null));
            Files.createDirectories(file(empty).getParent());
            // An empty primary file makes the load fall back to the backup's value of 2 for a.
            Files.writeString(file(empty), "");
            assertEquals(2, freshGet(empty, a, null));
            // "config" is a file here, so saving fails and goes to the backup, which the next start reads
            Files.createDirectories(broken);
            Files.writeString(broken.resolve("config"), "");
            // Trace: the copy finds no primary file, loads the backup's a of 2, sets b to 5, fails
            // to save under config, and writes a and b to the backup; the next two copies read b
            // as 5 and a as 2 from the backup.
            assertEquals(5, freshGet(broken, b, 5));
            assertEquals(5, freshGet(broken, b, null));
            assertEquals(2, freshGet(broken, a, null));
        } finally {
            Files.deleteIfExists(backup);
        }
    }
}
