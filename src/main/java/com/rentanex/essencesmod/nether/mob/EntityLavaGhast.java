/*
 * A large flying mob that, while it has a revenge target, shoots fireballs from range, drops lava
 * tears when close, and retunes its hover radius, hover height and attack style from weighted
 * chance tables. The update method drives it all: it counts down fireballTimer and the two cry
 * timers, calls launchFireballTo and cry, and steers through EssencesAI. When field_70173_aa is a
 * multiple of 320 it feeds the health changes since the last round into EssencesAI.learnBasic.
 * Tears record the lava they place in lavaAt, and the ghast clears those blocks at random and on
 * death.
 */
package com.rentanex.essencesmod.nether.mob;

import com.rentanex.essencesmod.EssencesAI;
import com.rentanex.essencesmod.EssencesMisc;
import com.rentanex.essencesmod.EssencesMob;
import com.rentanex.essencesmod.EssencesMod;
import com.rentanex.essencesmod.EssencesSolve;
import com.rentanex.essencesmod.ModItems;
import com.rentanex.essencesmod.nether.EssencesFireball;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.entity.Entity;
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
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

import org.apache.logging.log4j.Logger;

public class EntityLavaGhast extends EssencesMob{
    /**
     * Registered as false in func_70088_a; the update sets it true whenever fireballTimer is 10 or
     * less.
     */
    static final DataParameter<Boolean> SHOOTING = EntityDataManager.<Boolean>func_187226_a(EntityLavaGhast.class, DataSerializers.field_187198_h);
    /**
     * Counts down by one per update while the target is in firing range; at 0 a shot is made and
     * the timer is reset.
     */
    int fireballTimer = 0;
    /**
     * Scales both the fireball's acceleration and the lead applied to the target's velocity.
     */
    private float fireballSpeed;
	private int cryTimerLeft = 0;
	private int cryTimerRight = 0;
	/**
	 * Height above the target to hover at, relearned from distanceYChance in steps of 4 between 8
	 * and 30.
	 */
	private int distanceY = 16;
	/**
	 * Circling radius around the target, relearned from distanceChance in steps of 8 between 16
	 * and 68.
	 */
	private int distance = 40;
	/**
	 * Attack style 0, 1 or 2: 0 fires one heavy fireball, 1 fires a volley, 2 picks either at
	 * random and hovers straight above the target.
	 */
	private int attack = 0;
	/**
	 * Positions where this ghast's tears placed lava, added by EntityLavaTear; entries are never
	 * removed.
	 */
	List<BlockPos> lavaAt = new ArrayList<BlockPos>();
	
	private HashMap<Integer, Float> distanceChance = new HashMap<Integer, Float>();
	private HashMap<Integer, Float> distanceYChance = new HashMap<Integer, Float>();
	private HashMap<Integer, Float> attackChance = new HashMap<Integer, Float>();
	
	static Logger logger = EssencesMod.getLogger();
	
	public EntityLavaGhast(World worldIn)
	{
		super(worldIn, 2, 90, 2.2F, 1.2F, 100F, "nether");
	    this.func_70105_a(4.0F, 4.0F);
	    
	    // Keys 16, 24, ..., 64 give seven equal chances of 1/7, matching the 16..68 step 8 range
	    // passed to the learning calls.
	    for(int i = 16; i < 68; i += 8) {
	    	distanceChance.put(i, 1f/7f);
	    }
	    // Keys 8, 12, ..., 28 give six equal chances of 1/6.
	    for(int i = 8; i < 30; i += 4) {
	    	distanceYChance.put(i, 1f/6f);
	    }
	    attackChance.put(0, 1f/3f);
	    attackChance.put(1, 1f/3f);
	    attackChance.put(2, 1f/3f);
	    
	    // The speed rises by 0.04 per step of the difficulty value, so a value of 2 gives 0.20.
	    this.fireballSpeed = 0.12F + 0.04F * worldIn.func_175659_aa().func_151525_a();
	    this.deathAnimTime = 55;
	}
	@Override
	protected void func_110147_ax()
	{
		super.func_110147_ax();
	    	this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(90.0D);
	    this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(100.0D);
	    this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
	}
	@Override
	public void func_70088_a()
	{
	    super.func_70088_a();
	    this.field_70180_af.func_187214_a(SHOOTING, Boolean.valueOf(false));
	}
	protected SoundEvent func_184639_G()
	{
	    return SoundEvents.field_187551_bH;
	}
	protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
	{
		return SoundEvents.field_187555_bJ;
	}
	@Override
	protected SoundEvent func_184615_bR()
	{
		return SoundEvents.field_187553_bI;
	}
	@Override
	protected float func_70599_aP()
	{
		return 10.0F;
	}
	@Override
	public float func_70047_e()
	{
		return 2.6F;
	}
	@Override
	protected int func_70693_a(EntityPlayer player)
	{
	  return 50;
	}
	
