// Stand-in for Minecraft's net.minecraft.entity.monster.EntityGhast (not the game): a plain ghast: its big size and max health; it floats (no gravity).
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.world.World;

public class EntityGhast extends EntityLiving
{
    public EntityGhast(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(4.0F, 4.0F);
    }

    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(10.0D);
    }

    /** A ghast flies, so it does not fall. */
    @Override
    public boolean func_189652_ae()
    {
        return true;
    }
}
