// Stand-in for Minecraft's net.minecraft.network.NetHandlerPlayServer (not the game): a player's connection; sent packets are kept in a list.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.EntityPlayerMP;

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
}
