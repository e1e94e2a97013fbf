/*
 * Keeps a per-player count of filled totems in memory and persists it as a JSON object mapping
 * UUID strings to integers. Data loads lazily on the first read or change, and each change
 * triggers a save. getFilledTotems also saves when more than 30 seconds have passed since the last
 * save. Saves go to the config folder under the game directory, with a backup file in the working
 * directory if that write fails; loading tries the same two files in that order.
 */
package com.elnelor.client.hud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.fabricmc.loader.api.FabricLoader;

public class TotemHealthManager {
    /**
     * Upper bound for counts written through setFilledTotems and addFilledTotems, and the number
     * of icon slots TotemHealthHud draws.
     */
    private static final int MAX_TOTEMS = 10;
    private static final Map<UUID, Integer> PLAYER_TOTEMS = new ConcurrentHashMap<>();
    /**
     * Initialized before GSON, which is declared below it, so getConfigFilePath must not use GSON:
     * it would still be null then.
     */
    private static final Path CONFIG_FILE = getConfigFilePath();
    
    /**
     * Resolves to gameDir/config/elnelor_totem_data.json. The config directory is used only if
     * getGameDir throws.
     */
    private static Path getConfigFilePath() {
        // Use the config folder inside the game directory, falling back to the config directory
        try {
            Path gameDir = FabricLoader.getInstance().getGameDir();
            Path configFile = gameDir.resolve("config").resolve("elnelor_totem_data.json");
            System.out.println("[TotemHealthManager] Using game directory config: " + configFile.toAbsolutePath());
            return configFile;
        } catch (Exception e) {
            System.err.println("[TotemHealthManager] Failed to get game directory, using config directory: " + e.getMessage());
            return FabricLoader.getInstance().getConfigDir().resolve("elnelor_totem_data.json");
        }
    }
    
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    
    private static boolean initialized = false;
    private static long lastSaveTime = 0;
    private static final long AUTO_SAVE_INTERVAL = 30000; // 30 seconds

    /**
     * Returns 0 for a player with no entry. Each call can also write the file through
     * checkAutoSave, which is how the HUD's per-frame reads lead to periodic saves.
     */
    public static int getFilledTotems(UUID playerId) {
        ensureInitialized();
        checkAutoSave();
        return PLAYER_TOTEMS.getOrDefault(playerId, 0);
    }

    /**
     * Only the upper bound is applied here: 8 plus 5 stores min(13, 10) = 10. The inner
     * getFilledTotems may auto-save before the explicit save.
     */
    public static void addFilledTotems(UUID playerId, int amount) {
        ensureInitialized();
        int current = getFilledTotems(playerId);
        int next = Math.min(current + amount, MAX_TOTEMS);
        PLAYER_TOTEMS.put(playerId, next);
        saveData();
    }

    public static void setFilledTotems(UUID playerId, int value) {
        ensureInitialized();
        // Clamps into 0..MAX_TOTEMS: -3 stores 0 and 15 stores 10.
        int clamped = Math.max(0, Math.min(value, MAX_TOTEMS));
        PLAYER_TOTEMS.put(playerId, clamped);
        saveData();
    }

    public static void removeFilledTotems(UUID playerId, int amount) {
        // Goes through setFilledTotems, so removing 5 from 2 stores 0 rather than -3.
        setFilledTotems(playerId, getFilledTotems(playerId) - amount);
    }
    
    public static int getMaxTotems() {
        return MAX_TOTEMS;
    }
    
    /**
     * Later reads return the default 0, and the player drops out of the saved file.
     */
    public static void reset(UUID playerId) {
        ensureInitialized();
        PLAYER_TOTEMS.remove(playerId);
        saveData();
    }
    
    /**
     * Succeeds only when the player holds at least amount. With 3 stored, consuming 2 stores 1 and
     * returns true, while consuming 4 returns false and neither changes nor saves anything.
     */
    public static boolean consumeTotem(UUID playerId, int amount) {
        ensureInitialized();
        int current = getFilledTotems(playerId);
        if (current >= amount) {
            setFilledTotems(playerId, current - amount);
            return true;
        }
        return false;
    }
    
