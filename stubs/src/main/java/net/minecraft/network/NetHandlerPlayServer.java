// Stand-in for Minecraft's net.minecraft.network.NetHandlerPlayServer (not the game): a player's connection; sent packets are kept in a list.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.server.SPacketPlayerPosLook;

public class NetHandlerPlayServer {
    /** player */
    public EntityPlayerMP field_147369_b;
    /** Every packet sent through this connection, oldest first. */
    public final List<Packet<?>> sentPackets = new ArrayList<Packet<?>>();

    public NetHandlerPlayServer(EntityPlayerMP playerIn) {
        this.field_147369_b = playerIn;
    }

    /** sendPacket */
    public void func_147359_a(Packet<?> packetIn) {
        sentPackets.add(packetIn);
    }

    /** setPlayerLocation: moves the player and sends its client the new place. */
    public void func_147364_a(double x, double y, double z, float yaw, float pitch) {
        field_147369_b.func_70012_b(x, y, z, yaw, pitch);
        func_147359_a(new SPacketPlayerPosLook(x, y, z));
    }
}
