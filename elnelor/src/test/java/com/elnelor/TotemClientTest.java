/*
 * Runs the client side of the totem data against the client from class_310.method_1551. One test
 * renders the HUD and compares the exact ordered list of draws. The other joins, disconnects,
 * stops and restarts while it watches the JSON file under config and the text sent to System.out.
 * Every test joins through Main.joinClient, and leave disconnects afterwards so that the next test
 * starts unconnected.
 */
package com.elnelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnelor.client.hud.TotemHealthManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TotemClientTest extends GameTestBase {
    private final class_310 client = class_310.method_1551();

    @AfterEach
    void leave() {
        client.disconnect();
    }

    /**
     * Swaps System.out for an autoflushing stream into a byte buffer while action runs. The
     * finally block restores the old stream even if action throws. It returns everything printed,
     * decoded with the default charset.
     */
    private static String printed(Runnable action) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            System.setOut(old);
        }
        return out.toString();
    }

    @Test
    void hudDrawsTenEmptyIconsRightToLeftAndFullOnesOverTheFirstN() {
        client.start();
        class_746 me = Main.joinClient(client, player);
        TotemHealthManager.setFilledTotems(me.method_5667(), 3);
        List<class_332.Draw> expected = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // The row starts at half of 427, which is 213 by integer division, plus 82, so x is
            // 295 for the first icon and moves 8 left per icon, reaching 223 for the tenth; y is
            // 191, which is 49 up from 240.
            int x = 427 / 2 + 82 - 8 * i;
            expected.add(new class_332.Draw(id("textures/gui/totem_empty.png"), x, 240 - 49, 9, 9));
            // A full icon is drawn right after the empty one at the same spot, so only the first
            // three slots get two draws; because the check uses list equality, this order is part
            // of what is checked.
            if (i < 3) expected.add(new class_332.Draw(id("textures/gui/totem.png"), x, 240 - 49, 9, 9));
        }
        assertEquals(expected, client.renderHud().draws);
        // Spectator mode and creative mode each hide the whole row.
        me.setSpectator(true);
        assertEquals(List.of(), client.renderHud().draws);
        me.setSpectator(false);
        me.setCreative(true);
        assertEquals(List.of(), client.renderHud().draws);
    }

    @Test
    void joinTestSavesKeepingTheStoredCountAndPrintsDisconnectAndStopSaveStartPrints() throws Exception {
        UUID id = player.method_5667();
        Path file = FabricLoader.getInstance().getGameDir().resolve("config/elnelor_totem_data.json");
        TotemHealthManager.setFilledTotems(id, 5);
        // The file is deleted before joining, so anything in it afterwards must come from the save
        // that the join made.
        Files.delete(file);
        assertTrue(printed(() -> Main.joinClient(client, player)).contains("Loaded totems for player: 5"));
        assertEquals(5, TotemHealthManager.getFilledTotems(id));
        assertTrue(Files.readString(file).contains("\"" + id + "\": 5"));
        // The file is deleted again before disconnect and before stop, so each existence check
        // shows that that one call wrote the file.
        Files.delete(file);
        client.disconnect();
        assertTrue(Files.exists(file));
        Files.delete(file);
        client.stop();
        assertTrue(Files.exists(file));
        String started = printed(client::start);
        // A restart prints both the start message and the data currently held.
        assertTrue(started.contains("Client started") && started.contains("Current data: {"));
    }
}
