/*
 * A melee mob that hurts anything close to it that is not on its side. Its per-tick update first
 * calls func_70066_B. Then, only while field_70173_aa's owning world has field_72995_K false, it
 * emits flame particles, sweeps the area around it with doMeleeAttackTo every 15th tick, and paths
 * toward the point EssencesAI.meleeSmart picks near revengeTargetReal every 5th tick. Landing from
 * a fall runs the same sweep with a radius scaled to the fall. isFriend filters both sweeps,
 * damage whose source answers true to func_76347_k is refused, and death fills the drop tables
 * before the parent call.
 */
package com.rentanex.essencesmod.nether.mob;

import com.rentanex.essencesmod.EssencesAI;
import com.rentanex.essencesmod.EssencesMisc;
import com.rentanex.essencesmod.EssencesMob;
import com.rentanex.essencesmod.EssencesMod;
import com.rentanex.essencesmod.IMeleeSmartMob;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.boss.EntityWither;
import net.minecraft.entity.monster.AbstractSkeleton;
import net.minecraft.entity.monster.EntityBlaze;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.monster.EntityMagmaCube;
import net.minecraft.entity.monster.EntityPigZombie;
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

import org.apache.logging.log4j.Logger;

public class EntityFlamePig extends EssencesMob implements IMeleeSmartMob {
	
	/**
	 * State behind the IMeleeSmartMob accessors at the end of the class; this class only stores
	 * and returns it and passes itself to EssencesAI.meleeSmart.
	 */
	private boolean meleeIncreaseDist = true;
	private float meleeDist = 1.0f;
	private float meleeAng = 0.0f;
	
	static Logger logger = EssencesMod.getLogger();
    	
