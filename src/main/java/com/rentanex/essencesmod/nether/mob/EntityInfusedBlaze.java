/*
 * A flying mob that fights revengeTargetReal at two ranges while tuning its own tactics. Each tick
 * it scales down its motion and emits smoke. On the side where field_72995_K is false it then runs
 * three countdowns against the target: a block placed at the target's position, a delayed area
 * blast within 4, and fireballs between 4 and 40. It also steers either straight at the target or
 * around it. Every 200 ticks it feeds the health of both sides into EssencesAI.learnBasic and
 * redraws its orbit radius, height offset and attack mode from the chance maps. Death restores the
 * placed block and fires four fireballs during the death animation.
 */
package com.rentanex.essencesmod.nether.mob;

import com.rentanex.essencesmod.EssencesAI;
import com.rentanex.essencesmod.EssencesMisc;
import com.rentanex.essencesmod.EssencesMob;
import com.rentanex.essencesmod.EssencesMod;
import com.rentanex.essencesmod.ModItems;
import com.rentanex.essencesmod.nether.EssencesFireball;

import java.util.HashMap;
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
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.logging.log4j.Logger;

public class EntityInfusedBlaze extends EssencesMob {

    /**
     * Countdowns that fall by one per server tick only while their branch applies; lavaTimer
     * starts at 40, so the first placement comes on the 41st tick with a target.
     */
    private int meleeTimer = 0;
    private int fireballTimer = 0;
    private int lavaTimer = 40;
    /**
     * Current orbit height offset, orbit radius and attack mode; the starting values 3, 9 and 0
     * are all keys the constructor puts in the chance maps.
     */
    private int distanceY = 3;
    private int distance = 9;//destination
    private int attack = 0;//0 chase, 1 circle
    /**
     * Last placed position, kept so the block can be restored at lavaTimer 50 or on death; it is
     * not cleared after a restore.
     */
    private BlockPos lavaAt;
    /**
     * Chance per option value, updated by EssencesAI.learnBasic and sampled by chooseNewLearn
     * every 200 ticks.
     */
    private HashMap<Integer, Float> distanceChance = new HashMap<Integer, Float>();
    private HashMap<Integer, Float> distanceYChance = new HashMap<Integer, Float>();
    private HashMap<Integer, Float> attackChance = new HashMap<Integer, Float>();
    
    static Logger logger = EssencesMod.getLogger();
    

