// Stand-in for Minecraft's net.minecraft.entity.passive.EntityTameable (not the game): an animal that can be tamed, with the id of its owner.
package net.minecraft.entity.passive;

import java.util.UUID;

import net.minecraft.world.World;

public abstract class EntityTameable extends EntityAnimal
{
    private boolean tamed;
    private UUID ownerId;

    public EntityTameable(World worldIn)
    {
        super(worldIn);
    }

    /** isTamed */
    public boolean func_70909_n()
    {
        return this.tamed;
    }

    /** setTamed */
    public void func_70903_f(boolean tamedIn)
    {
        this.tamed = tamedIn;
    }

    /** getOwnerId: the owner's UUID, or null. */
    public UUID func_184753_b()
    {
        return this.ownerId;
    }

    /** setOwnerId */
    public void func_184754_b(UUID ownerIdIn)
    {
        this.ownerId = ownerIdIn;
    }
}