	@Override
	public void func_70636_d()
	{
		wanderType = 2;
		// Damps motion by 10% per update, so the ghast slows down unless flyTo keeps pushing it.
		this.func_70016_h(this.field_70159_w * 0.9D, this.field_70181_x * 0.9D, this.field_70179_y * 0.9D);
		if (!this.func_130014_f_().field_72995_K) {
			if(revengeTargetReal != null) {
				double distXZ = Math.sqrt((this.field_70165_t - revengeTargetReal.field_70165_t) * (this.field_70165_t - revengeTargetReal.field_70165_t) + (this.field_70161_v - revengeTargetReal.field_70161_v) * (this.field_70161_v - revengeTargetReal.field_70161_v));
				double distance = this.func_70032_d(revengeTargetReal);
				int dif = this.func_130014_f_().func_175659_aa().func_151525_a();
				// Fireballs are used only when the target is more than 9 blocks away horizontally
				// and less than 100 away in total.
				if(distXZ > 9 && distance < 100) {
					// Plays world event 1015 once, ten updates before the shot.
					if (this.fireballTimer == 10 && !this.func_130014_f_().field_72995_K) {
						this.func_130014_f_().func_180498_a(null, 1015, new BlockPos(this), 0);
					}
			        
			        if (this.fireballTimer <= 0) {
			        	// spread volley of small fireballs, otherwise one big accurate fireball
			        	if(attack != 0 && (attack != 2 || !func_70681_au().nextBoolean())) {
			        		for(int i = 0; i < 8; i++) {
			        			// Each shot leads the target by its velocity times
			        			// distance/fireballSpeed/10, plus Gaussian scatter of distance/15;
			        			// at distance 40 and speed 0.2 the lead factor is 20 and the
			        			// scatter is about 2.7 blocks.
			        			this.launchFireballTo(revengeTargetReal.field_70165_t + distance / fireballSpeed / 10 * revengeTargetReal.field_70159_w + func_70681_au().nextGaussian() * distance / 15, revengeTargetReal.field_70163_u + distance / fireballSpeed / 10 * revengeTargetReal.field_70181_x + func_70681_au().nextGaussian() * distance / 15, revengeTargetReal.field_70161_v + distance / fireballSpeed / 10 * revengeTargetReal.field_70179_y + func_70681_au().nextGaussian() * distance / 15, 36F, 1);
			        		}
			        	}
			        	else{
			        		// The single shot uses a tighter scatter of distance/50 (0.8 blocks at
			        		// distance 40), with damage 120 and power 3 instead of 36 and 1.
			        		this.launchFireballTo(revengeTargetReal.field_70165_t + distance / fireballSpeed / 10 * revengeTargetReal.field_70159_w + func_70681_au().nextGaussian() * distance / 50, revengeTargetReal.field_70163_u + (distance / fireballSpeed / 10 * revengeTargetReal.field_70181_x) + func_70681_au().nextGaussian() * distance / 50, revengeTargetReal.field_70161_v + distance / fireballSpeed / 10 * revengeTargetReal.field_70179_y + func_70681_au().nextGaussian() * distance / 50, 120F, 3);
			        	}
			            
			            // The next delay is 55 to 75 minus 10 per difficulty step, so a value of 2
			            // gives 35 to 55 updates.
			            this.fireballTimer = 55 + func_70681_au().nextInt(21) - dif * 10;
			        }
			        else {
			        	this.fireballTimer--;
			        }
				}
				
				// At close range the fireball timer is held at 20, so a shot comes at least 20
				// updates after leaving this zone. Each eye drops tears on its own timer of 23 −
				// 4·dif + 0..10 updates, for example 11 to 21 when dif is 3.
				if(distXZ <= 9) {
					this.fireballTimer = 20;
			        if(this.cryTimerLeft <= 0) {
				    	this.cry(0, revengeTargetReal);
				    	this.cryTimerLeft = 23 - dif * 4 + func_70681_au().nextInt(11);
			        }
			        else {
			        	this.cryTimerLeft--;
			        }
			        if(this.cryTimerRight <= 0) {
				    	this.cry(1, revengeTargetReal);
				    	this.cryTimerRight = 23 - dif * 4 + func_70681_au().nextInt(11);
			        }
			        else {
			        	this.cryTimerRight--;
			        }
				}
				// Style 2 hovers directly above the target, while the other styles circle it at
				// this.distance.
				if(attack == 2) {
					EssencesAI.flyTo(new Vec3d(revengeTargetReal.field_70165_t, revengeTargetReal.field_70163_u + distanceY, revengeTargetReal.field_70161_v), this, 0.03D);
				}
				else {
					Vec3d to = EssencesAI.circleTarget(this, revengeTargetReal, this.distance, 0.3f);
					EssencesAI.flyTo(new Vec3d(to.field_72450_a, revengeTargetReal.field_70163_u + distanceY, to.field_72449_c), this, 0.031D);
				}
				
				this.func_70671_ap().func_75651_a(revengeTargetReal, 30.0F, 30.0F);
				// The distance table is skipped under style 2 because that style ignores distance.
				// Each table is updated for the current value and a new value is chosen. The
				// health snapshots are taken last, so the next round measures the following
				// 320-update window.
				if(this.field_70173_aa % 320 == 0) {
					if(attack != 2) {
						EssencesAI.learnBasic(myHealthPrev, this, targetHealthPrev, revengeTargetReal, distanceChance, this.distance, 0.045f, 16, 0.73f, 68, 8);
						this.distance = EssencesAI.chooseNewLearn(distanceChance, this.distance, 16, 68, 8);
					}
					EssencesAI.learnBasic(myHealthPrev, this, targetHealthPrev, revengeTargetReal, distanceYChance, distanceY, 0.048f, 8, 0.74f, 30, 4);
					distanceY = EssencesAI.chooseNewLearn(distanceYChance, distanceY, 8, 30, 4);
					EssencesAI.learnBasic(myHealthPrev, this, targetHealthPrev, revengeTargetReal, attackChance, attack, 0.16f, 0, 0.78f, 3, 1);
					attack = EssencesAI.chooseNewLearn(attackChance, attack, 0, 3, 1);
					myHealthPrev = func_110143_aJ();
					targetHealthPrev = revengeTargetReal.func_110143_aJ();
				}
			}
			else
		    {
		    	// Without a target the timer is kept at 30, so SHOOTING stays false.
		    	this.fireballTimer = 30;
		    }
	        if (this.fireballTimer > 10)
	        {
	          this.field_70180_af.func_187227_b(SHOOTING, Boolean.valueOf(false));
	        }
	        else
	        {
	          this.field_70180_af.func_187227_b(SHOOTING, Boolean.valueOf(true));
	        }
			// Roughly once in 150 updates, every recorded position that is still lava is set back
			// to air.
			if(func_70681_au().nextInt(150) == 0) {
				for(BlockPos pos : lavaAt) {
					if(this.func_130014_f_().func_180495_p(pos).func_177230_c().equals(Blocks.field_150353_l)) {
						this.func_130014_f_().func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
					}
				}
			}
		}
	    super.func_70636_d();
	}
	
	
	/**
	 * Aims along the unit vector to (x, y, z) and spawns the fireball 2.5 blocks out along it,
	 * outside the ghast's 4×4 box.
	 */
	private void launchFireballTo(double x, double y, double z, float damage, int power)
	{
	    if (!this.func_130014_f_().field_72995_K)
	    {
	    	Vec3d toTarget = new Vec3d(x - this.field_70165_t, y - this.field_70163_u, z - this.field_70161_v);
	    	toTarget = toTarget.func_186678_a(1 / toTarget.func_72433_c());
	    	EssencesFireball fireball = new EssencesFireball(this.func_130014_f_(), this, 0D, 0D, 0D);
	    	fireball.func_70107_b(this.field_70165_t + toTarget.field_72450_a * 2.5, this.field_70163_u + toTarget.field_72448_b * 2.5, this.field_70161_v + toTarget.field_72449_c * 2.5);
	    	fireball.damage = damage;
	    	fireball.explosionPower = power;
	    	// The fireball's three acceleration fields get fireballSpeed times the unit direction.
	    	fireball.field_70232_b = fireballSpeed * toTarget.field_72450_a;
	    	fireball.field_70233_c = fireballSpeed * toTarget.field_72448_b;
	    	fireball.field_70230_d = fireballSpeed * toTarget.field_72449_c;
	    	fireball.shooter = this;
	    	this.func_130014_f_().func_72838_d(fireball);
	    }
	}

