/*
 * An arrow entity whose hit handler deals its own damage and can carry on through several entities
 * before it goes. func_184549_a handles both cases: on an entity it computes damage from speed and
 * damageMultiplier, applies it with knockback and enchantment effects, then spends one pierce or
 * dies; on a block it lodges and always dies. Removal is gated by isRealDead: func_70106_y marks
 * the arrow dead only once that flag is set, which the hit handler and func_70076_C do before
 * calling it.
 */
package com.rentanex.essencesmod;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IProjectile;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SPacketChangeGameState;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

/**
 * An arrow that can pass through several entities and ignores removal until it decides to die
 * itself or falls out of the world.
 */
public class EssencesEntityArrow extends EntityArrow implements IProjectile
{
    private Block inTile;
    /**
     * These fields share names with EntityArrow fields and hide them; code in this class reads its
     * own copies. The shooter is EntityArrow's own field_70250_c.
     */
    protected boolean field_70254_i;
    protected int field_184552_b;
    public PickupStatus field_70251_a;
    public int field_70249_b;
    /**
     * Starts at 0.0, giving zero base damage until setDamageMultiplier is called.
     */
    public double damageMultiplier;
    private int knockbackStrength;
    /**
     * Entities the arrow may still pass through; at 0 the next entity hit ends it, and with 2 it
     * dies on the third hit.
     */
    protected int pierceThroughEntityLeft = 0;
    /**
     * Once true it is never cleared in this class.
     */
    private boolean isRealDead = false;

    public EssencesEntityArrow(World worldIn)
    {
        super(worldIn);
    }

    public EssencesEntityArrow(World worldIn, double x, double y, double z)
    {
        super(worldIn, x, y, z);
    }

    public EssencesEntityArrow(World worldIn, EntityLivingBase shooter)
    {
        super(worldIn, shooter);
    }

