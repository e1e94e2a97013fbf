// Stand-in for Minecraft 1.21.1 (the host): EquipmentHolder.
package net.minecraft;

public interface class_9460 {
    void method_5673(class_1304 slot, class_1799 stack);
}
