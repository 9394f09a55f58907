/*
 * Fireball that, on impact or once field_70173_aa passes 800, optionally explodes and then leaves
 * a shrinking damage cloud. Its public fields are read only at that finish and passed into a new
 * EnderMagicCloud stored in the static clouds list. When homing, it steers toward target, applies
 * knockback to it, and has health that hits can drain to detonate it early. EnderMagicCloud.tick
 * spawns particles, hurts entities every damageCooldown calls and cuts the cloud's area by a fixed
 * step.
 */
package com.rentanex.essencesmod.ender.mob;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.rentanex.essencesmod.EssencesAI;
import com.rentanex.essencesmod.EssencesDamageSource;
import com.rentanex.essencesmod.EssencesMisc;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.datafix.DataFixer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class EntityEnderFireball extends EntityFireball {

    /**
     * Static, so shared by every fireball in every world; this class only appends to it and never
     * calls tick or removes entries.
     */
    public static List<EnderMagicCloud> clouds = new ArrayList<>();

    public float damage = 0;
    public float radius = 0;
    /**
     * Must stay at least 1, because the cloud's tick takes its count modulo this value.
     */
    public int damageCooldown = 1;
    public int duration = 1;

    public int explosionPower = 0;
    public float explosionDamage = 0;
    public boolean doExplosionDestroyBlocks = false;

    public boolean isHoming = false;

    public EntityLivingBase shooter = null;
    public EntityLivingBase target = null;

    /**
     * Reads shooter when applied, not when built, so setting shooter later still takes effect;
     * while shooter is null, nothing matches.
     */
    public Predicate<Entity> noDamageTo = (entity) -> (entity.equals(shooter));

    /**
     * Rises by 0.5 per func_70071_h_ call and falls only in func_70097_a, and only for homing
     * fireballs.
     */
    private float health = 180;

    public EntityEnderFireball(World worldIn) {
        super(worldIn);
        this.func_70105_a(1F, 1F);
    }

    @SideOnly(Side.CLIENT)
    public EntityEnderFireball(World worldIn, double x, double y, double z, double accelX, double accelY, double accelZ) {
        super(worldIn, x, y, z, accelX, accelY, accelZ);
        this.func_70105_a(1F, 1F);
    }

    public EntityEnderFireball(World worldIn, EntityLivingBase shooter, double accelX, double accelY, double accelZ) {
        super(worldIn, shooter, accelX, accelY, accelZ);
        this.func_70105_a(1F, 1F);
    }

    public static void registerFixesEnderFireball(DataFixer fixer) {
        EntityFireball.func_189743_a(fixer, "EnderFireball");
    }

    @Override
    public float func_82341_c() {
        return 0.9F;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        health += 0.5f;
        // Homing runs only where field_72995_K is false, and stops once target is null or has
        // field_70128_L set.
        if (isHoming && target != null && !target.field_70128_L && !func_130014_f_().field_72995_K) {
            EssencesAI.flyTo(new Vec3d(target.field_70165_t, target.field_70163_u, target.field_70161_v), this, 0.05);
            double distance = func_70032_d(target);
            if (distance > 6 && distance < 42) {
                Vec3d dir = new Vec3d(target.field_70165_t - field_70165_t, target.field_70163_u - field_70163_u,
                        target.field_70161_v - field_70161_v);
                // The negative factor turns dir to point from the target back to the fireball, and
                // dividing by distance to the 1.5 leaves a length of 2.1/sqrt(distance): 0.7 at
                // distance 9, 0.35 at 36.
                dir = dir.func_186678_a(-2.1 / distance / Math.sqrt(distance));
                EssencesMisc.knockback(target, dir.field_72450_a, dir.field_72448_b, dir.field_72449_c);
            }
        }

        // The built block hit at its own position has no entity, so past 800 the fireball finishes
        // through the same path as a real impact wherever field_72995_K is false.
        if (this.field_70173_aa > 800)
            this.func_70227_a(new RayTraceResult(RayTraceResult.Type.BLOCK, Vec3d.field_186680_a, EnumFacing.UP,
                    new BlockPos(this)));
    }

    @Override
    protected void func_70227_a(RayTraceResult result) {

        if (result.field_72308_g != null && (result.field_72308_g instanceof EntityEnderFireball ||
                result.field_72308_g instanceof EntityTelekinesisBlock || result.field_72308_g instanceof EntityMagicMite
                || result.field_72308_g instanceof EntityEnderWizard || result.field_72308_g instanceof EntityEnderMystic
                || result.field_72308_g instanceof EnderPearlProjectile))
            return;

        // Otherwise this hit does nothing: the finish needs field_72995_K false and a hit entity
        // that is absent or fails func_70028_i against field_70235_a.
        if ((result.field_72308_g == null || !result.field_72308_g.func_70028_i(field_70235_a))
                && !this.func_130014_f_().field_72995_K) {
            if (explosionPower > 0) {
                EssencesMisc.createEssencesExplosion(explosionDamage, explosionPower, this.func_130014_f_(),
                        shooter, this.field_70165_t, this.field_70163_u, this.field_70161_v, false,
                        doExplosionDestroyBlocks, Predicates.not(noDamageTo));

                if (doExplosionDestroyBlocks) {
                    EssencesMisc.destroyBlocksIn(this.func_130014_f_(), this.func_174813_aQ().func_186662_g(1), 50f);
                }
            }

            // Made even when explosionPower is 0; with the default radius 0 its range test can
            // never pass, so it hurts nothing.
            clouds.add(new EnderMagicCloud(this.func_130014_f_(), this.field_70165_t, this.field_70163_u,
                    this.field_70161_v, radius, duration, damage, damageCooldown, shooter, noDamageTo));
            this.func_130014_f_().func_175718_b(2006, new BlockPos(this.field_70165_t, this.field_70163_u,
                    this.field_70161_v), 0);
            this.func_70106_y();
        }
    }

    @Override
    public boolean func_70067_L() {
        return false;
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (health <= 0) {
            return false;
        }
        else if (!this.func_130014_f_().field_72995_K && isHoming) {
            health -= amount;
            if (health <= 0) {
                EssencesMisc.createEssencesExplosion(explosionDamage, explosionPower, this.func_130014_f_(),
                        shooter, this.field_70165_t, this.field_70163_u, this.field_70161_v, false,
                        doExplosionDestroyBlocks, Predicates.not(noDamageTo));
                this.func_70106_y();
            }
            return true;
        }
        return false;
    }

    @Override
    protected EnumParticleTypes func_184563_j() {
        return EnumParticleTypes.DRAGON_BREATH;
    }

    @Override
    protected boolean func_184564_k() {
        return false;
    }

    public static class EnderMagicCloud {
        public World world;
        public double x, y, z;
        public float radius;
        public int duration, damageCooldown;
        public float damage;

        public Predicate<Entity> noDamageTo;

        public EntityLivingBase owner;

        public int ticksExisted;

        // Area removed each tick so the cloud shrinks away over its duration
        private final float areaReduce;

        public EnderMagicCloud(World world, double x, double y, double z, float radius, int duration, float damage,
                               int damageCooldown, EntityLivingBase owner, Predicate<Entity> noDamageTo) {
            this.world = world;
            this.x = x;
            this.y = y;
            this.z = z;
            this.radius = radius;
            this.duration = duration;
            this.damage = damage;
            this.damageCooldown = damageCooldown;
            this.noDamageTo = noDamageTo;
            this.owner = owner;
            ticksExisted = 0;
            // Example: radius 4 and duration 80 give 50.27/80 ≈ 0.628, so the area runs out after
            // about 80 calls.
            areaReduce = (float)(Math.PI * radius * radius / duration);
        }

        public void tick() {
            ticksExisted++;

            Random rng = new Random();
            // tick needs a server world here, since this cast throws for any other World.
            WorldServer serverWorld = (WorldServer) world;

            double area = Math.PI * radius * radius;
            if (serverWorld != null) {
                // Particle tries grow with area: radius 4 gives area 50.27 and 26 tries, i from 0
                // to 25; samples spread radius/2 across and radius/10 up, and only those inside
                // the radius sphere spawn.
                for (int i = 0; i <= area/2; i++) {
                    double atx = rng.nextGaussian() * radius / 2 + x;
                    double aty = rng.nextGaussian() * radius / 10 + y;
                    double atz = rng.nextGaussian() * radius / 2 + z;

                    if (Math.pow(x - atx, 2) + Math.pow(y - aty, 2) + Math.pow(z - atz, 2) <= radius * radius) {
                        serverWorld.func_175739_a(EnumParticleTypes.DRAGON_BREATH, atx,
                                aty, atz, 1, 0.0D, 0.0D, 0.0D, 0.0D, new int[0]);
                    }
                }
            }

            // Damage lands on calls whose count divides by damageCooldown, e.g. 10, 20 and 30 for
            // cooldown 10; the search box is a slab reaching radius/5 above and below y.
            if (ticksExisted % damageCooldown == 0) {
                List<EntityLivingBase> entityList = world.func_72872_a(EntityLivingBase.class,
                        new AxisAlignedBB(x - radius, y - radius / 5f, z - radius, x + radius,
                                y + radius / 5f, z + radius));

                for (EntityLivingBase entity : entityList) {
                    if (entity instanceof EntityMagicMite || entity instanceof EntityEnderWizard) {
                        continue;
                    }

                    // y2 is field_70163_u moved half of field_70131_O toward y, or y itself when y
                    // is within that half; the range test and damage compare y2 with
                    // field_70163_u, so the vertical term is that half squared or the squared gap
                    // to y.
                    double y2 = entity.field_70163_u;
                    if (y2 + entity.field_70131_O / 2f < y)
                        y2 += entity.field_70131_O / 2f;
                    else if (y2 - entity.field_70131_O / 2f > y)
                        y2 -= entity.field_70131_O / 2f;
                    else
                        y2 = y;

                    // noDamageTo, which by default matches the shooter, skips entities before the
                    // range test.
                    if (!noDamageTo.apply(entity) && Math.pow(x - entity.field_70165_t, 2)
                            + Math.pow(y2 - entity.field_70163_u, 2) + Math.pow(z - entity.field_70161_v, 2)
                            < radius * radius) {
                        // Example: damage 4, radius 4, horizontal offset squared 4, vertical
                        // offset squared 1 gives 4 × 0.75 × 0.9975 = 2.99.
                        EssencesMisc.attack((float) (damage * (1 - 1 / radius / radius * (Math.pow(x - entity.field_70165_t, 2)
                                        + Math.pow(z - entity.field_70161_v, 2)))
                                        * (1 - 1 / radius / radius / 25 * Math.pow(y2 - entity.field_70163_u, 2))),
                                entity, EssencesDamageSource.causeEnderMagicDamage(owner));
                    }
                }
            }

            // Built from the area at the start of this call: radius 4 with areaReduce 0.628 leaves
            // area 49.64 and radius about 3.975.
            radius = (float)Math.sqrt((area - areaReduce) / Math.PI);
        }
    }
}
