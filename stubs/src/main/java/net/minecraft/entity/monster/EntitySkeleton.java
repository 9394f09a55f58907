// Stand-in for Minecraft's net.minecraft.entity.monster.EntitySkeleton (not the game): a plain skeleton (an AbstractSkeleton).
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntitySkeleton extends AbstractSkeleton
{
    public EntitySkeleton(World worldIn)
    {
        super(worldIn);
    }
}
