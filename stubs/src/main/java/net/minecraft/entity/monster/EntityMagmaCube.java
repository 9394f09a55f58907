// Stand-in for Minecraft's net.minecraft.entity.monster.EntityMagmaCube (not the game): a plain magma cube of the middle size (2): its size and max health.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.world.World;

public class EntityMagmaCube extends EntityLiving
{
    public EntityMagmaCube(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(1.02F, 1.02F);
    }

    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(4.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.2D);
    }
}
