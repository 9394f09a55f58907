// Stand-in for Minecraft's net.minecraft.network.play.server.SPacketChangeGameState (not the game): a game-state change (e.g. 6 = arrow hit a player) with a value.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;

public class SPacketChangeGameState implements Packet<Object> {
    private final int state;
    private final float value;

    public SPacketChangeGameState(int stateIn, float valueIn) {
        this.state = stateIn;
        this.value = valueIn;
    }

    /** getGameState */
    public int func_149138_c() {
        return state;
    }

    /** getValue */
    public float func_149137_d() {
        return value;
    }
}
