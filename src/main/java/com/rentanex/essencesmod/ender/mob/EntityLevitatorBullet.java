/*
 * A homing projectile that steers toward its target in axis-aligned dashes and bursts on contact.
 * Each tick, onLivingUpdate damps its motion, moves it by hand (it has no clipping), and checks
 * for touching entities or being inside an opaque block. The server side then adds thrust along
 * chargeDir and, whenever chargeTimer has run out, picks a new axis toward the target. Every hit
 * goes through bulletHit, which explodes, damages and levitates a living victim, and removes the
 * bullet.
 */
package com.rentanex.essencesmod.ender.mob;

import com.rentanex.essencesmod.EssencesDamageSource;
import com.rentanex.essencesmod.EssencesMisc;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class EntityLevitatorBullet extends EntityLiving {

    /**
     * Unit axis vector of the current dash. It starts as the zero vector, so there is no thrust
     * until the first aim.
     */
    private Vec3d chargeDir = Vec3d.field_186680_a;
    /**
     * Ticks left before the next re-aim. With a null target it keeps counting down and the bullet
     * keeps dashing the same way.
     */
    private int chargeTimer = 0;

    /**
     * Package-private so the spawning code can set them. The owner is never hit by the burst, and
     * a null target disables homing.
     */
    EntityLivingBase owner = null;
    EntityLivingBase target = null;

    public EntityLevitatorBullet(World worldIn) {
        super(worldIn);
        func_70105_a(0.3125f, 0.3125f);
        // No clipping, so position is advanced by hand in onLivingUpdate rather than by normal
        // movement.
        field_70145_X = true;
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(16D);
    }

    @Override
    public SoundCategory func_184176_by() {
        return SoundCategory.HOSTILE;
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        // Each tick motion is damped by 0.8 and thrust of chargeDir/8 is added later, so it
        // settles at v = 0.8v + 0.125, i.e. v = 0.625. That moves the bullet 0.5 blocks per tick,
        // which the chargeTimer formula relies on.
        field_70159_w *= .8;
        field_70181_x *= .8;
        field_70179_y *= .8;

        func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        // Nearby entities are gathered in an 8-block margin, but only those whose box, grown by
        // 0.1, overlaps the bullet's box count as a hit.
        List<Entity> entityList = func_130014_f_().func_72839_b(this, func_174813_aQ().func_186662_g(8.));
        for(Entity entity : entityList) {
            if(func_174813_aQ().func_72326_a(entity.func_174813_aQ().func_186662_g(0.1))) {
                bulletHit(entity);
            }
        }
        // Being inside an opaque block counts as hitting nothing, which takes the block-impact
        // branch of bulletHit.
        if(func_70094_T()) {
            bulletHit(null);
        }

        if(field_70170_p.field_72995_K) {
            // Client-only trail, placed one motion step behind the bullet and slightly raised.
            field_70170_p.func_175688_a(EnumParticleTypes.END_ROD, field_70165_t - field_70159_w, field_70163_u - field_70181_x + .15, field_70161_v - field_70179_y, 0,0,0);
        } else {
            field_70159_w += chargeDir.field_72450_a / 8.;
            field_70181_x += chargeDir.field_72448_b / 8.;
            field_70179_y += chargeDir.field_72449_c / 8.;
            // Re-aiming happens only once the timer is used up and a target exists.
            if(target == null || chargeTimer > 0) {
                chargeTimer--;
            } else {
                // Each motion component is pulled 0.5 toward zero, and becomes zero if within 0.5.
                // At the 0.625 cruise speed the old dash is cut to 0.125, so the next dash starts
                // almost from rest.
                field_70159_w = Math.abs(field_70159_w) <= .5 ? 0 : field_70159_w > 0 ? field_70159_w - .5 : field_70159_w + .5;
                field_70181_x = Math.abs(field_70181_x) <= .5 ? 0 : field_70181_x > 0 ? field_70181_x - .5 : field_70181_x + .5;
                field_70179_y = Math.abs(field_70179_y) <= .5 ? 0 : field_70179_y > 0 ? field_70179_y - .5 : field_70179_y + .5;

                Vec3d vecToTarget = new Vec3d(target.field_70165_t - field_70165_t, target.field_70163_u - field_70163_u, target.field_70161_v - field_70161_v);
                // Angle in degrees between +x and the vector to the target. acos yields 0 to 180,
                // and the angle is NaN if the target sits exactly on the bullet.
                double angle = Math.toDegrees(Math.acos(new Vec3d(1, 0, 0).func_72430_b(vecToTarget) / vecToTarget.func_72433_c()));

                Vec3d direction;
                // For example, at 90° the first pick is -z, but the next check flips it to +z when
                // the target's z is larger. Angles from 135° choose -x, and those under 45° choose
                // +x.
                if(angle >= 45 && angle < 135){
                    direction = new Vec3d(0, 0, -1);
                } else if(angle >= 135 && angle < 225){
                    direction = new Vec3d(-1, 0, 0);
                } else if(angle >= 225 && angle < 305){
                    direction = new Vec3d(0, 0, 1);
                } else {
                    direction = new Vec3d(1, 0, 0);
                }
                if (direction.field_72449_c < -0.5 && target.field_70161_v > field_70161_v) direction = new Vec3d(0, 0, 1);

                // Horizontal distance to the target. A larger height difference overrides the
                // horizontal pick with straight up or down.
                double xz = Math.sqrt(Math.pow((target.field_70165_t - field_70165_t), 2) + Math.pow((target.field_70161_v - field_70161_v), 2));
                if(target.field_70163_u - field_70163_u > xz) {
                    direction = new Vec3d(0, 1, 0);
                }
                if(field_70163_u - target.field_70163_u > xz) {
                    direction = new Vec3d(0, -1, 0);
                }

                chargeDir = direction;
                // The timer is the distance divided by 0.5 blocks per tick. A target 6 blocks away
                // gives 12 ticks before the next re-aim.
                chargeTimer = (int)(func_70032_d(target)/0.5);
            }
        }

        // Lifetime cap: the bullet is removed after 500 ticks whether or not it hit anything.
        if(field_70173_aa > 500) func_70106_y();
    }

    @Override
    public boolean func_70027_ad() {
        return false;
    }

    @SideOnly(Side.CLIENT)
    public boolean func_70112_a(double distance) {
        // 16384 is 128 squared, so it renders out to 128 blocks.
        return distance < 16384.D;
    }

    @Override
    public float func_70013_c() {
        return 1.0f;
    }

    @SideOnly(Side.CLIENT)
    public int func_70070_b() {
        // Packed full-bright light value, so the bullet renders lit even in darkness.
        return 0xF000F0;
    }

    @Override
    public boolean func_70067_L() {
        return true;
    }

    @Override
    public boolean func_189652_ae() {
        // Gravity is off, so vertical motion comes only from chargeDir thrust.
        return true;
    }

    protected void bulletHit(Entity entityHit) {
        if (!func_130014_f_().field_72995_K && !field_70128_L) {
            // Never bursts on its owner or on an EntityLevitator, only acts on the server side,
            // and bursts once: a bullet already removed this tick does nothing more.
            if (owner == null || !owner.equals(entityHit)) {
                if (entityHit == null || !(entityHit instanceof EntityLevitator)) {
                    if (entityHit == null) {
                        // A block impact shows large explosion particles and a sound. Hits on
                        // entities skip this.
                        if (func_130014_f_() instanceof WorldServer) {
                            ((WorldServer) func_130014_f_()).func_175739_a(EnumParticleTypes.EXPLOSION_LARGE, field_70165_t, field_70163_u, field_70161_v, 2, 0.2D, 0.2D, 0.2D, 0, new int[0]);
                        }
                        func_184185_a(SoundEvents.field_187775_eP, 1, 1);
                    }

                    // The first argument is 8 + 4 × the difficulty id, which is 20 at id 3. The
                    // predicate keeps the blast off the owner and off the entity hit directly.
                    EssencesMisc.createEssencesExplosion(8 + func_130014_f_().func_175659_aa().func_151525_a() * 4, 1, field_70170_p, owner, field_70165_t, field_70163_u, field_70161_v, false, false, entity -> !entity.equals(owner) && !entity.equals(entityHit));

                    if (entityHit != null && entityHit instanceof EntityLivingBase) {
                        // A living victim also takes 6 + 3 × the difficulty id (15 at id 3) as
                        // ender magic damage. It then gets a 60-tick effect at amplifier 5.
                        EssencesMisc.attack(6 + func_130014_f_().func_175659_aa().func_151525_a() * 3, entityHit, EssencesDamageSource.causeEnderMagicDamage(owner));
                        ((EntityLivingBase) entityHit).func_70690_d(new PotionEffect(MobEffects.field_188424_y, 60, 5));
                    }

                    // Reached for any hit that is not the owner or a levitator, including
                    // non-living entities and block impacts.
                    func_70106_y();
                }
            }
        }
    }
}
