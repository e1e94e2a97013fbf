// Stand-in for Minecraft 1.21.1 (the host): ParticleTypes.
package net.minecraft;

/**
 * These types go into no registry here, whereas Minecraft's ParticleTypes registers each one.
 */
public class class_2398 {
    public static final class_2396<class_2390> DUST = new class_2396<>("dust");
    public static final class_2396<class_2388> field_11217 = new class_2396<>("block");
    public static final class_2400 field_11202 = new class_2400("splash");
    public static final class_2400 field_11203 = new class_2400("poof");
    public static final class_2400 field_11204 = new class_2400("cloud");
    public static final class_2400 field_11205 = new class_2400("crit");
    public static final class_2400 field_11207 = new class_2400("end_rod");
    public static final class_2400 field_11208 = new class_2400("enchanted_hit");
    public static final class_2400 field_11209 = new class_2400("damage_indicator");
    public static final class_2400 field_11215 = new class_2400("enchant");
    public static final class_2400 field_11220 = new class_2400("totem_of_undying");
    public static final class_2400 field_11227 = new class_2400("sweep_attack");
    public static final class_2400 field_11236 = new class_2400("explosion");
    public static final class_2400 field_11237 = new class_2400("large_smoke");
    public static final class_2400 field_11240 = new class_2400("flame");
    public static final class_2400 field_11251 = new class_2400("smoke");
    public static final class_2400 field_17909 = new class_2400("flash");
    public static final class_2400 field_29644 = new class_2400("electric_spark");
}
