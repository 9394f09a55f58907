// Stand-in for Minecraft's net.minecraft.entity.boss.EntityDragon (not the game): a plain ender dragon: size, max health, flying, and its body parts (head, body, tail) that pass their damage to it.
package net.minecraft.entity.boss;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.IEntityMultiPart;
import net.minecraft.entity.MultiPartEntityPart;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntityDragon extends EntityLiving implements IEntityMultiPart
{
    /** dragonPartArray: head, body and tail. */
    public MultiPartEntityPart[] field_70977_g;

    public EntityDragon(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(16.0F, 8.0F);
        this.field_70977_g = new MultiPartEntityPart[] {
                new MultiPartEntityPart(this, "head", 2.0F, 2.0F),
                new MultiPartEntityPart(this, "body", 5.0F, 3.0F),
                new MultiPartEntityPart(this, "tail", 2.0F, 2.0F)};
        this.placeParts();
    }

    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(200.0D);
    }

    /** The dragon flies, so it does not fall. */
    @Override
    public boolean func_189652_ae()
    {
        return true;
    }

    @Override
    public void func_70071_h_()
    {
        super.func_70071_h_();
        this.placeParts();
    }

    /** Head 6 blocks ahead along the yaw, body at the dragon, tail 6 blocks behind. */
    private void placeParts()
    {
        if (this.field_70977_g == null)
        {
            return;
        }
        double yaw = Math.toRadians(this.field_70177_z);
        double aheadX = -Math.sin(yaw);
        double aheadZ = Math.cos(yaw);
        double[] offsets = {6.0D, 0.0D, -6.0D};
        for (int i = 0; i < this.field_70977_g.length; i++)
        {
            Entity part = this.field_70977_g[i];
            part.func_70107_b(this.field_70165_t + aheadX * offsets[i], this.field_70163_u + 2.0D, this.field_70161_v + aheadZ * offsets[i]);
        }
    }

    /** getParts */
    @Override
    public Entity[] func_70021_al()
    {
        return this.field_70977_g;
    }

    /** getWorld */
    @Override
    public World func_82194_d()
    {
        return this.func_130014_f_();
    }

    /** attackEntityFromPart: a hit on any part hurts the dragon itself. */
    @Override
    public boolean func_70965_a(MultiPartEntityPart part, DamageSource source, float damage)
    {
        return this.func_70097_a(source, damage);
    }
}
