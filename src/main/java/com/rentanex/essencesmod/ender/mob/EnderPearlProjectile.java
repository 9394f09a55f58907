/*
 * Thrown projectile that scales its field_70159_w, field_70181_x and field_70179_y values down on
 * each func_70071_h_ call and does all its work on impact. func_70184_a hurts, knocks back and may
 * give random potion effects to each non-friend living entity in a cube sized by damage,
 * optionally explodes, then calls func_70106_y. damage, knockback, doExplode and field_70192_c are
 * read only at impact.
 */
package com.rentanex.essencesmod.ender.mob;

import com.google.common.base.Predicates;
import com.rentanex.essencesmod.EssencesMisc;
import com.rentanex.essencesmod.EssencesMod;

import java.util.List;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

import org.apache.logging.log4j.Logger;

public class EnderPearlProjectile extends EntityThrowable {

    public float damage = 1.0f;
    public float knockback = 1.0f;
    boolean doExplode = true;
    /**
     * Credited in the damage source and passed to the explosion; when null, the damage source
     * credits the pearl itself instead.
     */
    public EntityLivingBase field_70192_c = null;
    boolean isActive = false;

    static Logger logger = EssencesMod.getLogger();

    public EnderPearlProjectile(World worldIn) {
        super(worldIn);
    }

    @Override
    public void func_70071_h_() {
        // Each call keeps 99% of these values before super runs; 100 calls with no other change
        // leave about 0.366 of the starting value.
        this.field_70159_w *= 0.99;
        this.field_70181_x *= 0.99;
        this.field_70179_y *= 0.99;
        super.func_70071_h_();
    }

    @Override
    protected void func_70184_a(RayTraceResult result) {
        // For these types the hit is ignored entirely and func_70106_y is not reached.
        if (result.field_72308_g != null && (result.field_72308_g instanceof EntityEnderWizard ||
                result.field_72308_g instanceof EntityEnderMystic || result.field_72308_g instanceof EntityTelekinesisBlock ||
                result.field_72308_g instanceof EnderPearlProjectile || result.field_72308_g instanceof EntityEnderFireball))
            return;

        // Damage 16 gives a cube reaching 4 out on each axis, so entities in its corners can be up
        // to about 6.9 away.
        double r = Math.sqrt(damage);
        List<Entity> entityList = this.func_130014_f_().func_72839_b(this, new AxisAlignedBB(this.field_70165_t - r,
                this.field_70163_u - r, this.field_70161_v - r, this.field_70165_t + r, this.field_70163_u + r,
                this.field_70161_v + r));
        for (Entity entity : entityList) {
            if (!EntityEnderMystic.IS_FRIEND.apply(entity) && entity instanceof EntityLivingBase) {
                float distance = (float) Math.sqrt((entity.field_70165_t - this.field_70165_t) *
                        (entity.field_70165_t - this.field_70165_t) + (entity.field_70163_u - this.field_70163_u) *
                        (entity.field_70163_u - this.field_70163_u) + (entity.field_70161_v - this.field_70161_v) *
                        (entity.field_70161_v - this.field_70161_v));

                // Falls off with 3D distance: damage 16 at distance 3 deals 16/4 = 4.
                EssencesMisc.attack(damage / (distance + 1), entity, DamageSource.func_76356_a(this,
                        field_70192_c == null ? this : field_70192_c));

                // The middle part is knockback over horizontal distance plus one, so knockback 1
                // at horizontal distance 3 gives 0.25; the outer parts use EssencesMisc.maxOne of
                // the x and z offsets.
                EssencesMisc.knockback((EntityLivingBase) entity,
                        knockback / EssencesMisc.maxOne(entity.field_70165_t - this.field_70165_t),
                        knockback / (Math.sqrt((entity.field_70165_t - this.field_70165_t) *
                                (entity.field_70165_t - this.field_70165_t) + (entity.field_70161_v -
                                this.field_70161_v) * (entity.field_70161_v - this.field_70161_v)) + 1),
                        knockback / EssencesMisc.maxOne(entity.field_70161_v - this.field_70161_v));

                Random rand = new Random();

                // There are eight independent rolls, from 1 in 18 to 1 in 50, so one entity can
                // get several effects; each length is a base over distance plus one, truncated to
                // int, so 200 at distance 3 gives 50.
                if (rand.nextInt(50) == 0)
                    ((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76440_q,
                            (int) (200 / (distance + 1)), 0));
                if (rand.nextInt(25) == 0)
                    ((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76438_s,
                            (int) (300 / (distance + 1)), 1));
                if (rand.nextInt(18) == 0)
                    ((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76419_f,
                            (int) (400 / (distance + 1)), 0));
                if (rand.nextInt(35) == 0)
                    ((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76431_k,
                            (int) (320 / (distance + 1)), 0));

                if (rand.nextInt(30) == 0)
                    ((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76436_u,
                            (int) (500 / (distance + 1)), 2));
                if (rand.nextInt(30) == 0)
                    ((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76421_d,
                            (int) (400 / (distance + 1)), 1));

                if (rand.nextInt(40) == 0)
                    ((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76437_t,
                            (int) (500 / (distance + 1)), 1));
                if (rand.nextInt(36) == 0)
                    ((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_82731_v,
                            (int) (500 / (distance + 1)), 2));
            }
        }

        // The explosion gets the fixed arguments 9 and 3 whatever damage is, and spares IS_FRIEND
        // entities; the block pass covers the pearl's box grown by 0.5.
        if (doExplode) {
            EssencesMisc.createEssencesExplosion(9, 3, this.func_130014_f_(), field_70192_c, this.field_70165_t,
                    this.field_70163_u, this.field_70161_v, false, true,
                    Predicates.not(EntityEnderMystic.IS_FRIEND));
            EssencesMisc.destroyBlocksIn(this.func_130014_f_(), this.func_174813_aQ().func_186662_g(0.5), 50f);
        }
        // Runs for every hit that passed the type filter, whether or not it exploded.
        this.func_70106_y();
    }

    @Override
    public float func_70185_h() {
        return 0.05F;
    }

    /**
     * False once field_70173_aa passes 10, and always false while isActive keeps its default; this
     * class never sets isActive.
     */
    @Override
    public boolean func_189652_ae() {
        return isActive && this.field_70173_aa <= 10;
    }
}
