package com.elnelor;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9334;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the mod once per JVM as the host does, then gives each test its own server, world and
 * player.
 */
public abstract class GameTestBase {
    protected MinecraftServer server;
    protected class_3218 world;
    protected class_3222 player;

    @BeforeEach
    void startGame() {
        Main.initializeMods();
        server = new MinecraftServer();
        server.start();
        world = server.getOverworld();
        player = server.connectPlayer(world);
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    protected <T extends class_1297> T spawn(class_1299<T> type, double x, double y, double z) {
        T entity = type.method_5883(world);
        entity.method_24203(x, y, z);
        world.method_8649(entity);
        return entity;
    }

    /** The entities of this class in the test's world. */
    protected <T extends class_1297> List<T> entities(Class<T> type) {
        return world.getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /** Uses the main-hand item, holds it for the given ticks, releases it; returns what the release added. */
    protected List<class_1297> useAndRelease(int ticks) {
        player.interactionManager.interactItem(class_1268.field_5808);
        tick(ticks);
        List<class_1297> before = world.getEntities();
        player.interactionManager.releaseUseItem();
        return world.getEntities().stream().filter(e -> !before.contains(e)).toList();
    }

    protected class_1799 hold(class_1792 item) {
        class_1799 stack = new class_1799(item);
        player.method_6122(class_1268.field_5808, stack);
        return stack;
    }

    /** Puts a potion item of this kind in the main hand. */
    protected void holdPotion(class_1792 item, class_1842 potion) {
        hold(item).method_57379(class_9334.field_49651,
                new class_1844(Optional.of(class_7923.field_41179.method_47983(potion)), Optional.empty(), List.of()));
    }

    /** Drinks a potion of this kind from the main hand, through the host's item use. */
    protected void drink(class_1842 potion) {
        holdPotion(class_1802.field_8574, potion);
        player.interactionManager.interactItem(class_1268.field_5808);
        tick(32);
    }

    protected static class_6880<class_1887> enchantment(class_5321<class_1887> key) {
        return class_5455.get().method_30530(class_7924.field_41265).method_40264(key).orElseThrow();
    }

    protected static class_1799 enchant(class_1799 stack, class_5321<class_1887> key, int level) {
        stack.method_7978(enchantment(key), level);
        return stack;
    }

    protected static class_2960 id(String path) {
        return class_2960.method_60655("elnelor", path);
    }
}
