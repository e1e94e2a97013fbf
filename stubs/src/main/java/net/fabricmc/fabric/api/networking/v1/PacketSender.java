// Stand-in for Fabric API (the host): PacketSender (nothing is sent here).
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
