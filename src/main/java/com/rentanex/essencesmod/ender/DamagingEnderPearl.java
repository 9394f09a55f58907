/*
 * An ender pearl entity whose impact can still send its thrower through an End gateway, and
 * otherwise spawns particles, may spawn an endermite, deals impact damage, may explode, and hits
 * entities along the line from the thrower to the impact point before optionally moving the
 * thrower there. The thrower is held in shooter, which a dimension change can clear; the beam
 * damage and the teleport run only while it is non-null. The damage, damageImpact and
 * explosionPower fields feed func_70184_a. Velocity changes are accepted only during the first few
 * ticks.
 */
package com.rentanex.essencesmod.ender;

import com.rentanex.essencesmod.EssencesDamageSource;
import com.rentanex.essencesmod.EssencesMisc;
import com.rentanex.essencesmod.EssencesMod;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityEnderPearl;
import net.minecraft.entity.monster.EntityEndermite;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityEndGateway;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.logging.log4j.Logger;

public class DamagingEnderPearl extends EntityEnderPearl
{
    /**
     * Private and set only by the two constructors that take a thrower; it stays null for the
     * world-only and coordinate constructors.
     */
    private EntityLivingBase     shooter;
    /**
     * False unless the three-argument constructor passes true; it gates both the gateway handling
     * and the final move of the shooter.
     */
    private boolean              doTeleport;
    float                        damageImpact;
    float                        damage;
    int                          explosionPower;
    
    static Logger                logger = EssencesMod.getLogger();
    
    public DamagingEnderPearl(World worldIn) {
        super(worldIn);
    }
    
    public DamagingEnderPearl(World worldIn, EntityLivingBase throwerIn) {
        super(worldIn, throwerIn);
        this.shooter = throwerIn;
    }
    
    public DamagingEnderPearl(World worldIn, EntityLivingBase throwerIn, boolean doTeleport) {
        super(worldIn, throwerIn);
        this.shooter = throwerIn;
        this.doTeleport = doTeleport;
    }
    
    @SideOnly(Side.CLIENT)
    public DamagingEnderPearl(World worldIn, double x, double y, double z) {
        super(worldIn, x, y, z);
    }
    
