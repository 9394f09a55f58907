// Stand-in for Minecraft's net.minecraft.entity.monster.EntityPigZombie (not the game): a plain zombie pigman; a zombie, so undead with the zombie's size, health and speed.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityPigZombie extends EntityZombie
{
    public EntityPigZombie(World worldIn)
    {
        super(worldIn);
    }
}
