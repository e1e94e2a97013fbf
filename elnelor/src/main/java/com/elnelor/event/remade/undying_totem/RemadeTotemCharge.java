/*
 * Lets a player spend one point of totem health to charge their weapon, then spend that charge on
 * the next hit as chain damage jumping between nearby entities. Sneak-using a valid main-hand
 * weapon calls TotemHealthManager.consumeTotem and adds the UUID to CHARGED_PLAYERS.
 * onAttackEntity on the server then runs applyChainDamage and removes the UUID. registerClient
 * adds a rotating ring of particles around the local player while they are in the set, plus a
 * client attack handler that draws golden arcs along its own chain search.
 */
package com.elnelor.event.remade.undying_totem;

import com.elnelor.client.hud.TotemHealthManager;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1548;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1835;
import net.minecraft.class_1937;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_638;

import org.joml.Vector3f;

public class RemadeTotemCharge {

    /**
     * The players holding a charge, by UUID, shared by the client and server handlers. It is read
     * from client ticks and server callbacks, hence a concurrent set.
     */
    public static final Set<UUID> CHARGED_PLAYERS = ConcurrentHashMap.newKeySet();

    /**
     * Ring rotation in degrees, kept in [0, 360) and advanced only by tickClient.
     */
    private static float angle = 0;

    /**
     * These are mutable and read at each attack, so changes apply to the next charged hit. They
     * drive only the server damage, not the client arcs.
     */
    public static int CHAIN_COUNT = 8;
    public static double CHAIN_RANGE = 20;
    public static float INITIAL_DAMAGE = 30f;
    public static float CHAIN_DAMAGE = 30f;
    public static float KNOCKBACK_STRENGTH = 0.3f;

    public static void register() {

        UseItemCallback.EVENT.register((player, world, hand) -> {
            // The checks come first and consumeTotem comes last, so a point is spent only when the
            // charge will be granted. An already charged player is turned away before paying
            // twice.
            if (hand != class_1268.field_5808) return class_1271.method_22430(player.method_5998(hand));
            if (!player.method_5715()) return class_1271.method_22430(player.method_5998(hand));
            if (CHARGED_PLAYERS.contains(player.method_5667())) return class_1271.method_22430(player.method_5998(hand)); // already charged
            class_1799 mainhand = player.method_6047();
            if (!isValidWeapon(mainhand)) return class_1271.method_22430(mainhand);
            if (!TotemHealthManager.consumeTotem(player.method_5667(), 1)) return class_1271.method_22430(mainhand);
            CHARGED_PLAYERS.add(player.method_5667());
            return class_1271.method_22427(mainhand);
        });

        // Register attack callback for chain lightning and immediate damage
        AttackEntityCallback.EVENT.register(RemadeTotemCharge::onAttackEntity);
    }

    public static void registerClient() {
        // Particle ring
        ClientTickEvents.END_CLIENT_TICK.register(RemadeTotemCharge::tickClient);

        // Chain lightning on hit
        AttackEntityCallback.EVENT.register((player, world, hand, target, hit) -> {
            if (!CHARGED_PLAYERS.contains(player.method_5667())) return class_1269.field_5811;
            if (!(target instanceof class_1309 livingTarget)) return class_1269.field_5811;
            // The client copy draws only visuals and leaves the charge alone. The server handler
            // spends it.
            if (!world.field_9236) return class_1269.field_5811;

            class_1799 stack = player.method_6047();
            // Same weapon test as onAttackEntity, so arcs are drawn for the hits the server
            // handler accepts.
            if (!(stack.method_7909() instanceof class_1829) && !(stack.method_7909() instanceof class_1743))
                return class_1269.field_5811;

            spawnChainedLightning(player, livingTarget, (class_638) world);
            return class_1269.field_5811;
        });
    }

    private static boolean isValidWeapon(class_1799 stack) {
        return stack.method_7909() instanceof class_1829
                || stack.method_7909() instanceof class_1743
                || stack.method_7909() instanceof class_1835;
    }

    private static void tickClient(class_310 client) {
        // Nothing is drawn before both a player and a world exist, or while the local player holds
        // no charge; angle stays frozen then.
        if (client.field_1724 == null || client.field_1687 == null || !CHARGED_PLAYERS.contains(client.field_1724.method_5667())) return;

        spawnRingParticles(client.field_1724, client.field_1687);

        // At 5 degrees per tick the ring turns once every 72 ticks.
        angle += 5f;
        if (angle >= 360) angle -= 360;
    }

    private static void spawnRingParticles(class_1657 player, class_638 world) {
        class_243 pos = player.method_19538();

        class_2390 gold = new class_2390(new Vector3f(1.0f, 0.84f, 0.0f), 1.0f);
        class_2390 green = new class_2390(new Vector3f(0.0f, 1.0f, 0.0f), 1.0f);

        int particles = 16;
        double radius = 1.5;

        for (int i = 0; i < particles; i++) {
            // The 16 particles are 22.5 degrees apart, all offset by angle so the whole ring
            // rotates. Even indices are gold and odd ones green.
            double theta = Math.toRadians(angle + (360.0 / particles) * i);
            double x = pos.field_1352 + radius * Math.cos(theta);
            double z = pos.field_1350 + radius * Math.sin(theta);
            // Height is drawn again each tick, between 0.5 and 1.0 above the feet.
            double y = pos.field_1351 + 0.5 + Math.random() * 0.5;
            class_2390 particle = (i % 2 == 0) ? gold : green;
            // Velocity (0, 0.05, 0) makes each particle drift upward.
            world.method_8406(particle, x, y, z, 0, 0.05, 0);
        }
    }

