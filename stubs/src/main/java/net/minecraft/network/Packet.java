// Stand-in for Minecraft's net.minecraft.network.Packet (not the game): a message sent to a client; nothing is sent over a wire here.
package net.minecraft.network;

public interface Packet<T> {
}