	/**
	 * Eye 0 and eye 1 place the tear 2.5 blocks ahead along the look vector and then 1.3 blocks
	 * further along that vector turned by +2/π or −2/π radians, giving a left and a right spawn
	 * point.
	 */
	private void cry(int eye, Entity cryTo) {
		if(!this.func_130014_f_().field_72995_K) {
			this.func_184185_a(SoundEvents.field_187551_bH, 0.8F, 1);
			EntityLavaTear tear = new EntityLavaTear(this.func_130014_f_());
			tear.cryer = this;
			Vec3d at = new Vec3d(this.field_70165_t, this.field_70163_u + 0.6, this.field_70161_v);
			Vec3d look = this.func_70676_i(1f);
			look = look.func_186678_a(1 / look.func_72433_c());
			at = at.func_178787_e(look.func_186678_a(2.5));
			at = at.func_178787_e(look.func_186678_a(1.3).func_178785_b((float) (eye == 0 ? 2 / Math.PI : -2 / Math.PI)));
			tear.func_70107_b(at.field_72450_a, at.field_72448_b, at.field_72449_c);
			// Vertical motion starts at zero, so only horizontal motion is aimed.
			tear.field_70181_x = 0;
			if(cryTo == null) {
				tear.field_70159_w = 0;
				tear.field_70179_y = 0;
			}
			else {
				// solve for the fall time needed to drop down to the target's height
				float time = EssencesSolve.solveFor(x -> {return (float) (3 * x + 298.497 * Math.pow(0.99, x));}, 0, (float) ((this.field_70163_u - cryTo.field_70163_u) * 4f), 0.4f);
				// A NaN result means no fall time was found, and the tear then drops straight
				// down.
				if(!Float.isNaN(time)) {
					
					// The horizontal speed is the horizontal gap divided by the fall time, so the
					// tear covers the gap over that many updates.
					tear.field_70159_w = (cryTo.field_70165_t - at.field_72450_a) / time;
					tear.field_70179_y = (cryTo.field_70161_v - at.field_72449_c) / time;
				}
				else {
					tear.field_70159_w = 0;
					tear.field_70179_y = 0;
				}
			}
			this.func_130014_f_().func_72838_d(tear);

		}
	}
	@Override
	protected boolean isFriend(Entity entity)
	{
	    // Also used as the filter for the death explosion, so these Nether mobs are spared by it.
	    return super.isFriend(entity) || (entity instanceof EntityPigZombie) || (entity instanceof AbstractSkeleton) || (entity instanceof EntityMagmaCube) || (entity instanceof EntityGhast) || (entity instanceof EntityBlaze) || (entity instanceof EntityWither);
	    
	}
	