    @Override
    protected void func_70184_a(RayTraceResult result)
    {
        if (result.field_72313_a == RayTraceResult.Type.BLOCK && this.doTeleport)
        {
            BlockPos blockpos = result.func_178782_a();
            TileEntity tileentity = this.func_130014_f_().func_175625_s(blockpos);
            
            if (tileentity instanceof TileEntityEndGateway)
            {
                TileEntityEndGateway tileentityendgateway = (TileEntityEndGateway) tileentity;
                
                // With a thrower, the gateway acts on the shooter and the pearl calls func_70106_y
                // on itself; without one, the gateway acts on the pearl and the method returns
                // without that call.
                if (this.shooter != null)
                {
                    if (this.shooter instanceof EntityPlayerMP)
                    {
                        CriteriaTriggers.field_192124_d.func_192193_a((EntityPlayerMP) shooter,
                                this.func_130014_f_().func_180495_p(blockpos));
                    }
                    
                    tileentityendgateway.func_184306_a(this.shooter);
                    this.func_70106_y();
                    return;
                }
                
                tileentityendgateway.func_184306_a(this);
                return;
            }
        }
        
        // 32 PORTAL particles at the pearl, raised by up to 2 blocks at random, with Gaussian
        // sideways speeds.
        for (int i = 0; i < 32; ++i)
        {
            this.func_130014_f_().func_175688_a(EnumParticleTypes.PORTAL, this.field_70165_t,
                    this.field_70163_u + this.field_70146_Z.nextDouble() * 2.0D, this.field_70161_v,
                    this.field_70146_Z.nextGaussian(), 0.0D, this.field_70146_Z.nextGaussian(), new int[0]);
        }
        
        if (!this.func_130014_f_().field_72995_K)
        {
            try
            {
                // A 5% roll, also gated by the doMobSpawning game rule; the endermite takes the
                // shooter's position and angles.
                if (this.field_70146_Z.nextFloat() < 0.05F && this.func_130014_f_().func_82736_K()
                        .func_82766_b("doMobSpawning"))
                {
                    EntityEndermite entityendermite = new EntityEndermite(this.func_130014_f_());
                    entityendermite.func_175496_a(true);
                    entityendermite.func_70012_b(shooter.field_70165_t, shooter.field_70163_u, shooter.field_70161_v,
                            shooter.field_70177_z, shooter.field_70125_A);
                    this.func_130014_f_().func_72838_d(entityendermite);
                }
            }
            catch (Exception e) {
                // no endermite is spawned when there is no shooter
            }
        }
        
        // The entity struck directly takes damageImpact unless it equals the shooter; with a null
        // shooter equals is false, so any struck entity is hit.
        if (result.field_72308_g != null && !result.field_72308_g.equals(shooter))
        {
            EssencesMisc.attack(damageImpact, result.field_72308_g, DamageSource.field_76376_m);
        }
        
        // Runs only for a positive explosionPower, centred on the pearl's position.
        if (explosionPower > 0) {
            func_130014_f_().func_72876_a(shooter, field_70165_t, field_70163_u, field_70161_v, explosionPower, false);
        }
        
        if (shooter != null) {
            // Example: damage 16 gives radiusInner 3 and radiusOuter 7; for damage below 1,
            // radiusInner is negative, so only the outer band can ever apply.
            float radiusInner = (float) (Math.sqrt(damage) - 1.0D);
            float radiusOuter = (float) (radiusInner + Math.sqrt(damage));
            
            // Points from the shooter to the pearl; its length bounds the particle loop and its
            // direction defines the line for the distance test.
            Vec3d vecTravel = new Vec3d(
                    this.field_70165_t - shooter.field_70165_t,
                    this.field_70163_u - shooter.field_70163_u,
                    this.field_70161_v - shooter.field_70161_v
                    );
            Vec3d vecShooter = new Vec3d(shooter.field_70165_t, shooter.field_70163_u, shooter.field_70161_v);
            
            if (!this.func_130014_f_().field_72995_K) {
                // One witch particle every 0.25 blocks from the shooter toward the pearl: a
                // 2-block beam gives i = 0, 0.25, ... 1.75, eight particles; a zero-length vector
                // skips the loop, so the division never sees zero.
                for (float i = 0; i < vecTravel.func_72433_c(); i += 0.25D) {
                    Vec3d particleAt = vecShooter.func_178787_e(vecTravel.func_186678_a(i
                            / vecTravel.func_72433_c()));
                    // This cast is reached only inside the field_72995_K check above.
                    WorldServer world = (WorldServer) this.func_130014_f_();
                    world.func_175739_a(EnumParticleTypes.SPELL_WITCH, particleAt.field_72450_a,
                            particleAt.field_72448_b, particleAt.field_72449_c, 1, 0.0D, 0.0D, 0.0D, 0.0D,
                            new int[0]);
                }
            }
            
            // Candidates are the entities func_72839_b returns for the box whose opposite corners
            // are the shooter and the pearl, so an entity near the line but outside that box is
            // never tested.
            List<Entity> entityList = func_130014_f_().func_72839_b(
                    shooter,
                    new AxisAlignedBB(
                            shooter.field_70165_t,
                            shooter.field_70163_u,
                            shooter.field_70161_v,
                            this.field_70165_t,
                            this.field_70163_u,
                            this.field_70161_v));
            
            for (Entity entity : entityList) {
                Vec3d vecFromEntity = new Vec3d(
                        this.field_70165_t - entity.field_70165_t,
                        this.field_70163_u - entity.field_70163_u,
                        this.field_70161_v - entity.field_70161_v
                        );
                
                // This is the entity's distance from the line of vecTravel: shooter at origin,
                // pearl at (10,0,0), entity at (5,2,0) gives 2.
                double distance = Math.sqrt(vecFromEntity.func_189985_c() - Math.pow(vecTravel.func_72430_b(vecFromEntity),
                        2.0D) / vecTravel.func_189985_c());
                
                // Outer band: damage falls off linearly from sqrt(damage) at radiusInner; with
                // damage 16, distance 5 gives 4 - 2 = 2, and near 7 it gives about 0.
                if (distance > radiusInner && distance < radiusOuter) {
                    EssencesMisc.attack(
                            (float) (Math.sqrt(damage) - (distance - radiusInner)),
                            entity,
                            EssencesDamageSource.causeEnderMagicDamage(shooter));
                }
                // Inner band: with damage 16, distance 0 gives 16 and distance 1 gives 8; a
                // distance exactly equal to radiusInner passes neither test.
                if (distance < radiusInner) {
                    EssencesMisc.attack(
                            (float) (damage / (distance + 1.0D)),
                            entity,
                            EssencesDamageSource.causeEnderMagicDamage(shooter));
                }
            }
            
            // Runs after the beam, so the damage line is measured from where the shooter stood; a
            // riding shooter is dismounted before the move.
            if (this.doTeleport) {
                if (shooter.func_184218_aH()) shooter.func_184210_p();
                shooter.func_70634_a(this.field_70165_t, this.field_70163_u, this.field_70161_v);
                shooter.field_70143_R = 0.0F;
            }
        }
        
        // Reached on every path except the gateway returns.
        this.func_70106_y();
    }
    
    @Override
    public void func_70071_h_() {
        // Only a thrower that is an EntityPlayer and fails func_70089_S ends the pearl early,
        // skipping the parent tick; non-player throwers never trigger this.
        if (shooter != null && shooter instanceof EntityPlayer && !shooter.func_70089_S()) {
                this.func_70106_y();
        }
        else {
            super.func_70071_h_();
        }
    }
    
    @Override
    @Nullable
    public Entity changeDimension(int dimensionIn, ITeleporter teleporter) {
        // Clearing the thrower on a move to another dimension means the beam and the teleport in
        // func_70184_a are skipped afterwards.
        if (this.shooter != null && this.shooter.field_71093_bK != dimensionIn) {
            this.shooter = null;
        }
        return super.changeDimension(dimensionIn, teleporter);
    }
    
    @Override
    public void func_70016_h(double x, double y, double z) {
        // Passes the new velocity through only while field_70173_aa is below 5; later calls are
        // dropped.
        if (field_70173_aa < 5) {
            super.func_70016_h(x, y, z);
        }
    }
    
    @Override
    public void func_70024_g(double x, double y, double z) {
        // Same cutoff of 5 for added velocity.
        if (field_70173_aa < 5) {
            super.func_70024_g(x, y, z);
        }
    }
}
