// Stand-in for Minecraft's net.minecraft.entity.player.EntityPlayerMP (not the game): the server's player with its
// connection and game type.
package net.minecraft.entity.player;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.GameType;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {
	public NetHandlerPlayServer field_71135_a = new NetHandlerPlayServer(this);

	public EntityPlayerMP(World worldIn, String name) {
		super(worldIn, name);
	}

	@Override
	public boolean func_175149_v() { return gameType == GameType.SPECTATOR; }

	/** setPositionAndUpdate: the server moves its player through the connection, which tells the client. */
	@Override
	public void func_70634_a(double x, double y, double z) {
		field_71135_a.func_147364_a(x, y, z, field_70177_z, field_70125_A);
	}
}
