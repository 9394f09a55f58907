/*
 * A lightning bolt entity that deals its own area damage and knockback in place of the parent's
 * strike. On the server, while field_70173_aa is 1, it hurts each entity inside a sphere sized
 * from damage, skipping other bolts and anything noDamageTo matches. Callers set noDamageTo and
 * firer after construction and before spawning, since that is the only damage pass. A countdown in
 * lightningState then plays sounds, may relight the bolt and place fire, and removes the entity
 * once boltLivingTime is zero.
 */
package com.rentanex.essencesmod.electric;

import com.google.common.base.Predicate;
import com.rentanex.essencesmod.EssencesMisc;
import com.rentanex.essencesmod.EssencesMob;
import com.rentanex.essencesmod.EssencesMod;

import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;

import org.apache.logging.log4j.Logger;

public class EssencesLightning extends EntityLightningBolt {
    private int lightningState;
    public long field_70264_a;
    /**
     * Defaults to sparing nothing; callers replace it, for example with a test matching the player
     * who called the bolt.
     */
    public Predicate<Entity> noDamageTo = entity -> false;
    /**
     * Only read for the knockback flag.
     */
    public EntityLivingBase firer;
    private int boltLivingTime;
    private boolean effectOnly;
    private float damage;
    private float knockback;
    private Logger logger = EssencesMod.getLogger();

    /**
     * Leaves damage and knockback at 0, so both radii are -1 and the damage pass hits nothing.
     */
    public EssencesLightning(World worldIn) {
        super(worldIn, 0.0D, 0.0D, 0.0D, false);
    }

    public EssencesLightning(World worldIn, double x, double y, double z, boolean effectOnly, float damage, float knockback) {
        // The bolt strikes through its own rings below, which spare noDamageTo; the parent's
        // strike would not, so the parent only shows the bolt.
        super(worldIn, x, y, z, true);
        this.damage = damage;
        this.knockback = knockback;
    }

    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70173_aa == 1 && !func_130014_f_().field_72995_K) {
            // Both radii grow with the square root of damage: 30 damage gives an inner radius of
            // about 4.48 and an outer one of about 9.95. Damage below 1 makes the inner radius
            // negative, so every entity reached falls in the outer ring.
            float radiusInner = (float)(Math.sqrt(damage) - 1);
            float radiusOuter = (float)(radiusInner + Math.sqrt(damage));
            // The box is the cube around the outer sphere, excluding this bolt; the distance check
            // below trims it to the sphere.
            List<Entity> entityList = func_130014_f_().func_72839_b(this, new AxisAlignedBB(field_70165_t - radiusOuter, field_70163_u - radiusOuter,
                    field_70161_v - radiusOuter, field_70165_t + radiusOuter, field_70163_u + radiusOuter, field_70161_v + radiusOuter));
            for(Entity entity : entityList) {
                if (!noDamageTo.apply(entity) && !(entity instanceof EntityLightningBolt)) {
                    float distanceX = (float) Math.abs(entity.field_70165_t - field_70165_t);
                    float distanceY = (float) Math.abs(entity.field_70163_u - field_70163_u);
                    float distanceZ = (float) Math.abs(entity.field_70161_v - field_70161_v);
                    float distance = (float) Math.sqrt(distanceX * distanceX + distanceY * distanceY + distanceZ * distanceZ);
                    if (distance > radiusOuter) continue;
                    if(distance > radiusInner) {
                        // Ring damage falls linearly from sqrt(damage) at the inner edge to 0 at
                        // the outer edge; with 30 damage, an entity 6 away takes about 5.48 - 1.52
                        // = 3.95.
                        EssencesMisc.attack((float) (Math.sqrt(damage) - (distance - radiusInner)), entity, DamageSource.field_180137_b);
                    }
                    else {
                        // Inside the inner radius, damage is divided by one plus the distance, so
                        // with 30 damage an entity 2 away takes 10.
                        EssencesMisc.attack(damage / (1 + distance), entity, DamageSource.field_180137_b);
                        // Only living entities above 0.5 health get the strike reaction, and only
                        // when the Forge lightning event is not cancelled.
                        if (entity instanceof EntityLivingBase && ((EntityLivingBase) entity).func_110143_aJ() > 0.5 && !ForgeEventFactory.onEntityStruckByLightning(entity, this)) {
                            entity.func_70077_a(this);
                        }
                    }

                    if (entity instanceof EntityLivingBase) {
                        // Knockback on each axis is divided by one plus the distance along that
                        // axis, and the middle value uses the horizontal distance. The flag is
                        // true only for a firer that is an EssencesMob of tier 3 or more.
                        EssencesMisc.knockback((EntityLivingBase)entity, (double)(knockback / (1 + distanceX)), (double)(knockback / (1 + Math.sqrt(distanceX*distanceX + distanceZ*distanceZ))), (double)(knockback / (1 + distanceZ)), firer != null && firer instanceof EssencesMob && ((EssencesMob) firer).getTier() >= 3);
                    }
                }
            }
        }

        // lightningState drops by one each tick; the two sounds play on the tick it equals 2.
        if (lightningState == 2) {
            func_130014_f_().func_184148_a(null, field_70165_t, field_70163_u, field_70161_v, SoundEvents.field_187754_de, SoundCategory.WEATHER, 10000.0F, 0.8F + field_70146_Z.nextFloat() * 0.2F);
            func_130014_f_().func_184148_a(null, field_70165_t, field_70163_u, field_70161_v, SoundEvents.field_187752_dd, SoundCategory.WEATHER, 2.0F, 0.5F + field_70146_Z.nextFloat() * 0.2F);
        }

        --lightningState;
        if (lightningState < 0) {
            // With no relights left the entity is removed; otherwise it relights once the state
            // falls below minus a value from 0 to 9, drawn fresh each tick.
            if (boltLivingTime == 0) {
                func_70106_y();
            } else if (lightningState < -field_70146_Z.nextInt(10)) {
                --boltLivingTime;
                lightningState = 1;
                if (!effectOnly && !func_130014_f_().field_72995_K) {
                    // Each relight gives field_70264_a a new random long.
                    field_70264_a = field_70146_Z.nextLong();
                    BlockPos blockpos = new BlockPos(this);
                    // Fire is placed only with doFireTick on, the area within 10 of the block
                    // loaded, and the block passing both the material and placement checks.
                    if (func_130014_f_().func_82736_K().func_82766_b("doFireTick") && func_130014_f_().func_175697_a(blockpos, 10) && func_130014_f_().func_180495_p(blockpos).func_185904_a() == Material.field_151579_a && Blocks.field_150480_ab.func_176196_c(func_130014_f_(), blockpos)) {
                        func_130014_f_().func_175656_a(blockpos, Blocks.field_150480_ab.func_176223_P());
                    }
                }
            }
        }

        // Client side only, repeated on each tick the state is not negative.
        if (lightningState >= 0 && func_130014_f_().field_72995_K) {
            func_130014_f_().func_175702_c(2);
        }
    }
}
