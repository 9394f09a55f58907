// Stand-in for Minecraft's net.minecraft.entity.boss.EntityWither (not the game): a plain wither: size, max health and speed, undead, a boss; it flies (no gravity).
package net.minecraft.entity.boss;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.world.World;

public class EntityWither extends EntityCreature
{
    public EntityWither(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(0.9F, 3.5F);
    }

    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(300.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.6D);
    }

    @Override
    public EnumCreatureAttribute func_70668_bt()
    {
        return EnumCreatureAttribute.UNDEAD;
    }

    /** isNonBoss: the wither is a boss. */
    @Override
    public boolean func_184222_aU()
    {
        return false;
    }

    /** The wither flies, so it does not fall. */
    @Override
    public boolean func_189652_ae()
    {
        return true;
    }
}