	@Override
	public boolean func_70097_a(DamageSource source, float amount)
	{
		// Any source for which func_76347_k is true is ignored completely and returns false.
		if(source.func_76347_k()) {
			return false;
		}
		return super.func_70097_a(source, amount);
	}
	
	@Override
	public void func_70645_a(DamageSource cause)
	{
	    super.func_70645_a(cause);

	    int looting = this.getLootingLevel(cause);
	    // Seven stacks with the lava tears first (3 to 5); most counts grow with the looting
	    // level.
	    this.drops = new ItemStack[]{new ItemStack(ModItems.lavaTear, 3 + func_70681_au().nextInt(3)), new ItemStack(Items.field_151073_bk, 3 + func_70681_au().nextInt(5 + looting * 2)), new ItemStack(Items.field_151044_h, 2 + func_70681_au().nextInt(6 + looting * 2)), new ItemStack(Items.field_151016_H, 1 + func_70681_au().nextInt(3 + looting)), new ItemStack(Items.field_151059_bz, 1 + func_70681_au().nextInt(2 + looting)), new ItemStack(Items.field_151129_at), new ItemStack(Items.field_151043_k, 3 + func_70681_au().nextInt(5 + looting * 3))};
	    // The chances follow the stack order; the sixth is 0.4 + 0.2·looting, so looting 3 makes
	    // it 1.0.
	    this.dropChances = new float[]{1.0F, 1.0F, 1.0F, 0.8F, 0.5F, 0.4F + looting * 0.2F, 1.0F};
	    // Marks index 0, the lava tear stack, in dropInvul.
	    this.dropInvul.add(0);
		// On death all recorded lava that is still lava is removed.
		for(BlockPos pos : lavaAt) {
			if(this.func_130014_f_().func_180495_p(pos).func_177230_c().equals(Blocks.field_150353_l)) {
				this.func_130014_f_().func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
			}
		}
	    
	}
	
	@Override
	public void func_70609_aI()
	{
		if(revengeTargetReal != null) {
			EssencesAI.flyTo(new Vec3d(revengeTargetReal.field_70165_t, revengeTargetReal.field_70163_u + distanceY, revengeTargetReal.field_70161_v), this, 0.025D);
		}
		// The eyes cry in turn, at counter values ending in 1 and 6, and with no target the tears
		// fall straight down.
		if(this.field_70725_aQ % 10 == 1) {
			this.cry(0, null);
		}
		if(this.field_70725_aQ % 10 == 6) {
			this.cry(1, null);
		}
		// At counter value 50 there is one large explosion that skips the ghast's friends.
		if(this.field_70725_aQ == 50) {
			EssencesMisc.createEssencesExplosion(9f * 9f, 6, this.func_130014_f_(), this, this.field_70165_t, this.field_70163_u, this.field_70161_v, true, false, (Entity entity) -> {return !this.isFriend(entity);});
		}
		super.func_70609_aI();
	}
	
	/**
	 * Empty override: calls to it have no effect.
	 */
	@Override
    public void func_180430_e(float distance, float damageMultiplier){}
	
	public boolean func_189652_ae()
	{
		return true;
	}
}
