// Stand-in for Minecraft's net.minecraft.network.play.server.SPacketPlayerPosLook (not the game): the server telling a client where its player now stands.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;

public class SPacketPlayerPosLook implements Packet<Object> {
    private final double x, y, z;

    public SPacketPlayerPosLook(double xIn, double yIn, double zIn) {
        this.x = xIn;
        this.y = yIn;
        this.z = zIn;
    }

    /** getX */
    public double func_148932_c() { return x; }

    /** getY */
    public double func_148928_d() { return y; }

    /** getZ */
    public double func_148933_e() { return z; }
}
