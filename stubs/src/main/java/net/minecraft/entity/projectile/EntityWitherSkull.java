// Stand-in for Minecraft's net.minecraft.entity.projectile.EntityWitherSkull (not the game): a small non-fiery fireball that hurts and withers the entity it hits and makes a small explosion.
package net.minecraft.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class EntityWitherSkull extends EntityFireball
{
    public EntityWitherSkull(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(0.3125F, 0.3125F);
    }

    public EntityWitherSkull(World worldIn, EntityLivingBase shooter, double accelX, double accelY, double accelZ)
    {
        super(worldIn, shooter, accelX, accelY, accelZ);
        this.func_70105_a(0.3125F, 0.3125F);
    }

    public EntityWitherSkull(World worldIn, double x, double y, double z, double accelX, double accelY, double accelZ)
    {
        super(worldIn, x, y, z, accelX, accelY, accelZ);
        this.func_70105_a(0.3125F, 0.3125F);
    }

    /** A skull is not on fire. */
    @Override
    protected boolean func_184564_k()
    {
        return false;
    }

    /** Skulls are not hit by other projectiles. */
    @Override
    public boolean func_70067_L()
    {
        return false;
    }

    /** Server side: 8 damage (from the shooter, else magic) and 10 s of wither to the entity hit, then a power 1 explosion; the skull is gone. */
    @Override
    protected void func_70227_a(RayTraceResult result)
    {
        if (this.func_130014_f_().field_72995_K)
        {
            return;
        }
        if (result.field_72308_g != null)
        {
            DamageSource source = this.field_70235_a != null ? DamageSource.func_76358_a(this.field_70235_a) : DamageSource.field_76376_m;
            if (result.field_72308_g.func_70097_a(source, 8.0F) && result.field_72308_g instanceof EntityLivingBase)
            {
                ((EntityLivingBase) result.field_72308_g).func_70690_d(new PotionEffect(MobEffects.field_82731_v, 200, 1));
            }
        }
        this.func_130014_f_().func_72876_a(this, this.field_70165_t, this.field_70163_u, this.field_70161_v, 1.0F, false);
        this.func_70106_y();
    }
}
