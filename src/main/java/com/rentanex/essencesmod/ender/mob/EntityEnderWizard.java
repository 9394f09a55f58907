/*
 * Defines an ender mob that fights its target revengeTargetReal with a damaging aura, pearl or
 * fireball shots, thrown blocks pulled from the ground and repeated teleports. The update method
 * times each behaviour off the counter field_70173_aa modulo fixed periods. The fields
 * projectileTimer and tpTimer count down between shots and jumps. Every 250 counts, two chance
 * maps feed EssencesAI's learning calls, which pick the attack mode (0 melee, 1 pearl, anything
 * else fireball) and the preferred range used for circling and ranged teleports. isFriend filters
 * the aura, fireballs and thrown blocks, and the death handler fills the drops and dropChances
 * arrays.
 */
package com.rentanex.essencesmod.ender.mob;

import com.rentanex.essencesmod.EssencesAI;
import com.rentanex.essencesmod.EssencesMisc;
import com.rentanex.essencesmod.EssencesMob;
import com.rentanex.essencesmod.ModItems;
import com.rentanex.essencesmod.electric.mob.EntityChargedEnderman;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.boss.EntityDragon;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntityShulker;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class EntityEnderWizard extends EssencesMob {
    /**
     * Counts down only while the target is between 5 and 40 blocks away; a shot fires once it is 0
     * or below.
     */
    private int projectileTimer = 0;
    /**
     * Telekinesis blocks this mob has spawned and still tracks; dead ones are pruned at the start
     * of each update, and new ones are made only while fewer than 9 remain.
     */
    private List<EntityTelekinesisBlock> blocks = new ArrayList<>();
    /**
     * Updates left until the next voluntary teleport; teleportTo resets it, and the damage handler
     * teleports only while it is below 30.
     */
    private int tpTimer = 0;

    //Attack-learning
    private int distance = 10, attack = 1;
    /**
     * The field distance (starting at 10) is the preferred range and attack (starting at 1, the
     * pearl) the mode; these maps hold one weight per candidate value for the learning calls.
     */
    private HashMap<Integer, Float> distanceChance = new HashMap<>(), attackChance = new HashMap<>();

    /**
     * Seeds both maps uniformly: six range keys 6, 8, 10, 12, 14 and 16 at 1/6 each, and three
     * attack keys at 1/3 each, so every choice starts equal before the first learning pass.
     */
    public EntityEnderWizard(World worldIn) {
        super(worldIn, 2, 160, 3.5f, 2.2f, 48f, "ender");
        this.func_70105_a(0.6f, 2.9f);
        this.field_70138_W = 1f;

        for(int i = 6; i < 17; i += 2) {
            distanceChance.put(i, 1f / 6f);
        }
        attackChance.put(0, 1f / 3f);
        attackChance.put(1, 1f / 3f);
        attackChance.put(2, 1f / 3f);
    }

    /**
     * Sets the three attributes to 160, 48 and 0.3; the first two repeat values also passed to the
     * superclass constructor.
     */
    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(160);
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(48D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
    }

    protected SoundEvent func_184639_G() {
        return SoundEvents.field_187529_aS;
    }

    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn) {
        return SoundEvents.field_187531_aU;
    }

    @Override
    protected SoundEvent func_184615_bR() {
        return SoundEvents.field_187530_aT;
    }

    @Override
    protected int func_70693_a(EntityPlayer player) {
        return 75;
    }

    /**
     * All combat logic sits inside the world-flag check below; only the look-at-target step and
     * the superclass call run regardless of that flag.
     */
    @Override
    public void func_70636_d() {
        if(!this.func_130014_f_().field_72995_K) {
            // Dead blocks are gathered first and removed afterwards, because removing from blocks
            // inside its own for-each would throw ConcurrentModificationException.
            List<EntityTelekinesisBlock> deadBlocks = new ArrayList<>();
            for(EntityTelekinesisBlock tblock : blocks) {
                if(tblock.field_70128_L) {
                    deadBlocks.add(tblock);
                }
            }
            for(EntityTelekinesisBlock remove : deadBlocks) {
                blocks.remove(remove);
            }

            // dif scales damage, knockback and projectile speed here, and teleportTo reads the
            // same value for its cooldown; the worked numbers below assume dif is 2.
            int dif = this.func_130014_f_().func_175659_aa().func_151525_a();


            //Aggressive Aura
            if(this.field_70173_aa % 15 == 0) {
                // Every 15th count, every entity in this mob's box grown through func_186662_g(3)
                // is hit unless isFriend accepts it.
                List<Entity> entityList = this.func_130014_f_().func_72839_b(this, this.func_174813_aQ().func_186662_g(3));
                // With dif 2, knockback is 0.3 + 0.3 = 0.6.
                float knockback = 0.3f + (dif * 0.15f);
                for(Entity entity : entityList) {
                    if(!isFriend(entity)) {
                        // Damage runs from 16 + 4*dif up to just under 16 + 17*dif, so 24 to
                        // nearly 50 with dif 2.
                        EssencesMisc.attack(16 + dif * 4 + this.func_70681_au().nextFloat() * dif * 13, entity, DamageSource.func_76358_a(this));
                        if(entity instanceof EntityLivingBase) {
                            // Each axis divides knockback by maxOne of the offset on that axis,
                            // and the vertical part gets an extra knockback/3 (0.2 at dif 2),
                            // which lifts targets.
                            EssencesMisc.knockback((EntityLivingBase) entity, knockback / EssencesMisc.maxOne(entity.field_70165_t - this.field_70165_t), knockback / EssencesMisc.maxOne(entity.field_70163_u - this.field_70163_u) + (knockback / 3f), knockback / EssencesMisc.maxOne(entity.field_70161_v - this.field_70161_v));
                            //Possible negative effects
                            if(this.func_70681_au().nextInt(60) == 0) {
                                ((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76440_q, 100, 0));
                            }
                            // Each roll is independent, so one pulse can apply several effects;
                            // the chances run from 1 in 22 to 1 in 60.
                            if(this.func_70681_au().nextInt(30) == 0) {
                                ((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76438_s, 150, 1));
                            }
                            if(this.func_70681_au().nextInt(22) == 0) {
                                ((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76419_f, 200, 0));
                            }
                            if(this.func_70681_au().nextInt(45) == 0) {
                                ((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76431_k, 160, 0));
                            }
                            if(this.func_70681_au().nextInt(38) == 0) {
                                ((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76436_u, 250, 1));
                            }
                            if(this.func_70681_au().nextInt(37) == 0) {
                                ((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76421_d, 200, 1));
                            }
                            if(this.func_70681_au().nextInt(60) == 0) {
                                ((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76437_t, 250, 1));
                            }
                            if(this.func_70681_au().nextInt(45) == 0) {
                                ((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_82731_v, 250, 1));
                            }
                        }
                    }
                }
            }

            if(this.revengeTargetReal != null) {//Attacking
                // This local shadows the learned field distance inside this block; code here
                // reaches the field through this.distance, while the teleport code below, outside
                // this block, reads the field.
                double distance = this.func_70032_d(this.revengeTargetReal);
                // Outside 5 to 40 blocks no shot fires and projectileTimer stays frozen.
                if(distance > 5.0D && distance < 40.0D) {
                    if(projectileTimer <= 0) {
                        //Projectile attack
                        float speed = 0.15f + (dif * 0.05f);
                        // Leads the target by distance/speed/15 times its motion on each axis,
                        // plus Gaussian scatter with deviation distance/30; at distance 15 and
                        // speed 0.25 that is 4 times the motion and 0.5 blocks of spread.
                        Vec3d to = new Vec3d(revengeTargetReal.field_70165_t + ((distance / speed / 15D) * revengeTargetReal.field_70159_w) + (this.func_70681_au().nextGaussian() * distance / 30D) - this.field_70165_t, revengeTargetReal.field_70163_u + ((distance / speed / 15D) * revengeTargetReal.field_70181_x) + (this.func_70681_au().nextGaussian() * distance / 30D) - this.field_70163_u, revengeTargetReal.field_70161_v + ((distance / speed / 15D) * revengeTargetReal.field_70179_y) + (this.func_70681_au().nextGaussian() * distance / 30D) - this.field_70161_v);
                        // Rescales the aim to length speed; only the fireball copies it into its
                        // three fields, while the pearl is aimed separately by aimArrow.
                        to = to.func_186678_a(speed / to.func_72433_c());

                        // Any value other than 1, including melee mode 0, fires a fireball, so
                        // melee mode still shoots at range.
                        if(attack == 1) {
                            //Ender pearl
                            EnderPearlProjectile pearl = new EnderPearlProjectile(this.func_130014_f_());
                            pearl.field_70165_t = this.field_70165_t;
                            pearl.field_70163_u = this.field_70163_u;
                            pearl.field_70161_v = this.field_70161_v;
                            pearl.field_70192_c = this;
                            pearl.doExplode = false;
                            // With dif 2 this is 60.
                            pearl.damage = 24 + dif * 18;
                            pearl.knockback =  0.3f + (dif * 0.15f);

                            Vec3d vecToTarget = new Vec3d(revengeTargetReal.field_70165_t - this.field_70165_t, revengeTargetReal.field_70163_u - this.field_70163_u, revengeTargetReal.field_70161_v - this.field_70161_v);
                            vecToTarget = vecToTarget.func_186678_a(1.50D / vecToTarget.func_72433_c());
                            // Moves the pearl 1.5 blocks from the mob's position toward the target
                            // before aiming.
                            pearl.func_70634_a(this.field_70165_t + vecToTarget.field_72450_a, this.field_70163_u + vecToTarget.field_72448_b, this.field_70161_v + vecToTarget.field_72449_c);
                            EssencesAI.aimArrow(pearl, revengeTargetReal, 1.5f, 0.4f);
                            this.func_184185_a(SoundEvents.field_187853_gC, 1.2F, 1.0F);
                            this.func_130014_f_().func_72838_d(pearl);
                        }
                        else {
                            //Ender fireball
                            EntityEnderFireball fireball = new EntityEnderFireball(this.func_130014_f_());
                            fireball.field_70165_t = this.field_70165_t;
                            fireball.field_70163_u = this.field_70163_u;
                            fireball.field_70161_v = this.field_70161_v;
                            fireball.field_70232_b = to.field_72450_a;
                            fireball.field_70233_c = to.field_72448_b;
                            fireball.field_70230_d = to.field_72449_c;
                            fireball.shooter = this;
                            // With dif 2 this is 61.
                            fireball.damage = 31 + dif * 15;
                            fireball.damageCooldown = 8;
                            fireball.radius = 4.5f;
                            fireball.duration = 320;
                            fireball.explosionDamage = 20f;
                            fireball.explosionPower = 2;

                            // Entities accepted by isFriend take no damage from the fireball.
                            fireball.noDamageTo = entity -> isFriend(entity);

                            this.func_184185_a(SoundEvents.field_187527_aQ, 1.2F, 1.0F);
                            this.func_130014_f_().func_72838_d(fireball);
                        }
                        // Reset to 10..15, so the next shot fires after 11 to 16 in-range updates.
                        projectileTimer = 10 + this.func_70681_au().nextInt(6);
                    }
                    else {
                        projectileTimer--;
                    }
                }

                //Useful Factories
                if(this.field_70173_aa % 25 == 0 && blocks.size() < 9) {
                    //Telekinesis Factory
                    BlockPos at = new BlockPos(EssencesMisc.getToGround(this.func_130014_f_(), new Vec3d(field_70165_t + this.func_70681_au().nextInt(15) - 7D, field_70163_u + this.func_70681_au().nextInt(15) - 7D, field_70161_v + this.func_70681_au().nextInt(15) - 7D))).func_177977_b();
                    IBlockState block = this.func_130014_f_().func_180495_p(at);

                    // Tries up to 10 spots and stops at the first that qualifies, so at most one
                    // block lifts per cycle; if none qualify, nothing happens until the next
                    // cycle.
                    for(int i = 0; i < 10; i++) {
                        float hardness = block.func_185887_b(this.func_130014_f_(), at);
                        // Qualifies only when func_185914_p is true, hardness is above 0 and below
                        // 6, and func_174818_b to the spot is at most 147.
                        if(block.func_185914_p() && hardness > 0f && hardness < 6f && this.func_174818_b(at) <= 147D) {
                            EntityTelekinesisBlock tblock = new EntityTelekinesisBlock(this.func_130014_f_());
                            tblock.func_70107_b(at.func_177958_n(), at.func_177956_o(), at.func_177952_p());
                            // Damage and health scale with hardness: hardness 1.5 gives 3 damage
                            // and 15 health.
                            tblock.damage = hardness * 2f;
                            tblock.target = this.revengeTargetReal;
                            tblock.owner = this;
                            tblock.origin = at;

                            tblock.doDamageTo = e -> !isFriend(e);

                            tblock.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(hardness * 10f);
                            tblock.func_70606_j(hardness * 10f);
                            tblock.block = block;
                            // The world spot is set to the default state of Blocks.field_150350_a
                            // before the entity spawns; the entity keeps the old state in block
                            // and its position in origin.
                            this.func_130014_f_().func_175656_a(at, Blocks.field_150350_a.func_176223_P());
                            this.func_130014_f_().func_72838_d(tblock);
                            // Counts toward the 9-block cap until the entity is dead and pruned.
                            blocks.add(tblock);
                            break;
                        }
                        // Rolls a fresh candidate for the next attempt.
                        at = new BlockPos(EssencesMisc.getToGround(this.func_130014_f_(), new Vec3d(field_70165_t + this.func_70681_au().nextInt(15) - 7D, field_70163_u + this.func_70681_au().nextInt(15) - 7D, field_70161_v + this.func_70681_au().nextInt(15) - 7D))).func_177977_b();
                        block = this.func_130014_f_().func_180495_p(at);
                    }
                }

                // Every 5th count, melee mode paths straight at the target at speed 2; other modes
                // path to the point from circleTarget at the learned range, passing 1.55, at speed
                // 1.5.
                if(this.field_70173_aa % 5 == 0) {//Movement
                    if(attack == 0) {//melee
                        this.func_70661_as().func_75484_a(this.func_70661_as().func_75494_a(this.revengeTargetReal), 2D);
                    }
                    else {//ranged
                        Vec3d to = EssencesAI.circleTarget(this, this.revengeTargetReal, this.distance, 1.55f);
                        this.func_70661_as().func_75484_a(this.func_70661_as().func_75488_a(to.field_72450_a, to.field_72448_b, to.field_72449_c), 1.5D);
                    }
                }

                if(this.field_70173_aa % 250 == 0) {//Learning
                    if(attack != 0) {//Changing distance does nothing when meleeing
                        // Range learning uses 6 to 17 in steps of 2, matching the keys seeded in
                        // the constructor.
                        EssencesAI.learnBasic(myHealthPrev, this, targetHealthPrev, revengeTargetReal, distanceChance, this.distance, 0.05f, 6, 0.75f, 17, 2);
                        this.distance = EssencesAI.chooseNewLearn(distanceChance, this.distance, 6, 17, 2);
                    }

                    // Attack learning always runs, over 0 to 3 in steps of 1.
                    EssencesAI.learnBasic(myHealthPrev, this, targetHealthPrev, revengeTargetReal, attackChance, attack, 0.08f, 0, 0.73f, 3, 1);
                    attack = EssencesAI.chooseNewLearn(attackChance, attack, 0, 3, 1);

                    // Snapshots are taken after learning, so each pass compares health across the
                    // last 250-count window; revengeTargetReal cannot be null inside this block.
                    myHealthPrev = this.func_110143_aJ();
                    targetHealthPrev = this.revengeTargetReal.func_110143_aJ();
                }
            }

            // Checked every update even without a target; the timer only counts down while
            // positive, and teleportTo resets it.
            if(this.tpTimer <= 0) {
                if(this.revengeTargetReal != null) {
                    if(attack == 0) {//Melee
                        Vec3d look = this.revengeTargetReal.func_70676_i(1.0F);
                        // Lands 3 blocks against the target's normalised func_70676_i vector.
                        teleportTo(new Vec3d(this.revengeTargetReal.field_70165_t, this.revengeTargetReal.field_70163_u, this.revengeTargetReal.field_70161_v).func_178787_e(look.func_186678_a(-3D / look.func_72433_c())));
                    }
                    else {//Ranged
                        // Here distance is the learned field: the spot is that many blocks from
                        // the target at its height, rotated through a random angle from 0 to 2π;
                        // teleportTo still caps the jump at 25.
                        teleportTo(new Vec3d(this.revengeTargetReal.field_70165_t, this.revengeTargetReal.field_70163_u, this.revengeTargetReal.field_70161_v).func_178787_e(new Vec3d(distance, 0D, 0D).func_178785_b((float)(this.func_70681_au().nextFloat() * Math.PI * 2.0))));
                    }
                }
                else {
                    // With no target the timer stays at or below 0, so each update has a 1% chance
                    // to hop to ground within 20 blocks on x and z.
                    if(Math.random() < 0.01D) {
                        teleportTo(EssencesMisc.getToGround(this.func_130014_f_(), new Vec3d(field_70165_t + (this.func_70681_au().nextDouble() * 40D) - 20D, field_70163_u, field_70161_v + (this.func_70681_au().nextDouble() * 40D) - 20D)));
                    }
                }

            }
            else {
                tpTimer--;
            }
        }
        if(this.revengeTargetReal != null && !this.revengeTargetReal.field_70128_L) {
            // Runs whatever the flag, turning toward a live target with limits of 30 on each axis.
            this.func_70671_ap().func_75651_a(this.revengeTargetReal, 30.0F, 30.0F);
        }

        super.func_70636_d();
    }

    private void teleportTo(Vec3d to) {
        // Both sounds play before the move: one through the world at the start point, one through
        // func_184185_a.
        this.func_130014_f_().func_184148_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v, SoundEvents.field_187534_aX, this.func_184176_by(), 1f, 1f);
        this.func_184185_a(SoundEvents.field_187534_aX, 1.2F, 1.0F);
        // Movement, particles and the cooldown happen only when the flag is false, and the
        // WorldServer cast below occurs only in this branch.
        if(!this.func_130014_f_().field_72995_K) {
            Vec3d vecFrom = new Vec3d(this.field_70165_t, this.field_70163_u, this.field_70161_v);

            //Limit the teleport distance to 25 blocks
            Vec3d travel = to.func_178788_d(vecFrom);
            // For example, a point 40 blocks away is scaled by 25/40, giving a 25-block jump in
            // the same direction.
            if(travel.func_72433_c() > 25D) {
                to = vecFrom.func_178787_e(travel.func_186678_a(25D / travel.func_72433_c()));
            }

            this.func_70634_a(to.field_72450_a, to.field_72448_b, to.field_72449_c);

            // Measured from the position actually reached after func_70634_a, not from the
            // requested point.
            Vec3d vecTravel = new Vec3d(this.field_70165_t - vecFrom.field_72450_a, this.field_70163_u - vecFrom.field_72448_b, this.field_70161_v - vecFrom.field_72449_c);
            // One particle every 0.25 blocks of the distance actually moved, so a 25-block jump
            // draws 100, sent through the server world to the players watching.
            for(float i = 0; i < vecTravel.func_72433_c(); i += 0.25D) {
                Vec3d particleAt = vecFrom.func_178787_e(vecTravel.func_186678_a(i / vecTravel.func_72433_c()));
                WorldServer world = (WorldServer) this.field_70170_p;
                if(world != null) {
                    world.func_175739_a(EnumParticleTypes.SPELL_WITCH, particleAt.field_72450_a, particleAt.field_72448_b, particleAt.field_72449_c, 1, 0.0D, 0.0D, 0.0D, 0.0D, new int[0]);
                }
            }

            // Cooldown is 51 plus nextInt(91 - 20*dif): dif 0 gives 51..141 and dif 3 gives
            // 51..81.
            tpTimer = 51 + this.func_70681_au().nextInt(91 - this.func_130014_f_().func_175659_aa().func_151525_a() * 20);
        }
    }

    /**
     * Adds ender-type mobs, levitator bullets and this mob's own telekinesis blocks to the
     * superclass friends; the aura, the fireball's noDamageTo and the blocks' doDamageTo all
     * consult this.
     */
    @Override
    protected boolean isFriend(Entity e) {
        return super.isFriend(e) || e instanceof EntityEnderman || e instanceof EntityDragon || e instanceof EntityShulker || e instanceof EntityChargedEnderman || e instanceof EntityLevitatorBullet || e instanceof EntityTelekinesisBlock;
    }

    /**
     * Returns false for DamageSource.field_76379_h without calling super; otherwise returns what
     * super reports.
     */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if(source.equals(DamageSource.field_76379_h)) {//No fall damage
            return false;
        }

        Entity entity = source.func_76346_g();

        //Teleport on hit
        boolean damaged = super.func_70097_a(source, amount);
        // Needs damage actually applied, an attacker equal to the current target, tpTimer below 30
        // and a 10% roll; it lands 1 block from the target at a random angle, and teleportTo
        // restarts the cooldown.
        if(damaged && entity != null && this.revengeTargetReal != null && entity.equals(this.revengeTargetReal) && tpTimer < 30 && Math.random() < 0.1D) {
            teleportTo(new Vec3d(this.revengeTargetReal.field_70165_t, this.revengeTargetReal.field_70163_u, this.revengeTargetReal.field_70161_v).func_178787_e(new Vec3d(1D, 0D, 0D).func_178785_b((float)(this.func_70681_au().nextFloat() * Math.PI * 2.0))));
        }
        return damaged;
    }

    /**
     * Replaces drops and dropChances with ten parallel entries after the superclass handler has
     * run.
     */
    @Override
    public void func_70645_a(DamageSource cause) {
        super.func_70645_a(cause);
        int looting = getLootingLevel(cause);

        this.drops = new ItemStack[10];

        // Counts are a base plus nextInt of a bound that grows with looting: wizard cores are 3..5
        // at looting 0 and 3..11 at looting 3.
        this.drops[0] = new ItemStack(ModItems.wizardCore, 3 + this.func_70681_au().nextInt(3 + looting * 2));
        this.drops[1] = new ItemStack(Items.field_151079_bi, 4 + this.func_70681_au().nextInt(7 + looting * 4));
        this.drops[2] = new ItemStack(Blocks.field_150377_bs, 6 + this.func_70681_au().nextInt(7 + looting * 4));
        this.drops[3] = new ItemStack(Items.field_185161_cS, 3 + this.func_70681_au().nextInt(3 + looting * 3));
        this.drops[4] = new ItemStack(Blocks.field_150343_Z, 1 + this.func_70681_au().nextInt(1 + looting));
        this.drops[5] = new ItemStack(Blocks.field_185767_cT, 3 + this.func_70681_au().nextInt(3 + looting * 3));
        this.drops[6] = new ItemStack(Items.field_151061_bv, 1 + this.func_70681_au().nextInt(1 + looting));
        this.drops[7] = new ItemStack(Items.field_185158_cP);
        // The only looting-independent count here, 2..6.
        this.drops[8] = new ItemStack(ModItems.enderiumShard, 2 + this.func_70681_au().nextInt(5));
        // Count 1, with third argument 1 on a 1-in-10 roll (nextInt(10) == 1) and 0 otherwise.
        this.drops[9] = new ItemStack(Items.field_151153_ao, 1, this.func_70681_au().nextInt(10) == 1 ? 1 : 0);

        // Chances line up with drops by index.
        this.dropChances = new float[10];
        this.dropChances[0] = 1F;
        this.dropChances[1] = 1F;
        this.dropChances[2] = 1F;
        this.dropChances[3] = 1F;
        this.dropChances[4] = 0.7f;
        this.dropChances[5] = 1F;
        this.dropChances[6] = 0.6F;
        // The last three start at 0.4 and gain 0.15 per looting level: looting 3 gives 0.85, and
        // looting 4 reaches 1.0.
        this.dropChances[7] = 0.4F + looting * 0.15F;
        this.dropChances[8] = 0.4F + looting * 0.15F;
        this.dropChances[9] = 0.4F + looting * 0.15F;
    }
}