    // --- Attack entity callback logic ---
    private static class_1269 onAttackEntity(class_1657 player, class_1937 world, class_1268 hand, class_1297 target, class_3966 hit) {
        if (!CHARGED_PLAYERS.contains(player.method_5667())) return class_1269.field_5811;
        if (!(target instanceof class_1309 livingTarget)) return class_1269.field_5811;
        // The client copy returns here, so the charge is spent once, on the server.
        if (world.field_9236) return class_1269.field_5811;

        class_1799 stack = player.method_6047();
        if (!(stack.method_7909() instanceof class_1829) && !(stack.method_7909() instanceof class_1743)) {
            return class_1269.field_5811;
        }

        // Damage runs before the charge is removed, both in one server call, and every path
        // returns field_5811.
        applyChainDamage(player, livingTarget, CHAIN_COUNT, CHAIN_RANGE);
        CHARGED_PLAYERS.remove(player.method_5667());

        return class_1269.field_5811;
    }

    private static void spawnChainedLightning(class_1657 player, class_1309 initialTarget, class_638 world) {
        // These fixed values are separate from CHAIN_COUNT and CHAIN_RANGE, so the drawn chain can
        // be shorter and reach less far than the damaging one.
        int maxChain = 5; // max jumps
        double radius = 5.0; // radius to search for next targets
        boolean first = true;
        class_1309 current = initialTarget;

        for (int i = 0; i < maxChain && current != null; i++) {
            // Only the first arc starts at the player. Later arcs start at the entity reached on
            // the previous jump.
            class_243 start = first
                    ? player.method_19538().method_1031(0, player.method_17682() * 0.5, 0)  // start at the player's mid-height
                    : current.method_19538().method_1031(0, current.method_17682() * 0.5, 0);

            first = false;

            // Find next target
            class_1309 tempCurrent = current;
            List<class_1309> nearby = world.method_8390(
                    class_1309.class,
                    current.method_5829().method_1014(radius),
                    e -> e != tempCurrent && e != player // exclude current and player
            );
            // The next target is the first entry returned, not the nearest. Only the current
            // entity and the player are excluded, so the chain can jump back to an earlier entity.
            class_1309 next = nearby.isEmpty() ? null : nearby.get(0);

            // End of arc is next entity if exists; otherwise stay at current
            class_243 end = (next != null)
                    ? next.method_19538().method_1031(0, next.method_17682() * 0.5, 0)
                    : current.method_19538().method_1031(0, current.method_17682() * 0.5, 0);

            // Draw jagged arc
            spawnLightningArc(start, end, world);

            current = next;
        }
    }

    private static void spawnLightningArc(class_243 start, class_243 end, class_638 world) {
        class_2390 arcParticle = new class_2390(new Vector3f(1.0f, 0.84f, 0.0f), 1.2f); // golden
        int points = 20;
        // The loop runs 0..points inclusive, giving 21 particles with both ends. Each axis gets
        // ±0.1 jitter around the straight line.
        for (int i = 0; i <= points; i++) {
            double t = (double) i / points;
            double x = start.field_1352 + (end.field_1352 - start.field_1352) * t + (Math.random() - 0.5) * 0.2;
            double y = start.field_1351 + (end.field_1351 - start.field_1351) * t + (Math.random() - 0.5) * 0.2;
            double z = start.field_1350 + (end.field_1350 - start.field_1350) * t + (Math.random() - 0.5) * 0.2;
            world.method_8406(arcParticle, x, y, z, 0, 0, 0);
        }
    }

    private static void applyChainDamage(class_1657 player, class_1309 initialTarget, int maxChain, double range) {
        // A class_1548 target gets a class_1538 entity spawned at its position instead of
        // INITIAL_DAMAGE.
        if (initialTarget instanceof class_1548) {
            // Strike lightning immediately on creeper
            class_1538 lightning = new class_1538(class_1299.field_6112, initialTarget.method_37908());
            lightning.method_5814(initialTarget.method_23317(), initialTarget.method_23318(), initialTarget.method_23321());
            initialTarget.method_37908().method_8649(lightning);
        } else {
            // Immediate damage on first target
            initialTarget.method_5643(player.method_48923().method_48831(), INITIAL_DAMAGE);
        }

        // Chain to nearby entities
        class_1309 current = initialTarget;
        // Up to maxChain jumps, each searching a box grown by range around the current entity. The
        // loop stops early when nothing qualifies.
        for (int i = 0; i < maxChain && current != null; i++) {
            class_1309 finalCurrent = current;
            // Unlike the client search, this one also requires method_5805, so entities failing it
            // are skipped.
            List<class_1309> nearby = current.method_37908().method_8390(
                    class_1309.class,
                    current.method_5829().method_1014(range),
                    e -> e != finalCurrent && e != player && e.method_5805()
            );

            if (nearby.isEmpty()) break;

            // As on the client, the first listed entity is taken and earlier targets are not
            // excluded. With only A and B in range, the 8 jumps go B, A, B, …, so each gets four
            // chain hits on top of A's first one.
            class_1309 next = nearby.get(0);

            if (next instanceof class_1548) {
                // Strike lightning immediately on creeper
                class_1538 lightning = new class_1538(class_1299.field_6112, next.method_37908());
                lightning.method_5814(next.method_23317(), next.method_23318(), next.method_23321());
                next.method_37908().method_8649(lightning);
            } else {
                // Apply damage and slight knockback
                next.method_5643(player.method_48923().method_48831(), CHAIN_DAMAGE);
                // Strength is 0.3, with direction given as player minus target in x and z.
                next.method_6005(KNOCKBACK_STRENGTH, player.method_23317() - next.method_23317(), player.method_23321() - next.method_23321());
            }

            // A class_1548 entity also becomes the next current, so the chain continues past it.
            current = next;
        }
    }
}
