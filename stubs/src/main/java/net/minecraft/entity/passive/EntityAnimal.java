// Stand-in for Minecraft's net.minecraft.entity.passive.EntityAnimal (not the game): the common base of animals (the mod only tells them apart from other mobs).
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityCreature;
import net.minecraft.world.World;

public abstract class EntityAnimal extends EntityCreature
{
    public EntityAnimal(World worldIn)
    {
        super(worldIn);
    }
}
