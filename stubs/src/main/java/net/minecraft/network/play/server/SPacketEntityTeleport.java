// Stand-in for Minecraft's net.minecraft.network.play.server.SPacketEntityTeleport (not the game): the server telling a client where an entity now is.
package net.minecraft.network.play.server;

import net.minecraft.entity.Entity;
import net.minecraft.network.Packet;

public class SPacketEntityTeleport implements Packet<Object> {
	public final int entityId;
	public final double x, y, z;

	public SPacketEntityTeleport(Entity entityIn) {
		this.entityId = entityIn.func_145782_y();
		this.x = entityIn.field_70165_t;
		this.y = entityIn.field_70163_u;
		this.z = entityIn.field_70161_v;
	}
}
