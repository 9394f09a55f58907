// Stand-in for Minecraft's net.minecraft.entity.monster.EntityCreeper (not the game): a plain creeper: size, max health and speed, and the powered flag a lightning strike sets.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.world.World;

public class EntityCreeper extends EntityCreature
{
    private boolean powered;

    public EntityCreeper(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(0.6F, 1.7F);
    }

    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(20.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.25D);
    }

    /** getPowered: true once lightning has struck this creeper. */
    public boolean func_70830_n()
    {
        return this.powered;
    }

    /** onStruckByLightning: the usual lightning hit, and the creeper becomes powered. */
    @Override
    public void func_70077_a(EntityLightningBolt lightningBolt)
    {
        super.func_70077_a(lightningBolt);
        this.powered = true;
    }
}
