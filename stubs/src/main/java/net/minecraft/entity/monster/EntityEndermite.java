// Stand-in for Minecraft's net.minecraft.entity.monster.EntityEndermite (not the game): a plain endermite: size, max health and speed, an arthropod, and whether a player's pearl spawned it.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.world.World;

public class EntityEndermite extends EntityCreature
{
    private boolean spawnedByPlayer;

    public EntityEndermite(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(0.4F, 0.3F);
    }

    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(8.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.25D);
    }

    @Override
    public EnumCreatureAttribute func_70668_bt()
    {
        return EnumCreatureAttribute.ARTHROPOD;
    }

    /** setSpawnedByPlayer */
    public void func_175496_a(boolean spawnedByPlayerIn)
    {
        this.spawnedByPlayer = spawnedByPlayerIn;
    }
}
