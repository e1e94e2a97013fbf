// Stand-in for Minecraft 1.21.1 (the host): DamageSources.
package net.minecraft;

/**
 * Damage types are plain strings here; Minecraft looks each one up in its damage type registry.
 */
public class class_8109 {
    public class_1282 method_48800(class_1297 source, class_1309 attacker) {
        return new class_1282("mob_projectile", source, attacker);
    }

    public class_1282 method_48802(class_1657 attacker) {
        return new class_1282("player", attacker, attacker);
    }

    public class_1282 method_48831() {
        return new class_1282("magic", null, null);
    }

    public class_1282 arrow(class_1297 arrow, class_1297 attacker) {
        return new class_1282("arrow", arrow, attacker);
    }

    public class_1282 thrown(class_1297 projectile, class_1297 attacker) {
        return new class_1282("thrown", projectile, attacker);
    }

    public class_1282 trident(class_1297 trident, class_1297 attacker) {
        return new class_1282("trident", trident, attacker);
    }

    public class_1282 explosion(class_1297 source) {
        return new class_1282("explosion", source, source);
    }

    public class_1282 onFire() {
        return new class_1282("on_fire", null, null);
    }

    public class_1282 generic() {
        return new class_1282("generic", null, null);
    }
}