    @Override
    protected void func_184549_a(RayTraceResult raytraceResultIn)
    {
        Entity entity = null;
        if (raytraceResultIn == null)
        {
            entity = null;
        }
        else
        {
            entity = raytraceResultIn.field_72308_g;
        }
        if (entity != null)
        {
            // Damage scales with the arrow's current speed: speed 3 with multiplier 2 gives 6
            // before func_76143_f turns it into an int.
            float speed = MathHelper.func_76133_a(this.field_70159_w * this.field_70159_w + this.field_70181_x * this.field_70181_x + this.field_70179_y * this.field_70179_y);
            int damageAmount = MathHelper.func_76143_f(speed * this.damageMultiplier);

            if (this.func_70241_g())
            {
                // When func_70241_g is true, up to damageAmount / 2 + 1 extra is added: for 6,
                // nextInt(5) adds 0 to 4.
                damageAmount += this.field_70146_Z.nextInt(damageAmount / 2 + 2);
            }

            DamageSource damageSource;
            // With no shooter the arrow itself is both direct and indirect source.
            if (this.field_70250_c == null)
            {
                damageSource = DamageSource.func_76353_a(this, this);
            }
            else
            {
                damageSource = DamageSource.func_76353_a(this, this.field_70250_c);
            }

            if (this.func_70027_ad())
            {
                entity.func_70015_d(5);
            }

            if (entity instanceof EntityLivingBase)
            {
                EntityLivingBase livingEntity = (EntityLivingBase) entity;
                EssencesMisc.attack(damageAmount, entity, damageSource);

                if (!this.func_130014_f_().field_72995_K)
                {
                    livingEntity.func_85034_r(livingEntity.func_85035_bI() + 1);
                }

                if (this.knockbackStrength > 0)
                {
                    float horizontal = MathHelper.func_76133_a(this.field_70159_w * this.field_70159_w + this.field_70179_y * this.field_70179_y);
                    // Skipped when there is no horizontal motion, since that length is the
                    // divisor; otherwise the push is the unit horizontal direction times
                    // knockbackStrength · 0.6, with 0.1 as the middle component.
                    if (horizontal > 0.0F)
                    {
                        livingEntity.func_70024_g(this.field_70159_w * this.knockbackStrength * 0.6F / horizontal, 0.1D, this.field_70179_y * this.knockbackStrength * 0.6F / horizontal);
                    }
                }

                if (this.field_70250_c instanceof EntityLivingBase)
                {
                    EnchantmentHelper.func_151384_a(livingEntity, this.field_70250_c);
                    EnchantmentHelper.func_151385_b((EntityLivingBase) this.field_70250_c, livingEntity);
                }

                this.func_184548_a(livingEntity);

                if (this.field_70250_c != null && livingEntity != this.field_70250_c && livingEntity instanceof EntityPlayer && this.field_70250_c instanceof EntityPlayerMP)
                {
                    ((EntityPlayerMP)this.field_70250_c).field_71135_a.func_147359_a(new SPacketChangeGameState(6, 0.0f));
                }

                this.func_184185_a(SoundEvents.field_187731_t, 1.0f, 1.2f / (this.field_70146_Z.nextFloat() * 0.2f + 0.9f));
            }

            //The arrow keeps flying through entities until its pierce count runs out
            if (this.pierceThroughEntityLeft <= 0)
            {
                // isRealDead must be set first, or the overridden func_70106_y would ignore the
                // call.
                this.isRealDead = true;
                this.func_70106_y();
            }
            else
            {
                this.pierceThroughEntityLeft--;
            }
        }
        else
        {
            BlockPos blockPos = raytraceResultIn.func_178782_a();
            IBlockState blockState = this.func_130014_f_().func_180495_p(blockPos);
            this.inTile = blockState.func_177230_c();

            this.inTile.func_176201_c(blockState);
            // Motion is replaced by the vector from the arrow to the hit point.
            this.field_70159_w = (float)(raytraceResultIn.field_72307_f.field_72450_a - this.field_70165_t);
            this.field_70181_x = (float)(raytraceResultIn.field_72307_f.field_72448_b - this.field_70163_u);
            this.field_70179_y = (float)(raytraceResultIn.field_72307_f.field_72449_c - this.field_70161_v);
            float length = MathHelper.func_76133_a(this.field_70159_w * this.field_70159_w + this.field_70181_x * this.field_70181_x + this.field_70179_y * this.field_70179_y);
            // The arrow is pulled back 0.05 along that vector from its current position.
            this.field_70165_t -= this.field_70159_w / length * 0.05F;
            this.field_70163_u -= this.field_70181_x / length * 0.05F;
            this.field_70161_v -= this.field_70179_y / length * 0.05F;
            this.func_184185_a(SoundEvents.field_187731_t, 1.0f, 1.2f / (this.field_70146_Z.nextFloat() * 0.2f + 0.9f));
            this.field_70254_i = true;

            this.field_70249_b = 7;

            this.func_70243_d(false);

            // The block's func_180634_a is called with the arrow for any material other than
            // Material.field_151579_a.
            if (blockState.func_185904_a() != Material.field_151579_a)
            {
                this.inTile.func_180634_a(this.func_130014_f_(), blockPos, blockState, this);
            }
            // A block hit always ends the arrow, whatever pierce is left.
            this.isRealDead = true;
            this.func_70106_y();
        }
    }

    @Override
    protected ItemStack func_184550_j()
    {
        return new ItemStack(Items.field_151032_g);
    }

    public double getDamageMultiplier()
    {
        return this.damageMultiplier;
    }

    public void setDamageMultiplier(double damage)
    {
        this.damageMultiplier = damage;
    }

    // Falling out of the world ends the arrow like any other entity.
    @Override
    protected void func_70076_C()
    {
        // Set before super, so any func_70106_y call made during super passes the gate.
        this.isRealDead = true;
        super.func_70076_C();
    }

    //Ignores removal requests unless this arrow has itself decided to die
    @Override
    public void func_70106_y()
    {
        // Calls made while isRealDead is false do nothing, so the arrow stays in the world.
        if (this.isRealDead)
        {
            this.field_70128_L = true;
        }
    }
}
