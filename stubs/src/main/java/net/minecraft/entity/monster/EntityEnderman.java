// Stand-in for Minecraft's net.minecraft.entity.monster.EntityEnderman (not the game): a plain enderman: size, max health and speed.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.world.World;

public class EntityEnderman extends EntityCreature
{
    public EntityEnderman(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(0.6F, 2.9F);
    }

    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(40.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
    }
}
