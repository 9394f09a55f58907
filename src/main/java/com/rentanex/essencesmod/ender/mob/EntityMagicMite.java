/*
 * A small arthropod mob that damages everything around it and fights its revenge target by
 * learning between two tactics. Each onLivingUpdate on the server emits portal particles and,
 * every 16 ticks, hits and knocks back non-friends within 3 blocks. It also shoots ender fireballs
 * when the target is farther than 5 blocks and repaths every 5 ticks, either with
 * EssencesAI.meleeSmart or by circling at a learned distance. Every 160 ticks,
 * EssencesAI.learnBasic reweights the distanceChance and attackChance maps using the health
 * snapshots in myHealthPrev and targetHealthPrev. chooseNewLearn then picks the next distance and
 * tactic. isFriend decides who is spared by both the aura and the fireballs.
 */
package com.rentanex.essencesmod.ender.mob;

import com.rentanex.essencesmod.EssencesAI;
import com.rentanex.essencesmod.EssencesMisc;
import com.rentanex.essencesmod.EssencesMob;
import com.rentanex.essencesmod.IMeleeSmartMob;
import com.rentanex.essencesmod.electric.mob.EntityChargedEnderman;

import java.util.HashMap;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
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
import net.minecraft.util.datafix.DataFixer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class EntityMagicMite extends EssencesMob implements IMeleeSmartMob{

    private int fireballTimer = 0;
    /**
     * Fixed at spawn from difficulty: 0.045 + 0.015 × id, so 0.09 at id 3. It scales the unit aim
     * vector into fireball acceleration.
     */
    private float fireballSpeed;

    /**
     * State that EssencesAI.meleeSmart can read and write through the IMeleeSmartMob accessors. It
     * starts at distance 1, angle 0, increasing.
     */
    private boolean meleeIncreaseDist = true;
    private float meleeDist = 1;
    private float meleeAng = 0;

    /**
     * Circling radius used when attack is 1. It is relearned within 6 to 15 in steps of 2.
     */
    private int distance = 10;
    /**
     * Current tactic: 0 means meleeSmart approach, and 1 means circling at distance.
     */
    private int attack = 0;
    /**
     * Learned weights keyed by option value. Distances 6, 8, 10, 12 and 14 each start at 0.2, and
     * the two tactics at 0.5 each.
     */
    private HashMap <Integer, Float> distanceChance = new HashMap<>();
    private HashMap <Integer, Float> attackChance = new HashMap<>();

    public EntityMagicMite(World worldIn) {
        super(worldIn, 1, 36, 1.8f, 0.7f, 16, "ender");
        func_70105_a(0.4F, 0.3F);
        fireballSpeed = 0.045f + worldIn.func_175659_aa().func_151525_a() * 0.015f;
        // Keys 6, 8, 10, 12, 14: five keys that together total 1.0.
        for(int i = 6; i < 15; i += 2) {
            distanceChance.put(i, 0.2f);
        }
        attackChance.put(0, .5f);
        attackChance.put(1, .5f);
    }

    @Override
    public float func_70047_e() {
        return 0.1F;
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(36);
        func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(16);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.25);
    }

    @Override
    protected boolean func_70041_e_() {
        return false;
    }

    @Override
    protected SoundEvent func_184639_G() {
        return SoundEvents.field_187535_aY;
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn) {
        return SoundEvents.field_187590_ba;
    }

    @Override
    protected SoundEvent func_184615_bR() {
        return SoundEvents.field_187536_aZ;
    }

    @Override
    protected void func_180429_a(BlockPos pos, Block blockIn) {
        func_184185_a(SoundEvents.field_187592_bb, 0.15F, 1.0F);
    }

    public static void registerFixesMagicMite(DataFixer fixer) {
        EntityLiving.func_189752_a(fixer, EntityMagicMite.class);
    }

    @Override
    protected int func_70693_a(EntityPlayer player) {
        return 15;
    }

    @Override
    public EnumCreatureAttribute func_70668_bt() {
        return EnumCreatureAttribute.ARTHROPOD;
    }

    @Override
    public void func_70636_d() {
        // The WorldServer cast and everything in this block run only on the server side.
        if(!func_130014_f_().field_72995_K){
            WorldServer world = (WorldServer) func_130014_f_();
            if(world != null){
                for(int i = 0; i < 3; i++) {
                    world.func_175739_a(EnumParticleTypes.PORTAL, field_70165_t + func_70681_au().nextFloat() * 4f - 2, field_70163_u + func_70681_au().nextFloat() * 2f, field_70161_v + func_70681_au().nextFloat() * 4f - 2, 0, 0, -0.1, 0, 1.0D);
                }
            }

            // The aura fires once per 16 ticks and spares friends, so other arthropods and ender
            // mobs are untouched.
            if(field_70173_aa % 16 == 0){
                List<Entity> entityList = func_130014_f_().func_72839_b(this, func_174813_aQ().func_186662_g(3D));
                for(Entity entity : entityList) {
                    if (isFriend(entity)) continue;

                    // Damage is 3.5 plus a random fraction of 1.5 × the difficulty id, so between
                    // 3.5 and 8 at id 3.
                    EssencesMisc.attack(3.5f + func_70681_au().nextFloat() * func_130014_f_().func_175659_aa().func_151525_a() * 1.5f, entity, DamageSource.func_76358_a(this));
                    if(entity instanceof EntityLivingBase) {
                        // Knockback on each axis is 0.1 divided through EssencesMisc.maxOne of
                        // that axis offset. The vertical term gets an extra 1/30 lift.
                        EssencesMisc.knockback((EntityLivingBase)entity, 0.1 / EssencesMisc.maxOne(entity.field_70165_t - field_70165_t), 0.1 / EssencesMisc.maxOne(entity.field_70163_u - field_70163_u) + 0.03333333333333333, 0.1 / EssencesMisc.maxOne(entity.field_70161_v - field_70161_v));
                        // Chance per pulse is 0.03 × the difficulty id, which is 9% at id 3. On
                        // success the victim gets 120 ticks of nausea and 60 of blindness.
                        if(func_70681_au().nextFloat() < 0.03 * func_130014_f_().func_175659_aa().func_151525_a()){
                            ((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76431_k, 120, 0));
                            ((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76440_q, 60, 0));
                        }
                    }
                }
            }
            if(this.revengeTargetReal != null) {
                // Fireballs are used only beyond 5 blocks, and the cooldown only ticks down while
                // the target stays that far away.
                if (func_70032_d(revengeTargetReal) > 5) {
                    if (fireballTimer <= 0) {
                        launchFireballTo(revengeTargetReal.field_70165_t, revengeTargetReal.field_70163_u + revengeTargetReal.field_70131_O / 3f, revengeTargetReal.field_70161_v);
                        // Cooldown between shots is 20 to 30 ticks.
                        fireballTimer = 20 + func_70681_au().nextInt(11);
                    } else {
                        fireballTimer--;
                    }
                }
                // Paths are recomputed every 5 ticks. Melee approach runs at speed 1.2 and
                // circling at the slower 0.8.
                if(field_70173_aa % 5 == 0) {
                    if (attack == 0) {
                        Vec3d to = EssencesAI.meleeSmart(revengeTargetReal, this, 5, 0.87F, 0.5F, 4, 4);
                        func_70661_as().func_75484_a(func_70661_as().func_75488_a(to.field_72450_a, to.field_72448_b, to.field_72449_c), 1.2D);
                    } else {
                        Vec3d to = EssencesAI.circleTarget(this, revengeTargetReal, distance, 1);
                        func_70661_as().func_75484_a(func_70661_as().func_75488_a(to.field_72450_a, to.field_72448_b, to.field_72449_c), 0.8D);
                    }
                }
            }
        }

        if(this.revengeTargetReal != null && !this.revengeTargetReal.field_70128_L) {
            func_70671_ap().func_75651_a(this.revengeTargetReal, 30.0F, 30.0F);

            // Learning runs every 160 ticks. This block sits outside the server check.
            if (field_70173_aa % 160 == 0) {
                //Ender mite learn attack and distance
                if(attack == 1) {
                    // The distance weights are only updated while circling, since distance is
                    // unused in melee mode.
                    EssencesAI.learnBasic(myHealthPrev, this, targetHealthPrev, revengeTargetReal, distanceChance, distance, 0.05f, 6, 0.75f, 15, 2);
                    distance = EssencesAI.chooseNewLearn(distanceChance, distance, 6, 15, 2);
                }
                // Options 0 to 2 in steps of 1 cover the two tactics, 0 and 1.
                EssencesAI.learnBasic(myHealthPrev, this, targetHealthPrev, revengeTargetReal, attackChance, attack, 0.2f, 0, 0.8f, 2, 1);
                attack = EssencesAI.chooseNewLearn(attackChance, attack, 0, 2, 1);
                // Snapshots are taken after learning, so the next round compares health changes
                // over the following 160 ticks.
                myHealthPrev = func_110143_aJ();
                targetHealthPrev = revengeTargetReal.func_110143_aJ();
            }
        }

        // Called last, after this mob's own logic for the tick.
        super.func_70636_d();
    }

    /**
     * Builds a fireball aimed at the given point and adds it to the world.
     */
    private void launchFireballTo(double x, double y, double z) {
        int dif = func_130014_f_().func_175659_aa().func_151525_a();
        double dist = func_70011_f(x, y, z);
        // Aim comes from one block above the mite's feet, with Gaussian spread per axis of
        // distance/15. A target 15 blocks away gets about one block of scatter.
        Vec3d toTarget = new Vec3d(x - field_70165_t + func_70681_au().nextGaussian() * dist / 15.0D, y - (field_70163_u + 1) + func_70681_au().nextGaussian() * dist / 15.0D, z - field_70161_v + func_70681_au().nextGaussian() * dist / 15.0D);
        // Normalized to a unit vector so that fireballSpeed alone sets the acceleration magnitude.
        toTarget = toTarget.func_186678_a(1 / toTarget.func_72433_c());
        EntityEnderFireball fireball = new EntityEnderFireball(func_130014_f_(), this, 0, 0, 0);
        fireball.func_70107_b(field_70165_t, field_70163_u + 1, field_70161_v);
        // Damage 11 + 5 × the difficulty id, which is 26 at id 3.
        fireball.damage = 11 + dif * 5;
        fireball.damageCooldown = 12;
        fireball.radius = 3;
        fireball.duration = 200;
        fireball.shooter = this;
        // Fireballs spare the same entities the aura spares.
        fireball.noDamageTo = (entity) -> isFriend(entity);
        fireball.field_70232_b = fireballSpeed * toTarget.field_72450_a;
        fireball.field_70233_c = fireballSpeed * toTarget.field_72448_b;
        fireball.field_70230_d = fireballSpeed * toTarget.field_72449_c;
        func_130014_f_().func_72838_d(fireball);
    }

    @Override
    protected boolean isFriend(Entity entity) {
        // Friends are the base class's friends, ender mobs of several kinds, and any living
        // arthropod, which includes other mites.
        return super.isFriend(entity) || entity instanceof EntityEnderman || entity instanceof EntityShulker || entity instanceof EntityDragon || entity instanceof EntityChargedEnderman || entity instanceof EntityLivingBase && ((EntityLivingBase) entity).func_70668_bt().equals(EnumCreatureAttribute.ARTHROPOD);
    }

    @Override
    public void func_70645_a(DamageSource source) {
        int looting = getLootingLevel(source);
        // Drops are set before the base death handling runs. The first stack holds 1 to 1 +
        // looting items, and the second 0 to 2 + looting.
        this.drops = new ItemStack[] {new ItemStack(Items.field_151079_bi, 1+func_70681_au().nextInt(1+looting)), new ItemStack(Blocks.field_150377_bs, func_70681_au().nextInt(3+looting)), new ItemStack(Items.field_185161_cS)};
        // Chances match the drop array by index: the first two always drop, and the third at 0.3 +
        // 0.1 × looting.
        this.dropChances = new float[] {1,1, 0.3f + 0.1f * looting};
        super.func_70645_a(source);
    }

    @Override
    public float getMeleeDist() {
        return meleeDist;
    }

    @Override
    public void setMeleeDist(float meleeDist) {
        this.meleeDist = meleeDist;
    }

    @Override
    public float getMeleeAng() {
        return meleeAng;
    }

    @Override
    public void setMeleeAng(float meleeAng) {
        this.meleeAng = meleeAng;
    }

    @Override
    public boolean getIncrease() {
        return meleeIncreaseDist;
    }

    @Override
    public void setIncrease(boolean increase) {
        meleeIncreaseDist = increase;
    }
}
