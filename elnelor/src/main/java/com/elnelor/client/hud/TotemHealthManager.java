/*
 * Keeps a per-player count of filled totems, keyed by UUID and capped at MAX_TOTEMS, and stores it
 * as a JSON object that maps UUID strings to integers. Every public method except getMaxTotems and
 * debugPrintData calls ensureInitialized before it touches the map, so the file is loaded into
 * PLAYER_TOTEMS on first use. Every change rewrites the whole file through saveData, and a read
 * can also save when more than 30 seconds have passed since the last save. A failed write goes to
 * a backup file in the working directory, and loading falls back to that backup when the primary
 * file is missing or does not load.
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
     * Upper bound for a player's count; addFilledTotems and setFilledTotems clamp to it, so counts
     * written through them never exceed 10.
     */
    private static final int MAX_TOTEMS = 10;
    /**
     * Shared store for every public method; a UUID with no entry reads as 0 through getOrDefault,
     * and loadFromFile replaces the whole contents.
     */
    private static final Map<UUID, Integer> PLAYER_TOTEMS = new ConcurrentHashMap<>();
    /**
     * Computed during class initialization after PLAYER_TOTEMS but before GSON, so
     * getConfigFilePath must not use GSON, which is still null at that point.
     */
    private static final Path CONFIG_FILE = getConfigFilePath();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    
    /**
     * Resolves config/elnelor_totem_data.json under the Fabric game directory; if that lookup
     * throws, the same file name is placed directly in the Fabric config directory. The result is
     * fixed for the life of the class because it feeds a static final field.
     */
    private static Path getConfigFilePath() {
        try {
            // 尝试使用游戏目录
            Path gameDir = FabricLoader.getInstance().getGameDir();
            Path configFile = gameDir.resolve("config").resolve("elnelor_totem_data.json");
            System.out.println("[TotemHealthManager] Using game directory config: " + configFile.toAbsolutePath());
            return configFile;
        } catch (Exception e) {
            // fallback到配置目录
            System.err.println("[TotemHealthManager] Failed to get game directory, using config directory: " + e.getMessage());
            return FabricLoader.getInstance().getConfigDir().resolve("elnelor_totem_data.json");
        }
    }
    
    /**
     * Set once by ensureInitialized and never cleared, so later calls skip loadData.
     */
    private static boolean initialized = false;
    /**
     * Starts at 0, so the first getFilledTotems call always finds more than 30000 ms elapsed and
     * saves right after loading.
     */
    private static long lastSaveTime = 0;
    private static final long AUTO_SAVE_INTERVAL = 30000; // 30秒自动保存一次
    
    /**
     * Gets the number of filled totems for a player
     */
    public static int getFilledTotems(UUID playerId) {
        ensureInitialized();
        // Reads can also persist, and addFilledTotems and removeFilledTotems read through here, so
        // a single call to either can save twice: once here and once after the change.
        checkAutoSave();
        return PLAYER_TOTEMS.getOrDefault(playerId, 0);
    }
    
    /**
     * Adds filled totems to a player's total
     */
    public static void addFilledTotems(UUID playerId, int amount) {
        ensureInitialized();
        int current = getFilledTotems(playerId);
        // Only the sum is capped here; for example, 8 filled plus 5 gives min(13, 10) = 10.
        int newTotal = Math.min(current + amount, MAX_TOTEMS);
        
        PLAYER_TOTEMS.put(playerId, newTotal);
        saveData();
    }
    
    /**
     * Sets the number of filled totems for a player
     */
    public static void setFilledTotems(UUID playerId, int amount) {
        ensureInitialized();
        // Clamps into 0..MAX_TOTEMS: 15 is stored as 10 and -3 is stored as 0.
        int newAmount = Math.max(0, Math.min(amount, MAX_TOTEMS));
        PLAYER_TOTEMS.put(playerId, newAmount);
        saveData();
    }
    
    /**
     * Removes filled totems from a player
     */
    public static void removeFilledTotems(UUID playerId, int amount) {
        // Over-removal stops at zero through setFilledTotems' clamp: 2 filled minus 5 gives -3,
        // which is stored as 0.
        setFilledTotems(playerId, getFilledTotems(playerId) - amount);
    }
    
    /**
     * Gets the maximum number of totems
     */
    public static int getMaxTotems() {
        return MAX_TOTEMS;
    }
    
    /**
     * Resets totems for a player
     */
    public static void reset(UUID playerId) {
        ensureInitialized();
        // Removes the key instead of storing 0, so the player drops out of the saved JSON while
        // getFilledTotems still reports 0.
        PLAYER_TOTEMS.remove(playerId);
        saveData();
    }
    
    /**
     * Attempts to consume a totem, returns true if successful
     */
    public static boolean consumeTotem(UUID playerId, int cost) {
        ensureInitialized();
        int current = getFilledTotems(playerId);
        // All or nothing: with 3 filled, a cost of 5 returns false and changes nothing, while a
        // cost of 2 stores 1 and returns true.
        if (current >= cost) {
            setFilledTotems(playerId, current - cost);
            return true;
        }
        return false;
    }
    
    private static void ensureInitialized() {
        // loadData catches its own failures, so a failed load still marks the manager initialized
        // with whatever PLAYER_TOTEMS holds.
        if (!initialized) {
            loadData();
            initialized = true;
        }
    }
    
    private static void checkAutoSave() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastSaveTime > AUTO_SAVE_INTERVAL) {
            System.out.println("[TotemHealthManager] Auto-saving data...");
            saveData();
            // Updated even when saveData failed, so reads retry a failing save at most once every
            // 30 seconds instead of on every read.
            lastSaveTime = currentTime;
        }
    }
    
    /**
     * Synchronized on the class so saves write the file one at a time. It copies PLAYER_TOTEMS
     * into a String-keyed map because JSON object keys are strings, then replaces the file.
     */
    private static synchronized void saveData() {
        try {
            Map<String, Integer> stringMap = new HashMap<>();
            PLAYER_TOTEMS.forEach((uuid, value) -> stringMap.put(uuid.toString(), value));
            
            String json = GSON.toJson(stringMap);
            
            // 确保目录存在
            Files.createDirectories(CONFIG_FILE.getParent());
            // Files.write without options creates the file or truncates the old one, so each save
            // replaces the previous content completely.
            Files.write(CONFIG_FILE, json.getBytes());
            // Set only after a successful write; on failure the timestamp stays as it was.
            lastSaveTime = System.currentTimeMillis();
            
            System.out.println("[TotemHealthManager] Successfully saved data to: " + CONFIG_FILE.toString());
            System.out.println("[TotemHealthManager] Data: " + json);
            
            // 验证文件是否真的存在
            if (Files.exists(CONFIG_FILE)) {
                long fileSize = Files.size(CONFIG_FILE);
                System.out.println("[TotemHealthManager] File verification: exists=true, size=" + fileSize + " bytes");
            } else {
                System.err.println("[TotemHealthManager] ERROR: File was not created after write!");
            }
        } catch (IOException e) {
            System.err.println("[TotemHealthManager] Failed to save totem data: " + e.getMessage());
            e.printStackTrace();
            
            // 尝试保存到备用位置
            tryBackupSave(GSON.toJson(PLAYER_TOTEMS.entrySet().stream()
                .collect(Collectors.toMap(
                    entry -> entry.getKey().toString(),
                    Map.Entry::getValue
                ))));
        }
    }
    
    private static void tryBackupSave(String json) {
        try {
            // 尝试保存到当前工作目录
            Path backupFile = Paths.get("elnelor_totem_data_backup.json");
            Files.write(backupFile, json.getBytes());
            System.out.println("[TotemHealthManager] Backup saved to: " + backupFile.toAbsolutePath());
        } catch (Exception e2) {
            System.err.println("[TotemHealthManager] Backup save also failed: " + e2.getMessage());
        }
    }
    
    private static void loadData() {
        // The primary file wins whenever it loads; the backup is tried only when the primary is
        // missing or loadFromFile returned false.
        if (Files.exists(CONFIG_FILE)) {
            if (loadFromFile(CONFIG_FILE)) {
                return; // 成功加载，直接返回
            }
        } else {
            System.out.println("[TotemHealthManager] Primary config file does not exist: " + CONFIG_FILE.toString());
        }
        
        // 如果主文件加载失败，尝试备份文件
        Path backupFile = Paths.get("elnelor_totem_data_backup.json");
        if (Files.exists(backupFile)) {
            System.out.println("[TotemHealthManager] Trying to load from backup file...");
            // Result ignored: if the backup fails too, nothing else is tried.
            loadFromFile(backupFile);
        } else {
            System.out.println("[TotemHealthManager] No existing data files found, starting with empty data");
        }
    }
    
    private static boolean loadFromFile(Path file) {
        try {
            String json = Files.readString(file);
            TypeToken<Map<String, Integer>> typeToken = new TypeToken<Map<String, Integer>>() {};
            // Gson yields null for content with no JSON value, and that case returns false below;
            // any read or parse exception is caught at the end and also returns false.
            Map<String, Integer> stringMap = GSON.fromJson(json, typeToken.getType());
            
            if (stringMap != null) {
                // Cleared only after a non-null parse, so the loaded entries replace the earlier
                // contents instead of merging with them.
                PLAYER_TOTEMS.clear();
                stringMap.forEach((uuidStr, value) -> {
                    // Each key is parsed on its own, so one bad UUID string is logged and skipped
                    // while the other entries still load and the method still returns true.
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
    
    /**
     * Force save data immediately (for debugging)
     */
    public static void forceSave() {
        System.out.println("[TotemHealthManager] Force save triggered!");
        // Loads first, so a forced save before any other call writes the file's data back instead
        // of an empty map.
        ensureInitialized();
        saveData();
    }
    
    /**
     * Debug method to print current data
     */
    public static void debugPrintData() {
        // Does not call ensureInitialized, so before any other call it shows an empty map and
        // Initialized: false.
        System.out.println("[TotemHealthManager] Current data: " + PLAYER_TOTEMS);
        System.out.println("[TotemHealthManager] Config file path: " + CONFIG_FILE.toString());
        System.out.println("[TotemHealthManager] Config file absolute path: " + CONFIG_FILE.toAbsolutePath().toString());
        System.out.println("[TotemHealthManager] File exists: " + Files.exists(CONFIG_FILE));
        System.out.println("[TotemHealthManager] Parent directory exists: " + Files.exists(CONFIG_FILE.getParent()));
        System.out.println("[TotemHealthManager] Initialized: " + initialized);
        
        // 打印 Fabric 目录信息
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
    
    /**
     * Test save with a specific UUID (for debugging)
     */
    public static void testSaveData(UUID testUuid) {
        System.out.println("[TotemHealthManager] Testing save with UUID: " + testUuid);
        ensureInitialized();
        // Writes 0 only for a UUID with no count yet; a stored count is kept.
        PLAYER_TOTEMS.putIfAbsent(testUuid, 0);
        saveData();
        debugPrintData();
    }
}