    /**
     * Loads once, on the first access through any method that calls this, forceSave included.
     * debugPrintData does not call it.
     */
    private static void ensureInitialized() {
        // The flag is set even when no file exists or parsing failed, so loading is not retried
        // and the map stays as loadData left it.
        if (!initialized) {
            loadData();
            initialized = true;
        }
    }
    
    private static void checkAutoSave() {
        long currentTime = System.currentTimeMillis();
        // lastSaveTime starts at 0, so the first read saves right away. After a save at 1000 ms, a
        // read at 31000 ms does not save (30000 is not greater), but one at 31001 does. The timer
        // is reset here even if saveData failed, so a failed auto-save waits another interval.
        if (currentTime - lastSaveTime > AUTO_SAVE_INTERVAL) {
            System.out.println("[TotemHealthManager] Auto-saving data...");
            saveData();
            lastSaveTime = currentTime;
        }
    }
    
    /**
     * Synchronized on the class, so concurrent saves write the file one at a time.
     */
    private static synchronized void saveData() {
        try {
            // Convert UUID keys to strings for JSON serialization
            Map<String, Integer> stringMap = new HashMap<>();
            // Keys become strings because the JSON object keys are UUID strings, which
            // loadFromFile parses back.
            PLAYER_TOTEMS.forEach((uuid, value) -> stringMap.put(uuid.toString(), value));
            
            String json = GSON.toJson(stringMap);
            
            // Ensure the config directory exists
            Files.createDirectories(CONFIG_FILE.getParent());
            
            // Write the file
            Files.write(CONFIG_FILE, json.getBytes());
            // Only a successful write moves the auto-save timer; the failure path below leaves it
            // unchanged.
            lastSaveTime = System.currentTimeMillis();
            
            System.out.println("[TotemHealthManager] Successfully saved data to: " + CONFIG_FILE.toString());
            System.out.println("[TotemHealthManager] Data: " + json);
            
            // Verify the file was created
            if (Files.exists(CONFIG_FILE)) {
                long fileSize = Files.size(CONFIG_FILE);
                System.out.println("[TotemHealthManager] File verification: exists=true, size=" + fileSize + " bytes");
            } else {
                System.err.println("[TotemHealthManager] ERROR: File was not created after write!");
            }
        } catch (IOException e) {
            System.err.println("[TotemHealthManager] Failed to save totem data: " + e.getMessage());
            e.printStackTrace();
            // Try to save to a backup location
            tryBackupSave(GSON.toJson(PLAYER_TOTEMS.entrySet().stream()
                .collect(Collectors.toMap(
                    entry -> entry.getKey().toString(),
                    Map.Entry::getValue))));
        }
    }
    
    /**
     * Writes to a path relative to the process working directory, the same file loadData checks
     * second. Any failure is only logged.
     */
    private static void tryBackupSave(String json) {
        try {
            // Try to save to a backup file in the current directory
            Path backupFile = Paths.get("elnelor_totem_data_backup.json");
            Files.write(backupFile, json.getBytes());
            System.out.println("[TotemHealthManager] Backup saved to: " + backupFile.toAbsolutePath());
        } catch (Exception e) {
            System.err.println("[TotemHealthManager] Backup save also failed: " + e.getMessage());
        }
    }
    
    /**
     * Falls back to the backup file when the primary file is missing and also when it exists but
     * does not parse into a map. The backup's result is not checked, so a bad backup leaves the
     * map empty.
     */
    private static void loadData() {
        // Try primary location first
        if (Files.exists(CONFIG_FILE)) {
            if (loadFromFile(CONFIG_FILE)) {
                return;
            }
        } else {
            System.out.println("[TotemHealthManager] Primary config file does not exist: " + CONFIG_FILE.toString());
        }
        
        // Try backup location
        Path backupFile = Paths.get("elnelor_totem_data_backup.json");
        if (Files.exists(backupFile)) {
            System.out.println("[TotemHealthManager] Trying to load from backup file...");
            loadFromFile(backupFile);
        } else {
            System.out.println("[TotemHealthManager] No existing data files found, starting with empty data");
        }
    }
    