    public EntityInfusedBlaze(World worldIn)
    {
    	super(worldIn, 2, 55, 2.1f, 0.9f, 48f, "nether");
        this.func_70105_a(1.8F, 0.6F);
        // Fills options 5, 7, 9, 11, 13, 15 at 1/6 each, then -1, 1, 3, 5 at 1/4 each, then 0 and
        // 1 at 1/2; these match the bounds and steps later passed to chooseNewLearn (5 to 16 by 2,
        // -1 to 6 by 2, 0 to 2 by 1).
        for (int i = 5; i < 16; i += 2)
        	this.distanceChance.put(i, 1f/6f);
        for (int i = -1; i < 6; i += 2)
        	this.distanceYChance.put(i, 1f/4f);
        this.attackChance.put(0, 0.5f);
        this.attackChance.put(1, 0.5f);
        this.deathAnimTime = 40;
    }
    
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(55);//Max HP
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(48);//Atk Dmg
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3);//Movement Speed
    }

    /**
     * Returns the sound this mob makes while it's alive.
     */
    protected SoundEvent func_184639_G()
    {
        return SoundEvents.field_187594_A;
    }
    
    /**
     * Returns the sound this mob makes when it is hurt.
     */
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
    {
        return SoundEvents.field_187603_D;
    }

    /**
     * Returns the sound this mob makes on death.
     */
    protected SoundEvent func_184615_bR()
    {
        return SoundEvents.field_187600_C;
    }
    
    /**
     * Returns how bright this entity is.
     */
    @SideOnly(Side.CLIENT)
    public int func_70070_b()
    {
        return 15728880;
    }
    
    public float func_70013_c()
    {
        return 1.0F;
    }
    
    /**
     * Returns the amount of experience that is dropped by defeating this mob
     */
    protected int func_70693_a(EntityPlayer player)
    {
        return 29;
    }
    
    public void func_70636_d()
    {
    	// Runs on both sides and multiplies field_70159_w, field_70181_x and field_70179_y by 0.9
    	// each call, so a value of 1.0 falls to 0.9, then 0.81, unless something else resets it.
    	this.func_70016_h(this.field_70159_w * 0.9, this.field_70181_x * 0.9, this.field_70179_y * 0.9);
        World world = this.field_70170_p;
        if (world != null) {
	        // One SMOKE_LARGE particle per tick, within half of field_70130_N of the centre on x
	        // and z and up to field_70131_O above field_70163_u.
	        world.func_175688_a(EnumParticleTypes.SMOKE_LARGE, 
	        		this.field_70165_t + (this.field_70146_Z.nextDouble() - 0.5D) * this.field_70130_N, 
	        		this.field_70163_u + this.field_70146_Z.nextDouble() * this.field_70131_O, 
	        		this.field_70161_v + (this.field_70146_Z.nextDouble() - 0.5D) * this.field_70130_N, 0.0D, 0.0D, 0.0D, new int[0]);
        }
        if(!this.func_130014_f_().field_72995_K) {
	    	// Forced to 2 on every server tick, with or without a target.
	    	this.wanderType = 2;
	        if (this.revengeTargetReal != null) {
	    		// At 0 the block at the target's position is swapped only if it equals
	    		// Blocks.field_150350_a, and the timer restarts at 80 to 120; at 50 the recorded
	    		// block is swapped back if still Blocks.field_150353_l. A restart at 100 reverts
	    		// it 50 ticks later, a restart at 80 after 30.
	    		if (this.lavaTimer <= 0) {
	    			if (func_130014_f_().func_180495_p(new BlockPos(this.revengeTargetReal)).func_177230_c().equals(Blocks.field_150350_a)) {
	    				func_130014_f_().func_175656_a(new BlockPos(this.revengeTargetReal), Blocks.field_150353_l.func_176223_P());
	    				this.lavaAt = new BlockPos(this.revengeTargetReal);
	    			}
	    			this.lavaTimer = 80 + this.func_70681_au().nextInt(41);
	    		}
	    		else {
	    			this.lavaTimer -= 1;
	    		}
	    		if (this.lavaTimer == 50 && this.lavaAt != null && 
	    				func_130014_f_().func_180495_p(this.lavaAt).func_177230_c().equals(Blocks.field_150353_l)) {
    				func_130014_f_().func_175656_a(this.lavaAt, Blocks.field_150350_a.func_176223_P());
	    		}
	    		// This local hides the orbit-radius field of the same name; the orbit code below
	    		// reads the field through this.distance.
	    		double distance = this.func_70032_d(this.revengeTargetReal);
	    		if (distance <= 4.0) {
	    			// The particle burst comes when 10 in-range ticks remain before the blast; the
	    			// countdown only moves while the target is within 4, so leaving range pauses
	    			// it.
	    			if (this.meleeTimer == 10) {
	    				WorldServer server = (WorldServer) world;
	    				if (world != null) {
		    				for (int i = 0; i < 20; ++i) {
		    					server.func_175739_a(EnumParticleTypes.FLAME, 
		    							this.field_70165_t + this.func_70681_au().nextGaussian() * 3.0, 
		    							this.field_70163_u + this.func_70681_au().nextGaussian() * 3.0, 
		    							this.field_70161_v + this.func_70681_au().nextGaussian() * 3.0, 1, 0.0, 0.0, 0.0, 0.0, new int[0]);
		    				}
		    				for (int i = 0; i < 100; ++i) {
		    					server.func_175739_a(EnumParticleTypes.SMOKE_LARGE, 
		    							this.field_70165_t + this.func_70681_au().nextGaussian() * 2.0, 
		    							this.field_70163_u + this.func_70681_au().nextGaussian() * 2.0, 
		    							this.field_70161_v + this.func_70681_au().nextGaussian() * 2.0, 1, 0.0, 0.0, 0.0, 0.0, new int[0]);
		    				}
		    				for (int i = 0; i < 100; ++i) {
		    					server.func_175739_a(EnumParticleTypes.SMOKE_NORMAL, 
		    							this.field_70165_t + this.func_70681_au().nextGaussian() * 2.0, 
		    							this.field_70163_u + this.func_70681_au().nextGaussian() * 2.0, 
		    							this.field_70161_v + this.func_70681_au().nextGaussian() * 2.0, 1, 0.0, 0.0, 0.0, 0.0, new int[0]);
		    				}
	    				}
	    			}
	    			// Hits every entity in the box grown by 4 that lies within 4.3, dealing (10 +
	    			// dif * 4.3) / (dist + 1): at dif 2 that is 18.6 at distance 0 and 4.65 at
	    			// distance 3. Knockback is 0.21 + 0.07 * dif, 0.35 at dif 2, over maxOne of
	    			// each axis offset, with an extra third upward.
	    			if (this.meleeTimer <= 0) {
	    				this.func_184185_a(SoundEvents.field_187643_bs, 20.0f, 1.0f);
	    				this.func_184185_a(SoundEvents.field_187649_bu, 20.0f, 1.0f);
	    				this.func_184185_a(SoundEvents.field_187539_bB, 6.0f, 1.0f);
	    				int dif = this.func_130014_f_().func_175659_aa().func_151525_a();
	    				List<Entity> entityList = this.func_130014_f_().func_72839_b(this, this.func_174813_aQ().func_186662_g(4.0));
	    			    float knockback = 0.21f + dif * 0.07f;
	    			    for (Entity entity : entityList) {
	    			    	double dist = this.func_70032_d(entity);
	    			    	if (dist > 4.3) continue;
		    			    EssencesMisc.attack((float)((10 + dif*4.3)/(dist + 1.0)), entity, DamageSource.func_76358_a(this));
			    			if (entity instanceof EntityLivingBase) {
			    				EssencesMisc.knockback((EntityLivingBase) entity, knockback / EssencesMisc.maxOne(entity.field_70165_t - this.field_70165_t), 
			    					knockback / EssencesMisc.maxOne(entity.field_70163_u - this.field_70163_u) + knockback/3.0f, 
			    					knockback / EssencesMisc.maxOne(entity.field_70161_v - this.field_70161_v));
			    			}
	    			    }
	    			    // Next blast after 18 + nextInt(30 - dif * 5) more ticks: 18 to 47 at dif
	    			    // 0, 18 to 32 at dif 3.
	    			    this.meleeTimer = 18 + func_70681_au().nextInt(30 - dif * 5);
	    			}
	    			else {
	    				this.meleeTimer -= 1;
	    			}
	    		}
	    		// Between 4 and 40 a fireball goes out every 9 to 13 ticks, since the reset is 8
	    		// to 12 and the shot fires on the tick after the timer reaches 0.
	    		if (distance > 4.0 && distance < 40.0) {
	    			if (this.fireballTimer <= 0) {
	            		this.func_184185_a(SoundEvents.field_187603_D, 1.0f, 1.0f);
	            		this.launchFireballTo(this.revengeTargetReal.field_70165_t, this.revengeTargetReal.field_70163_u, this.revengeTargetReal.field_70161_v);
	            		this.fireballTimer = 8 + func_70681_au().nextInt(5);
	            	}
	    			else {
	            		this.fireballTimer -= 1;
	    			}
	    		}
	    		// Mode 0 flies at the target's position with factor 0.03; mode 1 flies to the
	    		// orbit point from EssencesAI.circleTarget at radius this.distance, raised to the
	    		// target's height plus distanceY, with factor 0.025.
	    		if (this.attack == 0) {
		    		EssencesAI.flyTo(new Vec3d(this.revengeTargetReal.field_70165_t, this.revengeTargetReal.field_70163_u, this.revengeTargetReal.field_70161_v), this, 0.03);
	    		}
	    		else {
	    			Vec3d to = EssencesAI.circleTarget(this, this.revengeTargetReal, this.distance, 0.25f);
	        		EssencesAI.flyTo(new Vec3d(to.field_72450_a, this.revengeTargetReal.field_70163_u + this.distanceY, to.field_72449_c), this, 0.025);
	    		}
	    	}
        }
    	// Everything from here runs on both sides.
    	this.func_70066_B();
        if (this.revengeTargetReal != null && !this.revengeTargetReal.field_70128_L) {
        	this.func_70671_ap().func_75651_a(this.revengeTargetReal, 30.0f, 30.0f);
    	    // Every 200 ticks, in orbit mode only, the radius and height maps are adjusted against
    	    // the health snapshots from the previous check and new values drawn; the mode itself
    	    // is learned in either mode. The snapshots are retaken last, so each step compares
    	    // against the values stored at the previous check.
    	    if (this.field_70173_aa % 200 == 0) {
    	    	if (this.attack == 1) {
	        		EssencesAI.learnBasic(this.myHealthPrev, this, this.targetHealthPrev, this.revengeTargetReal, this.distanceChance, this.distance,
	        			0.048f, 5, 0.74f, 16, 2);
		    		this.distance = EssencesAI.chooseNewLearn(this.distanceChance, this.distance, 5, 16, 2);
	        		EssencesAI.learnBasic(this.myHealthPrev, this, this.targetHealthPrev, this.revengeTargetReal, this.distanceYChance, this.distanceY,
	    	    	    0.06f, -1, 0.76f, 6, 2);
	    	    	this.distanceY = EssencesAI.chooseNewLearn(this.distanceYChance, this.distanceY, -1, 6, 2);
    	    	}
    		    EssencesAI.learnBasic(this.myHealthPrev, this, this.targetHealthPrev, this.revengeTargetReal, this.attackChance,
    			    this.attack, 0.2f, 0, 0.8f, 2, 1);
    		    this.attack = EssencesAI.chooseNewLearn(this.attackChance, this.attack, 0, 2, 1);
    		    this.myHealthPrev = this.func_110143_aJ();
    		    this.targetHealthPrev = this.revengeTargetReal.func_110143_aJ();
    	    }
        }
        
        super.func_70636_d();
    }
    
    private void launchFireballTo(double x, double y, double z)
    {
        // Does nothing unless field_72995_K is false.
        if (!this.func_130014_f_().field_72995_K)
        {
        	int dif = this.func_130014_f_().func_175659_aa().func_151525_a();
        	// Each axis of the aim gets Gaussian noise with spread dist / 10, so a target 20 away
        	// is off by about 2 per axis; the vector is then divided by its own func_72433_c()
        	// value.
        	double dist = this.func_70011_f(x, y, z);
        	Vec3d toTarget = new Vec3d(x - this.field_70165_t + this.func_70681_au().nextGaussian() * dist / 10.0, 
        			y - this.field_70163_u + this.func_70681_au().nextGaussian() * dist / 10.0, 
        			z - this.field_70161_v + this.func_70681_au().nextGaussian() * dist / 10.0);
        	toTarget = toTarget.func_186678_a(1.0 / toTarget.func_72433_c());
            // Starts at 2 times the direction from the mob, raised by half of func_70047_e(), with
            // speed factor 1.2 + 0.3 * dif; damage is 5.7 + 3.9 * dif and the three extra
            // components use 0.24 + 0.08 * dif, giving 1.8, 13.5 and 0.40 at dif 2.
            EssencesFireball fireball = new EssencesFireball(this.func_130014_f_(), this.field_70165_t 
            	+ toTarget.field_72450_a * 2, 
            	this.field_70163_u + this.func_70047_e() / 2.0F + toTarget.field_72448_b * 2, 
            	this.field_70161_v + toTarget.field_72449_c * 2,
            	(1.2 + 0.30*dif) * toTarget.field_72450_a,
            	(1.2 + 0.30*dif) * toTarget.field_72448_b,
            	(1.2 + 0.30*dif) * toTarget.field_72449_c,
            	this);
            fireball.damage = 5.7f + dif * 3.9f;
            fireball.explosionPower = 1;
            fireball.field_70232_b = (0.24 + 0.08*dif) * toTarget.field_72450_a;
            fireball.field_70233_c = (0.24 + 0.08*dif) * toTarget.field_72448_b;
            fireball.field_70230_d = (0.24 + 0.08*dif) * toTarget.field_72449_c;
            fireball.shooter = this;
            this.func_130014_f_().func_72838_d(fireball);
        }
    }
    
	protected boolean isFriend(Entity entity) {
    	return super.isFriend(entity) || entity instanceof EntityPigZombie || entity instanceof AbstractSkeleton || 
    			entity instanceof EntityMagmaCube || entity instanceof EntityGhast || entity instanceof EntityBlaze || entity instanceof EntityWither;
    }
    
    public boolean func_70097_a(DamageSource source, float amount)
    {
        if (source.func_76347_k())
        {
            return false;
        }
        return super.func_70097_a(source, amount);
    }
    
    public void func_70645_a(DamageSource cause) {
        super.func_70645_a(cause);
    	int looting = this.getLootingLevel(cause);
    	// Six stacks and six chances, index-aligned; with no looting the counts are 1 to 2, 0 to
    	// 2, 1 to 3, 1, 1 and 2 to 4, and looting widens every range but the first.
    	this.drops = new ItemStack[] {
    			new ItemStack(ModItems.infusedBlazePowder, 1 + this.func_70681_au().nextInt(2)),
    			new ItemStack(Items.field_151072_bj, this.func_70681_au().nextInt(3 + looting)),
    			new ItemStack(Items.field_151044_h, 1 + this.func_70681_au().nextInt(3 + looting)),
    			new ItemStack(Items.field_151016_H, 1 + this.func_70681_au().nextInt(1 + looting)),
    			new ItemStack(Items.field_151059_bz, 1 + this.func_70681_au().nextInt(1 + looting)),
    			new ItemStack(Items.field_151043_k, 2 + this.func_70681_au().nextInt(3 + looting * 2))};
    	this.dropChances = new float[] {1.0f, 1.0f, 1.0f, 0.7f, 0.4f, 1.0f};
    	this.dropInvul.add(0);//Infused Blaze Powder
    	// Restores the last placed block if it is still Blocks.field_150353_l, so it does not
    	// outlast the mob.
    	if (this.lavaAt != null && 
				func_130014_f_().func_180495_p(this.lavaAt).func_177230_c().equals(Blocks.field_150353_l)) {
			func_130014_f_().func_175656_a(this.lavaAt, Blocks.field_150350_a.func_176223_P());
		}
    }
    
    public void func_70609_aI()
    {
    	// Resetting to 100 on each call keeps lavaTimer away from the 0 and 50 thresholds used in
    	// func_70636_d.
    	this.lavaTimer = 100;
    	// Each aim point is 1 away, so the noise spread is only 0.1 per axis and the four shots
    	// leave close to level.
    	if (this.field_70725_aQ == 35) {
    		//Launch 4 fireballs along X and Z
    		launchFireballTo(field_70165_t + 1.0, field_70163_u, field_70161_v);
    		launchFireballTo(field_70165_t - 1.0, field_70163_u, field_70161_v);
    		launchFireballTo(field_70165_t, field_70163_u, field_70161_v + 1.0);
    		launchFireballTo(field_70165_t, field_70163_u, field_70161_v - 1.0);
    	}
        super.func_70609_aI();
    }
    
    /**
     * Both arguments are ignored and the parent is never reached, so falls have no effect.
     */
    public void func_180430_e(float distance, float damageMultiplier)
    {
    	//No fall damage
    }
    
    public boolean func_189652_ae()
    {
        return true;
    }
}
