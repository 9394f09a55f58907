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
}
