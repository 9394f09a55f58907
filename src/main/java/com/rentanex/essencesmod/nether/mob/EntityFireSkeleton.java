/*
 * Defines a fire-immune undead mob whose combat runs on the server and only while it has a revenge
 * target. It swings the nether sword at nearby non-friends, throws fireballs once the target is
 * five or more blocks away, and repaths every ten ticks to circle the target. Two weighted tables,
 * one of movement modes and one of circling distances, are updated every 180 ticks from how both
 * sides' health changed, and the chosen entries drive the movement branch. Water hurts it and fire
 * damage is ignored. Death sets weighted drops, plus a skull kept for charged-creeper kills.
 */
package com.rentanex.essencesmod.nether.mob;

import com.google.common.base.Predicate;
import com.rentanex.essencesmod.EssencesAI;
import com.rentanex.essencesmod.EssencesMob;
import com.rentanex.essencesmod.EssencesSword;
import com.rentanex.essencesmod.ModItems;
import com.rentanex.essencesmod.electric.mob.EntityChargedCreeper;
import com.rentanex.essencesmod.nether.EssencesFireball;

import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.IRangedAttackMob;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityMagmaCube;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;

public class EntityFireSkeleton extends EssencesMob implements IRangedAttackMob
{
    /**
     * These counters are decremented or advanced in onLivingUpdate. distance is the current
     * circling radius, used only while attack is 1.
     */
    private int meleeTimer = 0, fireballTimer = 0, moveTimer = 1, moveDirection = 1, distance = 8;
    private int attack = 0; //0 = circle close to the target, 1 = circle at the learned distance
    /**
     * Weights for circling radii 6, 8, 10, 12 and 14, each starting at 0.2. EssencesAI adjusts and
     * samples them.
     */
    private HashMap<Integer, Float> distanceChance = new HashMap<>();
    /**
     * Weights for the two movement modes described beside attack, starting even.
     */
    private HashMap<Integer, Float> attackChance = new HashMap<>();
    
    private boolean doDropSkull = false;
    
    /**
     * The defaults match normal difficulty and are replaced in onInitialSpawn. Both values are
     * passed to swingReal.
     */
    private float swordDamage = 10f, swordKnockback = 0.22f;
    
    public EntityFireSkeleton(World worldIn)
    {
        super(worldIn, 1, 36, 1.8f, 0.6f, 24.0f, "nether");
        // Hitbox is 0.7 wide and 2.4 tall.
        this.func_70105_a(0.7F, 2.4F);
        
        for(int i = 6; i < 15; i+=2) distanceChance.put(i, 0.2f);
        attackChance.put(0, 0.5f);
        attackChance.put(1, 0.5f);
    }
    
