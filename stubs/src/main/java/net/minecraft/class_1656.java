// Stand-in for Minecraft 1.21.1 (the host): PlayerAbilities.
package net.minecraft;

public class class_1656 {
    public boolean field_7477;
    public boolean invulnerable;
}