    /**
     * Returns true only when the JSON parses to a non-null map. The map is cleared only after
     * parsing succeeds, so a failed read leaves earlier entries in place. A key that is not a
     * valid UUID is skipped on its own while the others load, and values are stored as read,
     * without the 0..MAX_TOTEMS clamp.
     */
    private static boolean loadFromFile(Path file) {
        try {
            String json = Files.readString(file);
            TypeToken<Map<String, Integer>> typeToken = new TypeToken<Map<String, Integer>>() {};
            Map<String, Integer> stringMap = GSON.fromJson(json, typeToken.getType());
            if (stringMap != null) {
                // Convert string keys back to UUID
                PLAYER_TOTEMS.clear();
                stringMap.forEach((uuidStr, value) -> {
                    try {
                        UUID uuid = UUID.fromString(uuidStr);
                        PLAYER_TOTEMS.put(uuid, value);
                    } catch (IllegalArgumentException e) {
                        System.err.println("Invalid UUID in totem data: " + uuidStr);
                    }
                });
                System.out.println("[TotemHealthManager] Successfully loaded data from: " + file.toString());
                System.out.println("[TotemHealthManager] Data: " + json);
                return true;
            }
        } catch (Exception e) {
            System.err.println("[TotemHealthManager] Failed to load data from " + file + ": " + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }
    
    // Method to force save when needed (e.g., on player disconnect)
    public static void forceSave() {
        System.out.println("[TotemHealthManager] Force save triggered!");
        // Loading first matters: a save before any access would otherwise write the still-empty
        // map over the stored file.
        ensureInitialized();
        saveData();
    }
    
    // Method to debug current data
    public static void debugPrintData() {
        // Before the first access this prints an empty map even when the file holds entries.
        System.out.println("[TotemHealthManager] Current data: " + PLAYER_TOTEMS);
        System.out.println("[TotemHealthManager] Config file path: " + CONFIG_FILE.toString());
        System.out.println("[TotemHealthManager] Config file absolute path: " + CONFIG_FILE.toAbsolutePath().toString());
        System.out.println("[TotemHealthManager] File exists: " + Files.exists(CONFIG_FILE));
        System.out.println("[TotemHealthManager] Parent directory exists: " + Files.exists(CONFIG_FILE.getParent()));
        System.out.println("[TotemHealthManager] Initialized: " + initialized);
        
        // Check Fabric loader paths
        Path gameDir = FabricLoader.getInstance().getGameDir();
        Path configDir = FabricLoader.getInstance().getConfigDir();
        System.out.println("[TotemHealthManager] Fabric game dir: " + gameDir.toAbsolutePath().toString());
        System.out.println("[TotemHealthManager] Fabric config dir: " + configDir.toAbsolutePath().toString());
        System.out.println("[TotemHealthManager] Game dir exists: " + Files.exists(gameDir));
        System.out.println("[TotemHealthManager] Config dir exists: " + Files.exists(configDir));
        
        if (Files.exists(CONFIG_FILE)) {
            try {
                String content = Files.readString(CONFIG_FILE);
                System.out.println("[TotemHealthManager] File content: " + content);
            } catch (Exception e) {
                System.err.println("[TotemHealthManager] Failed to read file: " + e.getMessage());
            }
        }
    }
    
    // Method to test saving with a sample UUID
    public static void testSaveData(UUID testUuid) {
        System.out.println("[TotemHealthManager] Testing save with UUID: " + testUuid);
        ensureInitialized();
        // Writes 5 only for a player with no count yet, then saves and prints the state.
        PLAYER_TOTEMS.putIfAbsent(testUuid, 5);
        saveData();
        debugPrintData();
    }
}