    @Override
    protected void func_110147_ax()
    {
        // Parent attributes are registered first, then three are overridden with 36, 24 and 0.3.
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(36.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(24.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
    }
    
    @Override
    protected SoundEvent func_184639_G()
    {
        return SoundEvents.field_187854_fc;
    }
    
    @Override
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
    {
        return SoundEvents.field_187864_fh;
    }
    
    @Override
    protected SoundEvent func_184615_bR()
    {
        return SoundEvents.field_187856_fd;
    }
    
    @Override
    protected void func_180429_a(BlockPos pos, Block blockIn)
    {
        this.func_184185_a(SoundEvents.field_187868_fj, 0.15F, 1.0F);
    }
    
    @Override
    protected int func_70693_a(EntityPlayer player) {return 15;}
    
    public EnumCreatureAttribute func_70668_bt(){return EnumCreatureAttribute.UNDEAD;}
    
    /**
     * Vec3d.field_186680_a doubles as an "unset" marker. It is compared by reference below, so
     * only that stored constant counts, not any zero vector.
     */
    private Vec3d meleeTo = Vec3d.field_186680_a;
    
    /**
     * Target filter handed to swingReal. It is separate from isFriend, which only decides whether
     * a swing starts.
     */
    private static final Predicate<Entity> NOT_FRIEND = new Predicate<Entity>()
    {
        public boolean apply(@Nullable Entity entity)
        {
            if(entity instanceof EssencesMob) return !((EssencesMob)entity).essence.equals("nether");
            // && binds tighter than ||. This returns true for players, or for entities that are
            // not EntityAnimal and either have max health of at least 33.75 or pass the tamed,
            // non-undead check.
            return entity instanceof EntityPlayer || !(entity instanceof EntityAnimal) && ((entity instanceof EntityLivingBase && ((EntityLivingBase)entity).func_110138_aP() >= 33.75) || (entity instanceof EntityTameable && ((EntityTameable)entity).func_70909_n() && !((EntityLivingBase)entity).func_70668_bt().equals(EnumCreatureAttribute.UNDEAD)));
        }
    };
    
    @Override
    public void func_70636_d()
    {
        // Combat logic runs on the server only.
        if(!this.func_130014_f_().field_72995_K)
        {
            if(this.revengeTargetReal != null)
            {
                // Before any point was captured below, the first swing aims at the target itself.
                if(meleeTo == Vec3d.field_186680_a) meleeTo = new Vec3d(this.revengeTargetReal.field_70165_t, this.revengeTargetReal.field_70163_u, this.revengeTargetReal.field_70161_v);
                if(meleeTimer <= 0)
                {
                    // Looks at everything within the bounding box grown by four blocks. A swing
                    // starts if any of them is not a friend or is the target itself.
                    List<Entity> entityList = this.func_130014_f_().func_72839_b(this, this.func_174813_aQ().func_186662_g(4.0D));
                    boolean doSwing = false;
                    for(Entity entity: entityList)
                    {
                        if(!isFriend(entity) || entity.equals(this.revengeTargetReal))
                        {
                            doSwing = true;
                            // Qualifying entities within four blocks also get a level-0 effect
                            // lasting 180 / (distance + 1) ticks, e.g. 60 ticks at distance 2 and
                            // 180 when touching.
                            if(this.func_70032_d(entity) <= 4.0f && entity instanceof EntityLivingBase) ((EntityLivingBase)entity).func_70690_d(new PotionEffect(MobEffects.field_82731_v, (int)(180/(this.func_70032_d(entity)+1)), 0));
                        }
                    }
                    if(doSwing)
                    {
                        this.func_184609_a(EnumHand.MAIN_HAND);
                        ((EssencesSword)ModItems.netherSword).swingReal(this, this.func_184582_a(EntityEquipmentSlot.MAINHAND), swordDamage, swordKnockback, meleeTo.func_178786_a(this.field_70165_t, this.field_70163_u, this.field_70161_v), NOT_FRIEND);
                        this.func_184185_a(SoundEvents.field_187730_dW, 0.8F, 0.9F);
                        
                        // The next swing comes 16 to 25 ticks later. If nothing qualified, the
                        // timer stays at or below zero and the scan repeats next tick.
                        meleeTimer = this.func_70681_au().nextInt(10) + 16;
                    }
                }
                else meleeTimer--;
                // Captures the target's position when seven ticks remain, so the next swing aims
                // where the target stood shortly before it.
                if(meleeTimer == 7) meleeTo = new Vec3d(this.revengeTargetReal.field_70165_t, this.revengeTargetReal.field_70163_u, this.revengeTargetReal.field_70161_v);
                
                // Ranged attacks happen only at five blocks or more, and the fireball timer pauses
                // while the target is closer.
                if(this.func_70032_d(this.revengeTargetReal) >= 5.0F)
                {
                    if(fireballTimer <= 0)
                    {
                        this.func_82196_d(this.revengeTargetReal, 0.0F);
                        // Waits 20 to 34 ticks between fireballs.
                        fireballTimer = this.func_70681_au().nextInt(15) + 20;
                    }
                    else fireballTimer--;
                }
                moveTimer++;
                // Paths are recomputed only on ticks divisible by ten.
                if(this.field_70173_aa % 10 == 0)
                {
                    if(attack == 0)
                    {
                        // Mode 0 circles close using the fixed arguments 2 and 1.4, at speed 0.6.
                        Vec3d to = EssencesAI.circleTarget(this, this.revengeTargetReal, 2f, 1.4f);
                        this.func_70661_as().func_75484_a(this.func_70661_as().func_75488_a(to.field_72450_a, to.field_72448_b, to.field_72449_c), 0.6f);
                    }
                    else
                    {
                        // moveTimer grows every tick but is only checked here. After a reset, the
                        // next checks see 10, 20 and 30, so the direction flips about every 30
                        // ticks.
                        if(moveTimer >= 25)
                        {
                            moveTimer = 0;
                            if(this.moveDirection == -1) this.moveDirection = 1;
                            else this.moveDirection = -1;
                        }
                        // Mode 1 circles at the learned distance, and the sign of the last
                        // argument follows moveDirection.
                        Vec3d to = EssencesAI.circleTarget(this, this.revengeTargetReal, this.distance, 2.2f * moveDirection);
                        this.func_70661_as().func_75484_a(this.func_70661_as().func_75488_a(to.field_72450_a, to.field_72448_b, to.field_72449_c), 1.0f);
                    }
                }
            }
            // Takes 0.4 damage per tick while wet.
            if(this.func_70026_G()) this.func_70097_a(DamageSource.field_76369_e, 0.4f);
        }
        // Extinguished every tick on both sides.
        this.func_70066_B();
        if(this.revengeTargetReal != null && !this.revengeTargetReal.field_70128_L)
        {
            this.func_70671_ap().func_75651_a(this.revengeTargetReal, 30.0F, 30.0F);
            // Every 180 ticks, the current choices are scored against the health snapshots from
            // the previous round, and then a new entry is picked.
            if(this.field_70173_aa % 180 == 0)
            {
                // The distance table is trained only while mode 1 is in use, since only that mode
                // reads distance. Its keys run from 6 to under 15 in steps of 2.
                if(this.attack == 1)
                {
                    EssencesAI.learnBasic(this.myHealthPrev, this, this.targetHealthPrev, this.revengeTargetReal, this.distanceChance, this.distance, 0.05f, 6, 0.75f, 15, 2);
                    this.distance = EssencesAI.chooseNewLearn(this.distanceChance, this.distance, 6, 15, 2);
                }
                // The mode table is trained every round, over keys from 0 to under 2 in steps of
                // 1.
                EssencesAI.learnBasic(this.myHealthPrev, this, this.targetHealthPrev, this.revengeTargetReal, this.attackChance, this.attack, 0.2f, 0, 0.8f, 2, 1);
                this.attack = EssencesAI.chooseNewLearn(this.attackChance, this.attack, 0, 2, 1);
                // Snapshots are taken after learning, so the next round compares the following 180
                // ticks.
                this.myHealthPrev = this.func_110143_aJ();
                this.targetHealthPrev = this.revengeTargetReal.func_110143_aJ();
            }
        }
        // The parent update runs last, after this tick's targeting and movement choices.
        super.func_70636_d();
    }
    
    @Override
    @Nullable
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata)
    {
        // Sets an inherited flag with probability 0.6 times the difficulty instance's clamped
        // factor.
        this.func_98053_h(this.field_70146_Z.nextFloat() < 0.6F * difficulty.func_180170_c());
        // Every spawn holds the nether sword in the main hand, where the swingReal call in
        // onLivingUpdate reads it.
        this.func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(ModItems.netherSword));
        EnumDifficulty dif = this.func_130014_f_().func_175659_aa();
        // Hard gives 12 damage and 0.28 knockback, normal gives 10 and 0.22, and anything else
        // gives 8.4 and 0.17.
        swordDamage = dif.equals(EnumDifficulty.HARD)? 12.0f : dif.equals(EnumDifficulty.NORMAL)? 10.0f : 8.4f;
        swordKnockback = dif.equals(EnumDifficulty.HARD)? 0.28f : dif.equals(EnumDifficulty.NORMAL)? 0.22f : 0.17f;
        return super.func_180482_a(difficulty, livingdata);
    }
    
