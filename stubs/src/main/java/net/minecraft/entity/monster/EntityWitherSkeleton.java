// Stand-in for Minecraft's net.minecraft.entity.monster.EntityWitherSkeleton (not the game): a plain wither skeleton (an AbstractSkeleton, not an EntitySkeleton): its taller size.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityWitherSkeleton extends AbstractSkeleton
{
    public EntityWitherSkeleton(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(0.7F, 2.4F);
    }
}
