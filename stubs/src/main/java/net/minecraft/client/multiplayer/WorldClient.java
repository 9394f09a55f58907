// Stand-in for Minecraft's net.minecraft.client.multiplayer.WorldClient (not the game): the client's world, remote (isRemote true); it only keeps the particles and sounds given to it, in World's lists.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;
import net.minecraft.world.storage.WorldInfo;

public class WorldClient extends World
{
    public WorldClient(WorldInfo info, int dimension)
    {
        super(info, dimension, true);
    }
}