    /**
     * distanceFactor is ignored; strength scales with the world difficulty id instead.
     */
    public void func_82196_d(EntityLivingBase target, float distanceFactor)
    {
        int dif = this.func_130014_f_().func_175659_aa().func_151525_a();
        double dist = this.func_70032_d(target);
        // Each axis gets Gaussian noise with standard deviation dist / 15, e.g. one block at 15
        // blocks away, so aim worsens with range.
        Vec3d toTarget = new Vec3d(target.field_70165_t - this.field_70165_t + this.func_70681_au().nextGaussian()*dist/15, target.field_70163_u - this.field_70163_u + this.func_70681_au().nextGaussian()*dist/15, target.field_70161_v - this.field_70161_v + this.func_70681_au().nextGaussian()*dist/15);
        // Scaled to unit length, so only direction remains.
        toTarget = toTarget.func_186678_a(1/toTarget.func_72433_c());
        EssencesFireball fireball = new EssencesFireball(this.func_130014_f_(), this, 0, 0, 0);
        // Spawns two blocks out along the aim, at half eye height.
        fireball.func_70107_b(this.field_70165_t + toTarget.field_72450_a*2, this.field_70163_u + this.func_70047_e()/2 + toTarget.field_72448_b*2, this.field_70161_v + toTarget.field_72449_c*2);
        // With difficulty id 3 this gives 21 damage and a 0.3 acceleration factor. With id 1 it
        // gives 13 damage and 0.2.
        fireball.damage = 9 + dif*4;
        fireball.explosionPower = 1;
        fireball.shooter = this;
        // The acceleration fields are set directly after constructing the fireball with zero,
        // replacing the values the constructor derived.
        fireball.field_70232_b = (0.15+dif*0.05) * toTarget.field_72450_a;
        fireball.field_70233_c = (0.15+dif*0.05) * toTarget.field_72448_b;
        fireball.field_70230_d = (0.15+dif*0.05) * toTarget.field_72449_c;
        
        this.func_130014_f_().func_72838_d(fireball);
    }
    @Override
    public void func_184724_a(boolean swingingArms) {}
    
