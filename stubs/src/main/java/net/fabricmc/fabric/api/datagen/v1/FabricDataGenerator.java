// Stand-in for Fabric API (the host): FabricDataGenerator (no providers run here).
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
