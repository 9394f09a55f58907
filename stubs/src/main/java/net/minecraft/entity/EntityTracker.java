// Stand-in for Minecraft's net.minecraft.entity.EntityTracker (not the game): sends packets about an entity to the players its world tracks it for.
package net.minecraft.entity;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.Packet;
import net.minecraft.world.WorldServer;

public class EntityTracker {
	private final WorldServer world;

	public EntityTracker(WorldServer world) {
		this.world = world;
	}

	/** sendToTracking */
	public void func_151248_b(Entity entityIn, Packet<?> packetIn) {
		for (EntityPlayerMP player : world.getTrackingPlayers(entityIn))
			player.field_71135_a.func_147359_a(packetIn);
	}
}
