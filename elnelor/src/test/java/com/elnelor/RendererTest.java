/*
 * Checks the client renderers. The horde core zombie is drawn by a class_3886 renderer, and the
 * fire chicken by FireChickenEntityRenderer with the mod's fire_chicken texture, which differs
 * from the one the class_882 renderer gives the same chicken.
 */
package com.elnelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.elnelor.client.render.FireChickenEntityRenderer;
import com.elnelor.entity.FireChicken;
import com.elnelor.entity.ModEntities;

import net.minecraft.class_1299;
import net.minecraft.class_310;
import net.minecraft.class_3886;
import net.minecraft.class_882;

import org.junit.jupiter.api.Test;

class RendererTest extends GameTestBase {
    @Test
    void clientDrawsTheHordeCoreAsAZombieAndTheFireChickenWithItsOwnTexture() {
        class_310 client = class_310.method_1551();
        // The client is started only when the fire chicken has no renderer yet, so a client
        // started by an earlier test is reused.
        if (client.getRenderer(ModEntities.FIRE_CHICKEN) == null) client.start();
        assertInstanceOf(class_3886.class, client.getRenderer(ModEntities.HORDE_CORE_ZOMBIE));
        FireChickenEntityRenderer renderer = assertInstanceOf(FireChickenEntityRenderer.class, client.getRenderer(ModEntities.FIRE_CHICKEN));
        FireChicken chicken = ModEntities.FIRE_CHICKEN.method_5883(world);
        assertEquals(id("textures/entity/fire_chicken.png"), renderer.method_3931(chicken));
        class_882 vanilla = assertInstanceOf(class_882.class, client.getRenderer(class_1299.field_6132));
        // Both renderers are asked for the texture of the same chicken, so any difference comes
        // from the renderer alone.
        assertNotEquals(vanilla.method_3931(chicken), renderer.method_3931(chicken));
    }
}
