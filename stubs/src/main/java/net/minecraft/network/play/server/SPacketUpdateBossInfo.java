// Stand-in for Minecraft's net.minecraft.network.play.server.SPacketUpdateBossInfo (not the game): tells a client that a
// boss bar was added, removed or changed its share.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;
import net.minecraft.world.BossInfo;

public class SPacketUpdateBossInfo implements Packet<Object> {
    public static enum Operation { ADD, REMOVE, UPDATE_PCT }

    private final Operation operation;
    private final BossInfo bar;
    private final float percent;

    public SPacketUpdateBossInfo(Operation operationIn, BossInfo barIn) {
        this.operation = operationIn;
        this.bar = barIn;
        this.percent = barIn.func_186738_f();
    }

    public Operation getOperation() { return operation; }
    public BossInfo getBar() { return bar; }
    /** The bar's share when the packet was sent. */
    public float getPercent() { return percent; }
}
