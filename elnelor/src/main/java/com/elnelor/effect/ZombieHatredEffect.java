/*
 * A class_1291 subclass whose tick hook, when the world's method_8608 is false, collects the
 * class_1642 entities in a cube around the affected entity and passes that entity to each of them
 * through method_5980.
 */
package com.elnelor.effect;

import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_1642;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_4081;

public class ZombieHatredEffect extends class_1291 {

    public ZombieHatredEffect() {
        super(class_4081.field_18272, 0x1C5F00);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true; // Always apply the effect tick
    }


    @Override
    public boolean method_5572(class_1309 entity, int amplifier) {
        if (!entity.method_37908().method_8608()) {

            // The cast relies on the world being a class_3218 whenever method_8608 returns false.
            class_3218 worldServer = (class_3218) entity.method_37908();

            // Cube of 64 blocks per side centred on the entity; an entity at (100, 64, 0) gives
            // (68, 32, -32) to (132, 96, 32).
            class_238 region = new class_238(
                    entity.method_23317() - 32, entity.method_23318() - 32, entity.method_23321() - 32,
                    entity.method_23317() + 32, entity.method_23318() + 32, entity.method_23321() + 32
            );

            List<class_1642> zombies = worldServer.method_8390(
                class_1642.class,           // entityClass
                region,                     // area
                zombie -> zombie != entity // filter
            );

            // Every other class_1642 in range receives method_5980 with the affected entity, on
            // every tick the effect applies.
            for (class_1642 zombie : zombies) {
                zombie.method_5980(entity);
            }
        }

        return true;
    }

}