	public EntityFlamePig(World worldIn) {
		super(worldIn, 1, 28, 1.5f, 0.3f, 20f, "nether");
		this.func_70105_a(0.9F, 0.9F);
	}
	
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(28);//Max HP
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(20);//Atk Dmg
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.25);//Movement Speed
    }
    
    /**
     * Returns the sound this mob makes while it's alive.
     */
    protected SoundEvent func_184639_G()
    {
        return SoundEvents.field_187697_dL;
    }
	
    /**
     * Returns the sound this mob makes when it is hurt.
     */
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
    {
        return SoundEvents.field_187703_dN;
    }

    /**
     * Returns the sound this mob makes on death.
     */
    protected SoundEvent func_184615_bR()
    {
        return SoundEvents.field_187700_dM;
    }
    
    /**
     * Returns the amount of experience that is dropped by defeating this mob
     */
    protected int func_70693_a(EntityPlayer player)
    {
        return 11;
    }
    
    /**
     * The sweep box is the mob's own box grown by distance / 4, so a fall of 8 reaches 2 further
     * out and a fall of 0 still hits anything overlapping the box; falls of 5 or more also replace
     * the block at the mob's own position before the sweep, and the parent call runs last.
     */
    public void func_180430_e(float distance, float damageMultiplier)
    {
    	if (distance >= 5.0f) {
	        this.func_130014_f_().func_175656_a(new BlockPos(this), Blocks.field_150480_ab.func_176223_P());
    	}
    	List<Entity> entityList = this.func_130014_f_().func_72839_b(this, this.func_174813_aQ().func_186662_g(distance / 4));
        for (Entity entity : entityList) {
        	if (!this.isFriend(entity)) {
        		this.doMeleeAttackTo(entity);
        	}
        }
        super.func_180430_e(distance, damageMultiplier);
    }
	
    
    public void func_70636_d()
    {
    	// Sits before the side check, so it runs on every call on both sides.
    	this.func_70066_B();
    	if (!func_130014_f_().field_72995_K) {
			// The cast to WorldServer depends on the enclosing field_72995_K check; the single
			// FLAME particle lands at a Gaussian offset with spread 1.5 on each axis.
			WorldServer world = (WorldServer) this.func_130014_f_();
			if (world != null) {
				world.func_175739_a(EnumParticleTypes.FLAME, 
						this.field_70165_t + this.func_70681_au().nextGaussian() * 1.5, 
						this.field_70163_u + this.func_70681_au().nextGaussian() * 1.5, 
						this.field_70161_v + this.func_70681_au().nextGaussian() * 1.5, 1, 0.0, 0.0, 0.0, 0.0, new int[0]);
			}
			if (func_70681_au().nextFloat() * 160.0f < 0.0f) {
				this.func_184185_a(SoundEvents.field_187643_bs, 1.5f, 1.0f);
			}
			// Every 15th tick the box grown by 2 is swept, friends skipped, and revengeTargetReal
			// is then struck separately if within 4; that second strike does not consult isFriend,
			// and a target also inside the box takes both hits on that tick.
			if (this.field_70173_aa % 15 == 0) {
			  	List<Entity> entityList = this.func_130014_f_().func_72839_b(this, this.func_174813_aQ().func_186662_g(2));
			    for (Entity entity : entityList) {
			    	if (!this.isFriend(entity)) {
			    		this.doMeleeAttackTo(entity);
			    	}
				}
			    if (this.revengeTargetReal != null && this.func_70032_d(this.revengeTargetReal) <= 4) {
			    	this.doMeleeAttackTo(this.revengeTargetReal);
			    }
			}
			// Every 5th tick the chase point is turned into a path by func_75488_a and handed to
			// func_75484_a with 1.3.
			if (this.revengeTargetReal != null && this.field_70173_aa % 5 == 0) {
				Vec3d to = EssencesAI.meleeSmart(this.revengeTargetReal, this, 5.0f, 0.9f, 1.0f, 5.0f, 4.0f);
				this.func_70661_as().func_75484_a(
				this.func_70661_as().func_75488_a(to.field_72450_a, to.field_72448_b, to.field_72449_c), 1.3);
			}
		}
        super.func_70636_d();
    }
    
    /**
     * Calls func_70015_d(3) on the target, then deals 3 plus nextFloat times dif, the value of
     * func_175659_aa().func_151525_a(); at dif 3 the damage falls in [3, 6). Living targets get
     * knockback of 0.1 over EssencesMisc.maxOne of each axis offset, plus 1/30 upward, and a
     * debuff roll that succeeds with chance 0.04 * dif, 0.12 at dif 3, adding effects of 60 and 40
     * ticks.
     */
    private void doMeleeAttackTo(Entity target) {
    	target.func_70015_d(3);
    	EssencesMisc.attack(3.0f + this.func_70681_au().nextFloat() * this.func_130014_f_().func_175659_aa().func_151525_a(), 
    			target, DamageSource.func_76358_a(this));
        if (target instanceof EntityLivingBase) {
        	EssencesMisc.knockback((EntityLivingBase) target, 0.1 / EssencesMisc.maxOne(target.field_70165_t - this.field_70165_t),
        			0.1 / EssencesMisc.maxOne(target.field_70163_u - this.field_70163_u) + 1.0 / 30, 
        			0.1 / EssencesMisc.maxOne(target.field_70161_v - this.field_70161_v));
        	if (this.func_70681_au().nextFloat() < 0.04 * this.func_130014_f_().func_175659_aa().func_151525_a()) {
	        	((EntityLivingBase) target).func_70690_d(new PotionEffect(MobEffects.field_76438_s, 60, 0));
	        	((EntityLivingBase) target).func_70690_d(new PotionEffect(MobEffects.field_76421_d, 40, 0));
        	}
        }
    }
    
    /**
     * Accepts whatever the parent accepts plus pig zombies, any AbstractSkeleton, magma cubes,
     * ghasts, blazes and withers.
     */
    protected boolean isFriend(Entity entity) {
    	return super.isFriend(entity) || entity instanceof EntityPigZombie || entity instanceof AbstractSkeleton || 
    			entity instanceof EntityMagmaCube || entity instanceof EntityGhast || entity instanceof EntityBlaze || entity instanceof EntityWither;
    }
    
    public void func_70645_a(DamageSource source)
    {
    	// The four stacks and four chances are index-aligned and rebuilt on each death before the
    	// parent call. At looting 0 the counts are 1 to 3, 3 to 6, 0 to 2 and 1, the last kept
    	// with chance 0.2; each looting level widens every random range by 1, the second by 3, and
    	// adds 0.05 to the last chance.
    	int looting = this.getLootingLevel(source);
       	this.drops = new ItemStack[] {new ItemStack(Items.field_151157_am, 1 + this.func_70681_au().nextInt(3 + looting)),
    	new ItemStack(Items.field_151074_bl, 3 + this.func_70681_au().nextInt(4 + looting * 3)),
    	new ItemStack(Blocks.field_150424_aL, this.func_70681_au().nextInt(3 + looting)),
    	new ItemStack(Items.field_151075_bm)};
    	this.dropChances = new float[] {1.0f, 0.8f, 1.0f, 0.20f + 0.05f * looting};
       	super.func_70645_a(source);
    }
    
    public boolean func_70097_a(DamageSource source, float amount)
    {
        // Returns false without reaching the parent, so such damage is never passed on.
        if (source.func_76347_k())
        {
            return false;
        }
        return super.func_70097_a(source, amount);
    }

	/**
	 * Plain accessors over the three melee fields, with no range checks.
	 */
	@Override
	public float getMeleeDist() {
		return this.meleeDist;
	}
	@Override
	public void setMeleeDist(float meleeDist) {
		this.meleeDist = meleeDist;
	}
	public float getMeleeAng() {
		return this.meleeAng;
	}
	public void setMeleeAng(float meleeAng) {
		this.meleeAng = meleeAng;
	}
	public boolean getIncrease() {
		return this.meleeIncreaseDist;
	}
	public void setIncrease(boolean increase) {
		this.meleeIncreaseDist = increase;
	}
}