    @Override
    protected boolean isFriend(Entity entity)
    {
        // Adds all undead and magma cubes to the parent's friends, so they never start a swing by
        // themselves.
        return super.isFriend(entity) || (entity instanceof EntityLivingBase && ((EntityLivingBase)entity).func_70668_bt().equals(EnumCreatureAttribute.UNDEAD)) || entity instanceof EntityMagmaCube;
    }
    
    @Override
    public boolean func_70097_a(DamageSource source, float amount)
    {
        // Fire damage is rejected before the parent sees it.
        if (source.func_76347_k()) return false;
        return super.func_70097_a(source, amount);
    }
    
    @Override
    public void func_70645_a(DamageSource cause)
    {
        super.func_70645_a(cause);
        int looting = getLootingLevel(cause);
        // Parallel arrays: each stack pairs with the chance at the same index. Counts rise with
        // looting; with looting 2, the third stack holds 1 to 5 and the second drops 18% of the
        // time.
        this.drops = new ItemStack[] {new ItemStack(ModItems.fireBone), new ItemStack(Items.field_151144_bL, 1, 1), new ItemStack(Items.field_151044_h, 1 + this.func_70681_au().nextInt(3 + looting)), new ItemStack(Items.field_151145_ak, this.func_70681_au().nextInt(2 + looting)), new ItemStack(Items.field_151059_bz, 1 + this.func_70681_au().nextInt(1 + looting)), new ItemStack(Items.field_151043_k, 1 + this.func_70681_au().nextInt(2 + looting))};
        this.dropChances = new float[] {1.0f, 0.10f + looting*0.04f, 1.0f, 0.6f, 0.3f, 1.0f};
        this.dropInvul.add(0);
    	// A kill credited to a charged creeper that can still cause skull drops uses up one of its
    	// skull drops and defers this mob's skull to the end of the death animation.
    	if (cause.func_76346_g() instanceof EntityChargedCreeper)
        {
            EntityChargedCreeper entitycreeper = (EntityChargedCreeper)cause.func_76346_g();
            if (entitycreeper.ableToCauseSkullDrop())
            {
                entitycreeper.incrementDroppedSkulls();
                this.doDropSkull = true;
            }
        }
    }
    
    @Override
    public void func_70609_aI()
    {
        super.func_70609_aI();
        // Fires once, on the tick the death timer reaches deathAnimTime.
        if(this.field_70725_aQ == this.deathAnimTime && this.doDropSkull)
        {
            this.func_70099_a(this.getSkullDrop(), 0.0F);
        }
    }
    
    protected ItemStack getSkullDrop()
    {
        return new ItemStack(Items.field_151144_bL, 1, 1);
    }
}
