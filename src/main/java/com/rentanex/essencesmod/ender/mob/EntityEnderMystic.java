/*
 * A boss mob that, on the server side of func_70636_d, fights one target (revengeTargetReal) with
 * one of five attack modes while circling or closing in, and adds a random vortex, projectile
 * rain, block throwing and teleports on top. Each attack keeps its own countdown field across
 * ticks, so a volley, beam or blast is set up on one tick and released on a later one. Whenever
 * field_70173_aa is a multiple of 300, EssencesAI.learnBasic reweights the chance maps from the
 * health changes since the last round, and chooseNewLearn picks new mode and movement values.
 * doBeamAttackTo reads beamFrom and beamTo, so callers set both first. The synced FLYING flag
 * decides gravity, and bossInfo mirrors health to the players that func_184178_b adds.
 */
package com.rentanex.essencesmod.ender.mob;

import com.google.common.base.Predicate;
import com.rentanex.essencesmod.EssencesAI;
import com.rentanex.essencesmod.EssencesDamageSource;
import com.rentanex.essencesmod.EssencesMisc;
import com.rentanex.essencesmod.EssencesMob;
import com.rentanex.essencesmod.EssencesMod;
import com.rentanex.essencesmod.IMeleeSmartMob;
import com.rentanex.essencesmod.ModItems;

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
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.BossInfo;
import net.minecraft.world.BossInfoServer;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

import org.apache.logging.log4j.Logger;

public class EntityEnderMystic extends EssencesMob implements IMeleeSmartMob {

	/**
	 * This is a synced flag, registered as false in func_70088_a. func_189652_ae and the extra
	 * downward pull in func_70636_d read it.
	 */
	static final DataParameter<Boolean> FLYING = EntityDataManager.<Boolean>func_187226_a(EntityEnderMystic.class, DataSerializers.field_187198_h);
	
	/**
	 * Telekinesis blocks lifted while below half health. Dead ones are pruned each server tick,
	 * and the size caps new lifts at 45.
	 */
	private List<EntityTelekinesisBlock> floatingBlocks;
	/**
	 * Read by the non-circling height formula in func_70636_d and exposed through
	 * getMeleeDist/setMeleeDist.
	 */
	private float meleeDist;
	/**
	 * Gets a half turn added after a mirrored teleport while not circling.
	 */
	private float meleeAng;
	private boolean meleeIncreaseDist;
	/**
	 * Counts down while mode 1 runs. At 10 a new volley spawns, and at 0 it is aimed and the timer
	 * restarts at 20..30, so pearls hover for 10 ticks before launch.
	 */
	private int enderPearlTimer;
	private List<EnderPearlProjectile> enderPearls;
	/**
	 * Predicted target point the last volley was aimed at. The pre-volley pull also uses it.
	 */
	private Vec3d shouldBeAt;
	/**
	 * Ticks until the next mode-2 fireball, reset to 5..10 after each shot.
	 */
	private int fireballTimer;
	/**
	 * Ticks of throwDir knockback left. It starts at 10 with a zero throwDir, so the first 10
	 * ticks of mode 2 push by nothing.
	 */
	private int throwTimer;
	private Vec3d throwDir;
	/**
	 * Mode-3 countdown: 16 fixes the beam line, 16..1 previews it, 0 fires.
	 */
	private int beamTimer;
	private Vec3d beamFrom;
	private Vec3d beamTo;
	/**
	 * Mode-4 countdown: 20 fixes blastAt, 20..1 draw the shrinking shell, 0 detonates.
	 */
	private int blastTimer;
	private Vec3d blastAt;
	/**
	 * Values of 160 or more mean no vortex. While active it climbs from 0 to 160, one per tick,
	 * and its half value is the ring radius. Several pulls check it so they do not act during a
	 * vortex.
	 */
	private int vortexTimer;
	/**
	 * Unit normal of the vortex plane; vortexCenter is the mystic's position when the vortex
	 * began.
	 */
	private Vec3d vortexVec;
	private Vec3d vortexCenter;
	/**
	 * Ticks of projectile rain left (starts at 60). projectileRainStart is where the closing
	 * explosion lands.
	 */
	private int projectileRainTimer;
	private Vec3d projectileRainStart;
	/**
	 * Only set in func_70097_a. While the target is a player, combat and forced flight wait for
	 * this.
	 */
	private boolean hasBeenDamaged;
	/**
	 * Either 1 or -1. It flips the orbit or approach direction every 80..160 ticks outside melee
	 * mode.
	 */
	private int goDir;
	/**
	 * 1 to orbit at a fixed radius, 0 to approach through meleeSmart. It is learned from
	 * circleChance.
	 */
	private int isCircle;
	private int changeDirTimer;
	/**
	 * Preferred horizontal range and height offset. They stay on the grids seeded below (10..45
	 * step 5, -6..22 step 4) because the learn calls use the same bounds.
	 */
	private int distance;
	private int distanceY;
	private int tpTimer;
	private int attack; //0 = melee, 1 = enderpearl projectile volley, 2 = fireball, 3 = charging energy beam, 4 = energy orb
	/**
	 * Each map keys a candidate value to its weight. The constructor gives every key an equal
	 * weight.
	 */
	private HashMap<Integer, Float> distanceChance;
	private HashMap<Integer, Float> distanceYChance;
	private HashMap<Integer, Float> circleChance;
	private HashMap<Integer, Float> attackChance;
	
	/**
	 * Its progress is set to health over func_110138_aP at the end of every func_70636_d.
	 */
	private final BossInfoServer bossInfo = new BossInfoServer(this.func_145748_c_(), BossInfo.Color.GREEN, BossInfo.Overlay.NOTCHED_20);
	
	/**
	 * Static and shared by every instance. It starts out rejecting all entities, and each
	 * constructor replaces it with that instance's isFriend.
	 */
	static Predicate<Entity> IS_FRIEND = (target) -> false;

	static Logger logger = EssencesMod.getLogger();
	
	public EntityEnderMystic(World worldIn) {
		super(worldIn, 3, 1100, 6.8f, 9f, 64f, "ender");
		
		this.floatingBlocks = new ArrayList<EntityTelekinesisBlock>();
		this.meleeDist = 1;
		this.meleeAng = 0;
		this.meleeIncreaseDist = true;
		this.enderPearlTimer = 20;
		this.enderPearls = new ArrayList<EnderPearlProjectile>();
		this.shouldBeAt = Vec3d.field_186680_a;
		this.fireballTimer = 0;
		this.throwTimer = 10;
		this.throwDir = Vec3d.field_186680_a;
		this.beamTimer = 20;
		this.beamFrom = Vec3d.field_186680_a;
		this.beamTo = Vec3d.field_186680_a;
		this.blastTimer = 20;
		this.blastAt = Vec3d.field_186680_a;
		this.vortexTimer = 160;
		this.vortexVec = Vec3d.field_186680_a;
		this.vortexCenter = Vec3d.field_186680_a;
		this.projectileRainTimer = 0;
		this.projectileRainStart = Vec3d.field_186680_a;
		this.hasBeenDamaged = false;
		this.goDir = 1;
		this.isCircle = 1;
		this.changeDirTimer = 10;
		this.distance = 30;
		this.distanceY = 6;
		this.tpTimer = 10;
		this.attack = 1;
		this.distanceChance = new HashMap<Integer, Float>();
		this.distanceYChance = new HashMap<Integer, Float>();
		this.circleChance = new HashMap<Integer, Float>();
		this.attackChance = new HashMap<Integer, Float>();
		
		this.func_70105_a(0.9F, 4.4F);
        this.field_70138_W = 1.2f;
        // Gives 250 when the argument is above 1100 and 100 otherwise.
        this.xpDropFunc = (x) -> x > 1100 ? 250f : 100f;
        
        // Reset each tick with no target to 2 when flying and 1 otherwise.
        this.wanderType = 2;
        this.deathAnimTime = 185;
        
        // Keys 10,15,...,45: eight values at 1/8 each, so the weights sum to 1.
        for (int i = 10; i < 46; i+=5) 
        	this.distanceChance.put(i, 1f/8f);
        
        // Keys -6,-2,2,...,22: eight values at 1/8 each.
        for (int i = -6; i < 23; i+=4) 
        	this.distanceYChance.put(i, 1f/8f);
        
        // One key per attack mode 0..4, at 1/5 each.
        for (int i = 0; i < 5; i++)
        	this.attackChance.put(i, 1f/5f);
        
        this.circleChance.put(0, 0.5f);
        this.circleChance.put(1, 0.5f);
		
		this.IS_FRIEND = (target) -> isFriend(target);
	}
	
    /**
     * (abstract) Protected helper method to read subclass entity data from NBT.
     */
	@Override
    public void func_70037_a(NBTTagCompound compound)
    {
        // The base data is read first, so the custom-name check below sees the loaded name.
        super.func_70037_a(compound);

        if (this.func_145818_k_())
        {
            this.bossInfo.func_186739_a(this.func_145748_c_());
        }
    }
	
	@Override
    protected SoundEvent func_184639_G()
    {
        return SoundEvents.field_187529_aS;
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
    {
        return SoundEvents.field_187531_aU;
    }

    @Override
    protected SoundEvent func_184615_bR()
    {
        return SoundEvents.field_187530_aT;
    }
	
    protected int func_70693_a(EntityPlayer player)
    {
        return 2000;
    }
    
	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		// 1100 matches the health given to the super constructor and the threshold in xpDropFunc.
		this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(1100f);
		this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(64);
		this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
	}
	
	@Override
	protected void func_70088_a() {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(FLYING, false);
	}
	
	/**
	 * Per-tick logic. Motion damping and the boss bar run on both sides. Everything else runs only
	 * where field_72995_K is false: the flying flag, contact damage, block lifting, movement, the
	 * five attack modes, teleport, vortex, projectile rain and relearning, in that order. The
	 * super call comes last, so it sees the adjusted motion.
	 */
	@Override
	public void func_70636_d() {
		// Motion is damped by 10% on every axis each tick before any pushes below are added.
		this.field_70159_w *= 0.9;
		this.field_70181_x *= 0.9;
		this.field_70179_y *= 0.9;
		
		if (!this.func_130014_f_().field_72995_K) {
			// With no target and below y 0 where canTeleportTo refuses its block, it is lifted by
			// min(1, (200 - y)/4000). At y = -40 that is 240/4000 = 0.06 per tick; the cap of 1 is
			// reached only at y = -3800.
			if (this.field_70163_u < 0 && !EssencesMisc.canTeleportTo(this.field_70170_p, new BlockPos(this)) && this.revengeTargetReal == null) 
				this.field_70181_x += Math.min(1d, (200 - this.field_70163_u)/4000);
			if (!this.field_70180_af.func_187225_a(FLYING)) {
				this.field_70181_x -= 0.22D;
			}
			
			// Dead blocks are gathered first and removed after the loop, because removing from an
			// ArrayList while a for-each walks it throws ConcurrentModificationException.
			List<EntityTelekinesisBlock> deadBlocks = new ArrayList<EntityTelekinesisBlock>();
			for (EntityTelekinesisBlock tblock: this.floatingBlocks) {
				if (tblock.field_70128_L) deadBlocks.add(tblock);
			}
			for (EntityTelekinesisBlock remove: deadBlocks) this.floatingBlocks.remove(remove);
			
			// With no target, or with a player target that has not yet hit hard enough, it flies
			// only where canTeleportTo rejects its block. In any other fight it always flies.
			this.field_70180_af.func_187227_b(FLYING, this.revengeTargetReal == null || (this.revengeTargetReal instanceof EntityPlayer && !this.hasBeenDamaged) ? (EssencesMisc.canTeleportTo(this.func_130014_f_(), new BlockPos(this)) ? false : true) : true);
			int dif = this.func_130014_f_().func_175659_aa().func_151525_a();
			// Every 10 ticks, every non-friend within the hitbox grown by 2.6 takes contact
			// damage. The revenge target is excluded here because the melee below hits it separately. At
			// dif 2 the damage is 110..306.
			if (this.field_70173_aa % 10 == 0){
				List<Entity> entityList = this.func_130014_f_().func_72839_b(this, this.func_174813_aQ().func_186662_g(2.6));
				for (Entity entity: entityList) {
					if (!this.isFriend(entity) && !entity.equals(this.revengeTargetReal)) {
						this.doMeleeAttackTo(entity, 110f + this.func_70681_au().nextFloat() * (36 + dif * 80), 0.6f + this.func_70681_au().nextFloat() * 0.5f);
					}
				}
			}
			
			// Clearing hasBeenDamaged means a later player target must land another hit over 30
			// before the fight starts.
			if (this.revengeTargetReal == null || this.revengeTargetReal.field_70128_L) {
				this.hasBeenDamaged = false;
				this.wanderType = this.field_70180_af.func_187225_a(FLYING).booleanValue() ? 2 : 1;				
			}
			
			// Combat needs a target and health above 0.1. A player target also needs
			// hasBeenDamaged, so players are ignored until they hit hard.
			if (this.revengeTargetReal != null && this.func_110143_aJ() > 0.1 && (!(this.revengeTargetReal instanceof EntityPlayer) || this.hasBeenDamaged)) {
				
				// This melee runs every 10 ticks within 6.7 blocks, on top of the contact damage.
				// Damage is 120 + r*(20 + 100*dif), so at dif 3 it ranges over 120..440 with
				// knockback 1..1.9.
				if (this.field_70173_aa % 10 == 0 && this.func_70032_d(this.revengeTargetReal) < 6.7) {
					this.doMeleeAttackTo(this.revengeTargetReal, 120f + this.func_70681_au().nextFloat() * (20 + dif * 100), 1f + this.func_70681_au().nextFloat() * 0.9f);
				}
				
				// Below half health, every 8 ticks, up to 15 random spots within 32 blocks on each
				// axis are tested. The first solid block with hardness strictly between 0 and 60
				// is lifted, so at most one block comes up per try.
				if (this.func_110143_aJ() < this.maxHealth/2 && this.field_70173_aa % 8 == 0 && this.floatingBlocks.size() < 45) {
					BlockPos at = new BlockPos(EssencesMisc.getToGround(this.func_130014_f_(), new Vec3d(this.field_70165_t + this.func_70681_au().nextInt(65) - 32.0, this.field_70163_u + this.func_70681_au().nextInt(65) - 32.0, this.field_70161_v + this.func_70681_au().nextInt(65) - 32.0))).func_177977_b();
					IBlockState block = this.func_130014_f_().func_180495_p(at);
					for (int i = 0; i < 15; i++) {
						float hardness = block.func_185887_b(this.func_130014_f_(), at);
						if (block.func_185914_p() && hardness > 0f && hardness < 60f) {
							EntityTelekinesisBlock tblock = new EntityTelekinesisBlock(this.func_130014_f_());
							tblock.func_70107_b(at.func_177958_n(), at.func_177956_o(), at.func_177952_p());
							// Stats scale with hardness. A block of hardness 3 hits for 24 and has
							// 240 health.
							tblock.damage = hardness * 8f;
							tblock.speed = 0.1D;
							tblock.time = 420;
							tblock.target = this.revengeTargetReal;
							tblock.owner = this;
							tblock.origin = at;
							tblock.doDamageTo = (target) -> !this.isFriend(target);
							tblock.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(hardness * 80.0f);
							tblock.func_70606_j(hardness * 80.0f);
							tblock.block = block;
							// The world block is cleared before the entity spawns, so the block
							// moves out of the world instead of being copied.
							this.func_130014_f_().func_175656_a(at, Blocks.field_150350_a.func_176223_P());
							this.func_130014_f_().func_72838_d(tblock);
							this.floatingBlocks.add(tblock);
							break;
						} else {
							at = new BlockPos(EssencesMisc.getToGround(this.func_130014_f_(), new Vec3d(this.field_70165_t + this.func_70681_au().nextInt(65) - 32.0, this.field_70163_u + this.func_70681_au().nextInt(65) - 32.0, this.field_70161_v + this.func_70681_au().nextInt(65) - 32.0))).func_177977_b();
							block = this.func_130014_f_().func_180495_p(at);
						}
					}
				}
								
				// This local shadows the field distance. Below, plain distance is the gap to the
				// target, while this.distance is the learned preferred range.
				double distance = this.func_70032_d(this.revengeTargetReal);
								
				if (this.attack == 0) {
					// Mode 0 closes in through meleeSmart. Every 15 ticks within 12 blocks it adds
					// magic damage of 45 + 20*dif, which is 85 at dif 2.
					EssencesAI.flyTo(EssencesAI.meleeSmart(this.revengeTargetReal, this, 20f, 1.3f, 1f, 7f, 20f),
								 this, 0.1D);
					if (this.field_70173_aa % 15 == 0 && distance < 12) {
						EssencesMisc.attack(45 + dif * 20, this.revengeTargetReal, EssencesDamageSource.causeEnderMagicDamage(this));
					}
					if (distance >= 25 && distance <= 256 && this.vortexTimer >= 160) {
						Vec3d dir = new Vec3d(this.revengeTargetReal.field_70165_t - this.field_70165_t, this.revengeTargetReal.field_70163_u - this.field_70163_u, this.revengeTargetReal.field_70161_v - this.field_70161_v);
						// The target-ward vector is scaled by -4.8/distance^1.5, which pulls the
						// target toward the mystic with strength 4.8/sqrt(distance). At 36 blocks
						// that is 0.8, and at 256 it is 0.3.
						dir = dir.func_186678_a(-4.8/distance/Math.sqrt(distance));
						EssencesMisc.knockback(this.revengeTargetReal, dir.field_72450_a, dir.field_72448_b, dir.field_72449_c, true);
					}
				} else {
					if (this.isCircle == 1) {
						// The orbit radius is the learned range and the speed term is signed by
						// goDir. Height is pinned to the target's y plus distanceY.
						Vec3d to = EssencesAI.circleTarget(this, this.revengeTargetReal, this.distance, 1.25f * this.goDir);
						to = new Vec3d(to.field_72450_a, this.revengeTargetReal.field_70163_u + this.distanceY, to.field_72449_c);
						EssencesAI.flyTo(to, 
								 this,
								 0.127D);
					} else {
						Vec3d to = EssencesAI.meleeSmart(this.revengeTargetReal, this, 16f, 12f/this.distance * this.goDir, 2f, this.distance * 1.2f, 20f);
						// The approach height scales with how far meleeDist is along the learned
						// range. With meleeDist 20, range 30 and distanceY 6: 20/30/1.5*6*1.4 =
						// 3.73 above the target.
						to = new Vec3d(to.field_72450_a, this.meleeDist/this.distance/1.5f * this.distanceY * 1.4f + this.revengeTargetReal.field_70163_u, to.field_72449_c);
						EssencesAI.flyTo(to, this, 0.082D);
					}
					if (this.changeDirTimer <= 0) {
						this.goDir *= -1;
						// The next flip comes 80..160 ticks later. This timer only runs outside
						// melee mode.
						this.changeDirTimer = 80 + this.func_70681_au().nextInt(81);
					} else this.changeDirTimer--;
				}
				
				// The volley runs only while the target is 9 to 70 blocks away. Outside that band
				// the timer freezes.
				if (this.attack == 1 && distance > 9 && distance < 70) {
					if (this.enderPearlTimer == 10) {
						// Clearing the list means only this volley is aimed at 0; earlier
						// pearls are left as they are.
						this.enderPearls.clear();
						Vec3d vec = new Vec3d(this.revengeTargetReal.field_70165_t - this.field_70165_t, this.revengeTargetReal.field_70163_u - this.field_70163_u, this.revengeTargetReal.field_70161_v - this.field_70161_v);
						// vec is rescaled to length 4 and reversed, so the volley centre sits 4
						// blocks from the mystic on the side away from the target. cphi is vec's x
						// over its horizontal length and cpsi is its y over 4. For a target level
						// on +x, vec = (-4,0,0), giving cphi -1 and cpsi 0.
						vec = vec.func_186678_a(-4/vec.func_72433_c());
						double cphi = vec.field_72450_a/(new Vec3d(vec.field_72450_a, 0, vec.field_72449_c)).func_72433_c();
						double cpsi = vec.field_72448_b/4;
						for (int i = 0; i < 25; i++) {
							EnderPearlProjectile pearl = new EnderPearlProjectile(this.func_130014_f_());
							// Each pearl gets a random offset of up to 10 blocks at a random
							// angle, turned by applyRotationMatrix with cphi and cpsi, which
							// scatters the 25 pearls around the volley centre.
							double r = this.func_70681_au().nextDouble()*20d-10d;
							float theta = (float)(this.func_70681_au().nextFloat()*2f*Math.PI);
							Vec3d at = EssencesMisc.applyRotationMatrix(new Vec3d(r, 0, 0).func_178785_b(theta), cphi, cpsi);
							pearl.func_70107_b(this.field_70165_t + vec.field_72450_a + at.field_72450_a, this.field_70163_u + vec.field_72448_b + at.field_72448_b, this.field_70161_v + vec.field_72449_c + at.field_72449_c);
							pearl.damage = 80 + dif * 40;
							pearl.knockback = 0f;
							pearl.field_70192_c = this;
							pearl.isActive = true;
							this.enderPearls.add(pearl);
							this.func_130014_f_().func_72838_d(pearl);
						}
					} 
					if (this.enderPearlTimer <= 0){
						// The aim point leads the target by distance/40 ticks of its motion. At 20
						// blocks that is half a tick of motion; at 40 blocks, one tick.
						this.shouldBeAt = new Vec3d(this.revengeTargetReal.field_70165_t + this.revengeTargetReal.field_70159_w*distance/40d, this.revengeTargetReal.field_70163_u + revengeTargetReal.field_70181_x*distance/40d, this.revengeTargetReal.field_70161_v + this.revengeTargetReal.field_70179_y*distance/40d);
						for (EnderPearlProjectile pearl: this.enderPearls) {
							EssencesAI.aimArrow(pearl, this.shouldBeAt, 2f, 0.3f);
						}
						this.func_184185_a(SoundEvents.field_187853_gC, 4.8f, 1f);
						this.enderPearlTimer = 20 + this.func_70681_au().nextInt(11);
					} else {
						this.enderPearlTimer--;
					}
					// Before the volley spawns (timer above 10), the target is pulled toward
					// shouldBeAt, where the last volley was aimed, with magnitude 0.4.
					if (this.enderPearlTimer > 10 && this.vortexTimer >= 160 && !this.enderPearls.isEmpty()) {
						Vec3d dir = new Vec3d(this.revengeTargetReal.field_70165_t, this.revengeTargetReal.field_70163_u, this.revengeTargetReal.field_70161_v).func_178788_d(this.shouldBeAt);
						dir = dir.func_186678_a(-0.4/dir.func_72433_c());
						EssencesMisc.knockback(this.revengeTargetReal, dir.field_72450_a, dir.field_72448_b, dir.field_72449_c, true);
					}
				}
				
				if (this.attack == 2 && distance > 8 && distance < 80) {
					if (this.fireballTimer <= 0) {
						// The fireball leads the target by distance/0.55 ticks of motion, which is
						// 40 ticks at 22 blocks. It is launched at speed 1.2.
						Vec3d dir = new Vec3d(this.revengeTargetReal.field_70165_t + distance/.55*this.revengeTargetReal.field_70159_w - this.field_70165_t, this.revengeTargetReal.field_70163_u + distance/.55*this.revengeTargetReal.field_70181_x - this.field_70163_u, this.revengeTargetReal.field_70161_v + distance/.55*this.revengeTargetReal.field_70179_y - this.field_70161_v);
						dir = dir.func_186678_a(1.2/dir.func_72433_c());
						EntityEnderFireball fireball = new EntityEnderFireball(this.func_130014_f_());
						fireball.func_70107_b(this.field_70165_t, this.field_70163_u, this.field_70161_v);
						fireball.shooter = this;
						fireball.field_70159_w = dir.field_72450_a;
						fireball.field_70181_x = dir.field_72448_b;
						fireball.field_70179_y = dir.field_72449_c;
						fireball.damage = 80 + dif * 40;
						fireball.damageCooldown = 5;
						fireball.radius = 6f;
						fireball.duration = 500;
						fireball.explosionDamage = 20f;
						fireball.explosionPower = 5;
						fireball.doExplosionDestroyBlocks = true;
						fireball.isHoming = true;
						fireball.target = this.revengeTargetReal;
						fireball.noDamageTo = (target) -> this.isFriend(target);
						this.func_130014_f_().func_72838_d(fireball);
						this.func_184185_a(SoundEvents.field_187527_aQ, 3.6f, 1f);
						this.fireballTimer = 5 + this.func_70681_au().nextInt(6);
					} else {
						this.fireballTimer--;
					}
					if (this.vortexTimer >= 160) {
						// Only while no vortex runs, a 25-tick throw is started at a 1 in 180
						// chance per tick. It pushes the target by throwDir, which is 0.8 long in
						// a random direction from two random rotations.
						if (this.throwTimer > 0) {
							this.throwTimer--;
							EssencesMisc.knockback(this.revengeTargetReal, this.throwDir.field_72450_a, this.throwDir.field_72448_b, this.throwDir.field_72449_c, true);
						} else {
							if (this.func_70681_au().nextInt(180) == 0) {
								this.throwTimer = 25;
								this.throwDir = new Vec3d(0.8, 0, 0).func_178785_b((float)(this.func_70681_au().nextFloat()*Math.PI*2)).func_178789_a((float)(this.func_70681_au().nextFloat()*Math.PI*2));
							}
						}
					}
				}
				
				if (this.attack == 3 && distance > 8 && distance < 65) {
					// On tick 16 the beam line is fixed: it runs from where the mystic will be and
					// toward where the target will be, each after 16 ticks of their current
					// motion. Gaussian spread with deviation distance/50 per axis is added, which
					// is 1 block at 50 blocks.
					if (this.beamTimer == 16) {
						this.beamFrom = new Vec3d(this.field_70165_t + this.field_70159_w*16f, this.field_70163_u + this.field_70181_x*16f, this.field_70161_v + this.field_70179_y*16f);
						this.beamTo = new Vec3d(this.revengeTargetReal.field_70165_t + this.revengeTargetReal.field_70159_w*16f + this.func_70681_au().nextGaussian()*distance/50f, this.revengeTargetReal.field_70163_u + this.revengeTargetReal.field_70181_x*16f + this.func_70681_au().nextGaussian()*distance/50f, this.revengeTargetReal.field_70161_v + this.revengeTargetReal.field_70179_y*16f + this.func_70681_au().nextGaussian()*distance/50f);
					}
					if (this.beamTimer <= 16) {
						// Damage 1 with isReal false only draws preview particles. The target is
						// also pulled toward beamTo with strength 0.26.
						doBeamAttackTo(1f, 65f, false);
						if (this.vortexTimer >= 160) {
							Vec3d dir = new Vec3d(this.revengeTargetReal.field_70165_t, this.revengeTargetReal.field_70163_u, this.revengeTargetReal.field_70161_v).func_178788_d(this.beamTo);
							dir = dir.func_186678_a(-0.26/dir.func_72433_c());
							EssencesMisc.knockback(this.revengeTargetReal, dir.field_72450_a, dir.field_72448_b, dir.field_72449_c, true);
						}
					}
					if (this.beamTimer <= 0) {
						// On the tick the timer reaches 0, the preview above still runs, and then
						// the real beam follows. Damage is 480 + 180*dif + r*400*dif, which is
						// 840..1640 at dif 2.
						doBeamAttackTo(480 + dif * 180 + this.func_70681_au().nextFloat() * dif * 400f, 65f, true);
						// A reset to exactly 16 re-aims on the very next tick.
						this.beamTimer = 16 + this.func_70681_au().nextInt(11);
					} else {
						this.beamTimer--;
					}
				}
				
				if (this.attack == 4 && distance > 7 && distance < 60) {
					if (this.blastTimer == 20) {
						// blastAt leads the target by 20 ticks of motion, with Gaussian spread of
						// deviation distance/40 per axis.
						this.blastAt = new Vec3d(this.revengeTargetReal.field_70165_t + this.revengeTargetReal.field_70159_w*20f + this.func_70681_au().nextGaussian()*distance/40f, this.revengeTargetReal.field_70163_u + this.revengeTargetReal.field_70181_x*20f + this.func_70681_au().nextGaussian()*distance/40f, this.revengeTargetReal.field_70161_v + this.revengeTargetReal.field_70179_y*20f + this.func_70681_au().nextGaussian()*distance/40f);
					}
					if (this.blastTimer <= 20) {
						WorldServer world = (WorldServer) this.field_70170_p;
						if (world != null) {
							// i and j each take 7 values from 0 to 2π in sixths of a turn; the
							// +0.01 lets float rounding still include 2π. The shell radius is
							// blastTimer/3, so it shrinks from 6.67 to 0 as the blast nears.
							for (float i = 0f; i <= Math.PI*2d + 0.01; i += Math.PI/3f) {
								for (float j = 0f; j <= Math.PI*2d + 0.01; j += Math.PI/3f) {
									Vec3d at = new Vec3d(this.blastTimer/3f, 0f, 0f).func_178785_b(i).func_178789_a(j);
									for (int k = 0; k < 3; k++) {
										world.func_175739_a(EnumParticleTypes.SPELL_WITCH, at.field_72450_a + this.blastAt.field_72450_a, at.field_72448_b + this.blastAt.field_72448_b, at.field_72449_c + this.blastAt.field_72449_c, 1, 0.0D, 0.0D, 0.0D, 0.0D, new int[0]);
										world.func_175739_a(EnumParticleTypes.DRAGON_BREATH, at.field_72450_a + this.blastAt.field_72450_a, at.field_72448_b + this.blastAt.field_72448_b, at.field_72449_c + this.blastAt.field_72449_c, 1, 0.0D, 0.0D, 0.0D, 0.0D, new int[0]);
										// Each of the 49 directions and 3 layers draws 24*24 = 576
										// portal particles.
										for (float m = 0f; m < Math.PI*2d - 0.01; m += Math.PI/12) {
											for (float n = 0f; n < Math.PI*2d - 0.01; n += Math.PI/12) {
												Vec3d at2 = at.func_178785_b(m).func_178789_a(n);
												world.func_175739_a(EnumParticleTypes.PORTAL, at2.field_72450_a + this.blastAt.field_72450_a, at2.field_72448_b + this.blastAt.field_72448_b, at2.field_72449_c + this.blastAt.field_72449_c, 1, 0.0D, 0.0D, 0.0D, 0.0D, new int[0]);
											}
										}
										// Lengthens the point by 1/9 for the next of its three
										// layers.
										at = at.func_186678_a((at.func_72433_c()+1f/9f)/at.func_72433_c());
									}
								}
							}
						}
						if (this.vortexTimer >= 160) {
							Vec3d dir = new Vec3d(this.revengeTargetReal.field_70165_t, this.revengeTargetReal.field_70163_u, this.revengeTargetReal.field_70161_v).func_178788_d(this.blastAt);
							// The target is pulled toward blastAt with strength 0.56 while no
							// vortex runs.
							dir = dir.func_186678_a(-0.56/dir.func_72433_c());
							EssencesMisc.knockback(this.revengeTargetReal, dir.field_72450_a, dir.field_72448_b, dir.field_72449_c, true);
						}
					}
					if (this.blastTimer <= 0) {
						// The explosion has radius 10 and damage 460 + 150*dif + r*290*dif, which
						// is 760..1340 at dif 2. destroyBlocksIn is given the 4-block cube around
						// blastAt and 55.
						EssencesMisc.createEssencesExplosion(460 + dif * 150 + this.func_70681_au().nextFloat() * dif * 290f, 10, this.field_70170_p, this, this.blastAt.field_72450_a, this.blastAt.field_72448_b, this.blastAt.field_72449_c, false, true, (target) -> !this.isFriend(target));
						EssencesMisc.destroyBlocksIn(this.func_130014_f_(), new AxisAlignedBB(this.blastAt.field_72450_a - 2d, this.blastAt.field_72448_b - 2d, this.blastAt.field_72449_c - 2d, this.blastAt.field_72450_a + 2d, this.blastAt.field_72448_b + 2d, this.blastAt.field_72449_c + 2d), 55f);
						this.blastTimer = 20 + this.func_70681_au().nextInt(11);
					} else {
						this.blastTimer--;
					}
				}
				
				if (this.tpTimer <= 0) {
					if (this.attack == 0) {
						Vec3d look = this.revengeTargetReal.func_70676_i(1.0f);
						// In melee mode it lands 3 blocks behind where the target looks, using the
						// look vector scaled to length -3.
						teleportTo(new Vec3d(this.revengeTargetReal.field_70165_t, this.revengeTargetReal.field_70163_u, this.revengeTargetReal.field_70161_v).func_178787_e(look.func_186678_a(-3.0/look.func_72433_c())));
					} else {
						// Otherwise the offset from target to mystic is turned half a turn by
						// func_178785_b, so it lands on the far side at the same range. When
						// circling, the height offset is distanceY instead.
						teleportTo(new Vec3d(this.revengeTargetReal.field_70165_t, this.revengeTargetReal.field_70163_u, this.revengeTargetReal.field_70161_v).func_178787_e((new Vec3d(this.field_70165_t - this.revengeTargetReal.field_70165_t, this.isCircle == 1 ? this.distanceY : (this.field_70163_u - this.revengeTargetReal.field_70163_u), this.field_70161_v - this.revengeTargetReal.field_70161_v).func_178785_b((float)Math.PI))));
						if (this.isCircle == 0) this.meleeAng += Math.PI;
					}
				} else {
					this.tpTimer--;
				}
				
				if (this.vortexTimer < 160) {
					// r grows by 0.5 per tick to 79.5. Only entities in the cube of half-size r
					// around vortexCenter are checked.
					float r = this.vortexTimer/2f;
					List<Entity> entityList = this.func_130014_f_().func_72839_b(this, new AxisAlignedBB(this.vortexCenter.field_72450_a - r, this.vortexCenter.field_72448_b - r, this.vortexCenter.field_72449_c - r, this.vortexCenter.field_72450_a + r, this.vortexCenter.field_72448_b + r, this.vortexCenter.field_72449_c + r));
					for (Entity entity: entityList) {
						if (!this.isFriend(entity)) {
							if (entity instanceof EntityLivingBase) {
								Vec3d vecEntity = new Vec3d(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v).func_178788_d(this.vortexCenter);
								// dist is the signed distance from the vortex plane along the unit
								// vortexVec. distPlane is the distance from the axis through
								// vortexCenter, so only the 0.5-wide ring band at radius r is hit.
								double dist = vecEntity.func_72430_b(this.vortexVec);
								double distPlane = Math.sqrt(vecEntity.func_189985_c() - dist*dist);
								if (distPlane < r && distPlane >= r - 0.5d) {
									// Damage falls off with distance from the plane. At dif 2 it
									// is 5400 on the plane and 1080 at 4 blocks off.
									EssencesMisc.attack((float)((2700 + dif*1350)/(Math.abs(dist) + 1d)), entity, EssencesDamageSource.causeEnderMagicDamage(this));
									((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76431_k, (int)(1200d/(Math.abs(dist) + 1d))));
									((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76440_q, (int)(800d/(Math.abs(dist) + 1d))));
									((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76439_r, (int)(400d/(Math.abs(dist) + 1d))));
									((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76436_u, (int)(1000d/(Math.abs(dist) + 1d)), 3));
									((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_82731_v, (int)(800d/(Math.abs(dist) + 1d)), 3));
									((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76421_d, (int)(900d/(Math.abs(dist) + 1d)), 2));
								}
								if (entity.equals(this.revengeTargetReal)) {
									// The target is pulled toward the plane from either side with
									// strength 1.8/(sqrt|dist| + 1), which is 0.45 at 9 blocks
									// off. This applies anywhere in the cube, not just in the
									// ring.
									Vec3d vec = this.vortexVec.func_186678_a(-1.8/(dist >= 0 ? Math.sqrt(dist)+1 : -Math.sqrt(-dist)-1));
									EssencesMisc.knockback(this.revengeTargetReal, vec.field_72450_a, vec.field_72448_b, vec.field_72449_c, true);
								}
							}
						}
					}
					WorldServer world = (WorldServer) this.field_70170_p;
					// The r > 0.1 check skips drawing on the first tick, when r is 0 and the angle
					// step 1/r/6 would not be finite.
					if (world != null && r > 0.1f) {
						double cphi = vortexVec.field_72450_a/(new Vec3d(vortexVec.field_72450_a, 0, vortexVec.field_72449_c)).func_72433_c();
						// Four dragon-breath rings run from r to r+0.5, each with about 37.7*r
						// points. Below them, 51 witch-spell radii each get 12 spokes twisted by
						// r2*π/20.
						for (float r2 = r; r2 < r + 0.501; r2 += 1f/6f) {
							for (float ang = 0f; ang < Math.PI*2d; ang += 1f/r/6f) {
								Vec3d at = EssencesMisc.applyRotationMatrix(new Vec3d(r2, 0, 0).func_178785_b(ang), cphi, this.vortexVec.field_72448_b).func_178787_e(this.vortexCenter);
								world.func_175739_a(EnumParticleTypes.DRAGON_BREATH, at.field_72450_a, at.field_72448_b, at.field_72449_c, 1, 0.0D, 0.0D, 0.0D, 0.0D, new int[0]);
							}
						}
						for (float r2 = r; r2 < r + 0.501; r2 += 0.01) {
							for (float ang = 0f; ang < Math.PI*2d - 0.01; ang += Math.PI/6f) {
								Vec3d at = EssencesMisc.applyRotationMatrix(new Vec3d(r2, 0, 0).func_178785_b((float)(ang + r2*Math.PI/20d)), cphi, this.vortexVec.field_72448_b).func_178787_e(this.vortexCenter);
								world.func_175739_a(EnumParticleTypes.SPELL_WITCH, at.field_72450_a, at.field_72448_b, at.field_72449_c, 1, 0.0D, 0.0D, 0.0D, 0.0D, new int[0]);
							}
						}
					}
					
					// Every other tick it scans the six faces of the cube of half-size round(r)
					// around vortexCenter. j 0/1 are the x faces, 2/3 the y faces and 4/5 the z
					// faces; m and n sweep each face.
					if (this.vortexTimer % 2 == 0) {
						int intr = Math.round(r);
						for (int j = 0; j < 6; j++) {
							int xo = j == 0 ? intr : j == 1 ? -intr : 0;
							int yo = j == 2 ? intr : j == 3 ? -intr : 0;
							int zo = j == 4 ? intr : j == 5 ? -intr : 0;
							for (int m = -intr; m <= intr; m++) {
								for (int n = -intr; n <= intr; n++) {
									Vec3d at = new Vec3d(xo + (j <= 1 ? 0 : m),
														 yo + (j == 2 || j == 3 ? 0 : n),
														 zo + (j >= 4 ? 0 : j <= 1 ? m : n));
									BlockPos atPos = new BlockPos(this.vortexCenter.func_178787_e(at));
									IBlockState state = this.func_130014_f_().func_180495_p(atPos);
									if (state.func_185914_p()) {
										// A solid block is cut only when the plane passes through
										// it: some of its 8 corners are strictly on the positive
										// side of vortexVec, but not all. With vortexVec (0,1,0),
										// a block at offset y 0 has corners at y 0 and 1 and is
										// cut, while one at y -1 has none above 0 and stays.
										boolean vt1 = vortexVec.func_72430_b(at) > 0;
										boolean vt2 = vortexVec.func_72430_b(at.func_72441_c(1, 0, 0)) > 0;
										boolean vt3 = vortexVec.func_72430_b(at.func_72441_c(0, 0, 1)) > 0;
										boolean vt4 = vortexVec.func_72430_b(at.func_72441_c(1, 0, 1)) > 0;
										boolean vt5 = vortexVec.func_72430_b(at.func_72441_c(0, 1, 0)) > 0;
										boolean vt6 = vortexVec.func_72430_b(at.func_72441_c(1, 1, 0)) > 0;
										boolean vt7 = vortexVec.func_72430_b(at.func_72441_c(0, 1, 1)) > 0;
										boolean vt8 = vortexVec.func_72430_b(at.func_72441_c(1, 1, 1)) > 0;
										if (!(vt1 && vt2 && vt3 && vt4 && vt5 && vt6 && vt7 && vt8) && (vt1 || vt2 || vt3 || vt4 || vt5 || vt6 || vt7 || vt8)) {
											at = this.vortexCenter.func_178787_e(at);
											float hardness = state.func_185887_b(this.func_130014_f_(), atPos);
											// Unlike the lifted blocks in func_70636_d, hardness 60
											// itself is accepted here. One block in five becomes a
											// telekinesis block and the rest are broken, with a
											// one-in-five drop flag. These blocks are never added
											// to floatingBlocks, so they do not count toward the
											// 45-block cap.
											if (hardness > 0f && hardness <= 60f) {
												if (this.func_70681_au().nextInt(5) == 0) {
													EntityTelekinesisBlock tblock = new EntityTelekinesisBlock(this.func_130014_f_());
													tblock.func_70107_b(atPos.func_177958_n(), atPos.func_177956_o(), atPos.func_177952_p());
													tblock.damage = hardness * 6f;
													tblock.speed = 0.1D;
													tblock.time = 420;
													tblock.target = this.revengeTargetReal;
													tblock.owner = this;
													tblock.origin = atPos;
													tblock.doDamageTo = (target) -> !this.isFriend(target);
													tblock.field_70145_X = true;
													tblock.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(hardness * 50f);
													tblock.func_70606_j(hardness * 50f);
													tblock.block = state;
													this.func_130014_f_().func_175656_a(atPos, Blocks.field_150350_a.func_176223_P());
													this.func_130014_f_().func_72838_d(tblock);
												} else {
													this.func_130014_f_().func_175655_b(atPos, this.func_70681_au().nextInt(5) == 0);
												}
											}
										}
									}
								}
							}
						}
					}
					// After 160 ticks the counter reaches 160 and the vortex ends.
					this.func_184185_a(SoundEvents.field_187812_eh, 0.8f, 1f);
					this.vortexTimer++;
				} else {
					// The per-tick start chance is 1/(300 + 1.8*health). At 1100 health that is 1
					// in 2280; at 100 health it is 1 in 480.
					if (this.func_70681_au().nextFloat() * (300d + this.func_110143_aJ() * 1.8D) <= 1) {
						this.vortexTimer = 0;
						// The normal is the cross product of the predicted target offset (leading
						// distance*2 ticks) with a random vector. The predicted direction
						// therefore lies in the vortex plane.
						this.vortexVec = new Vec3d(this.revengeTargetReal.field_70165_t + this.revengeTargetReal.field_70159_w*distance*2d - this.field_70165_t, this.revengeTargetReal.field_70163_u + revengeTargetReal.field_70181_x*distance*2d - this.field_70163_u, this.revengeTargetReal.field_70161_v + this.revengeTargetReal.field_70179_y*distance*2d - this.field_70161_v).func_72431_c(new Vec3d(this.func_70681_au().nextDouble()*24d-12d, this.func_70681_au().nextDouble()*24d-12d, this.func_70681_au().nextDouble()*24d-12d));
						this.vortexVec = this.vortexVec.func_186678_a(1.0/this.vortexVec.func_72433_c());
						this.vortexCenter = new Vec3d(this.field_70165_t, this.field_70163_u, this.field_70161_v);
					}
				}
				
				if (this.projectileRainTimer > 0) {
					EnderPearlProjectile pearl = new EnderPearlProjectile(this.func_130014_f_());
					// Each tick one pearl drops from 100 blocks above the target, 40 ticks of its
					// horizontal motion ahead, falling 2.5 per tick and dealing 280 + 140*dif.
					pearl.func_70107_b(this.revengeTargetReal.field_70165_t + this.revengeTargetReal.field_70159_w*40d, this.revengeTargetReal.field_70163_u + 100d, this.revengeTargetReal.field_70161_v + this.revengeTargetReal.field_70179_y*40d);
					pearl.field_70159_w = 0;
					pearl.field_70181_x = -2.5D;
					pearl.field_70179_y = 0;
					pearl.damage = 280 + dif * 140;
					pearl.knockback = 0f;
					pearl.field_70192_c = this;
					this.func_130014_f_().func_72838_d(pearl);
					// With the timer starting at 60, this fires at 60, 57, ..., 3, for 20 homing
					// fireballs led by 60 ticks.
					if (this.projectileRainTimer % 3 == 0) {
						EntityEnderFireball fireball = new EntityEnderFireball(this.func_130014_f_());
						fireball.func_70107_b(this.revengeTargetReal.field_70165_t + this.revengeTargetReal.field_70159_w*60d, this.revengeTargetReal.field_70163_u + 100d, this.revengeTargetReal.field_70161_v + this.revengeTargetReal.field_70179_y*60d);
						fireball.shooter = this;
						fireball.field_70159_w = 0;
						fireball.field_70181_x = -1.5D;
						fireball.field_70179_y = 0;
						fireball.damage = 90 + dif * 45;
						fireball.damageCooldown = 2;
						fireball.radius = 6f;
						fireball.duration = 400;
						fireball.explosionDamage = 100f;
						fireball.explosionPower = 5;
						fireball.doExplosionDestroyBlocks = true;
						fireball.isHoming = true;
						fireball.target = this.revengeTargetReal;
						fireball.noDamageTo = (target) -> this.isFriend(target);
						this.func_130014_f_().func_72838_d(fireball);
					}
					if (this.projectileRainTimer == 1) {
						// On the last tick, a radius-18 explosion of 300 + 150*dif hits
						// projectileRainStart. Blocks in the cube 7.2 either side are passed to
						// destroyBlocksIn with 65.
						EssencesMisc.createEssencesExplosion(300 + dif * 150, 18, this.func_130014_f_(), this, this.projectileRainStart.field_72450_a, this.projectileRainStart.field_72448_b, this.projectileRainStart.field_72449_c, false, true, (target) -> !this.isFriend(target));
						EssencesMisc.destroyBlocksIn(this.func_130014_f_(), new AxisAlignedBB(this.projectileRainStart.field_72450_a - 7.2d, this.projectileRainStart.field_72448_b - 7.2d, this.projectileRainStart.field_72449_c - 7.2d, this.projectileRainStart.field_72450_a + 7.2d, this.projectileRainStart.field_72448_b + 7.2d, this.projectileRainStart.field_72449_c + 7.2d), 65f);
					}
					this.func_184185_a(SoundEvents.field_187527_aQ, 1.8f, 1f);
					this.projectileRainTimer--;
				} else {
					// The start chance is 1/(250 + 1.5*health), which is 1 in 1900 at full health.
					// projectileRainStart predicts the target 60 ticks ahead.
					if (this.func_70681_au().nextFloat() * (250d + this.func_110143_aJ() * 1.5D) <= 1) {
						this.projectileRainTimer = 60;
						this.projectileRainStart = new Vec3d(this.revengeTargetReal.field_70165_t + this.revengeTargetReal.field_70159_w*60d, this.revengeTargetReal.field_70163_u + this.revengeTargetReal.field_70181_x*60d, this.revengeTargetReal.field_70161_v + this.revengeTargetReal.field_70179_y*60d);
					}
				}
				
				if (this.field_70173_aa % 300 == 0) {
					// Range, height and circling are only relearned outside melee mode. The bounds
					// and steps passed match the grids seeded in the constructor.
					if (this.attack != 0) {
						EssencesAI.learnBasic(this.myHealthPrev, this, this.targetHealthPrev, this.revengeTargetReal, this.distanceChance, this.distance, 0.04f, 10, 0.67f, 46, 5);
						this.distance = EssencesAI.chooseNewLearn(this.distanceChance, this.distance, 10, 46, 5);
						
						EssencesAI.learnBasic(this.myHealthPrev, this, this.targetHealthPrev, this.revengeTargetReal, this.distanceYChance, this.distanceY, 0.04f, -6, 0.67f, 23, 4);
						this.distanceY = EssencesAI.chooseNewLearn(this.distanceYChance, this.distanceY, -6, 23, 4);
						
						EssencesAI.learnBasic(this.myHealthPrev, this, this.targetHealthPrev, this.revengeTargetReal, this.circleChance, this.isCircle, 0.2f, 0, 0.8f, 2, 1);
						this.isCircle = EssencesAI.chooseNewLearn(this.circleChance, this.isCircle, 0, 2, 1);
					}
					
					EssencesAI.learnBasic(this.myHealthPrev, this, this.targetHealthPrev, this.revengeTargetReal, this.attackChance, this.attack, 0.055f, 0, 0.72f, 5, 1);
					this.attack = EssencesAI.chooseNewLearn(this.attackChance, this.attack, 0, 5, 1);
					
					// Health snapshots are taken after learning, so the next round compares
					// against this one.
					this.myHealthPrev = this.func_110143_aJ();
					this.targetHealthPrev = this.revengeTargetReal.func_110143_aJ();
				}
			}
		}
		
		// This runs on both sides each tick, after all of the damage above.
		this.bossInfo.func_186735_a(this.func_110143_aJ() / this.func_110138_aP());
        
		super.func_70636_d();
	}
	
	/**
	 * Deals the hit with DamageSource.func_76358_a(this), then knocks back with an extra
	 * knockback/3 added upward. Eight independent effect rolls follow, ranging from 1 in 10 to 1
	 * in 35.
	 */
	private void doMeleeAttackTo(Entity target, float damage, float knockback) {
		EssencesMisc.attack(damage, target, DamageSource.func_76358_a(this));
		if (target instanceof EntityLivingBase) {
			EssencesMisc.knockback((EntityLivingBase)target, knockback/EssencesMisc.maxOne(target.field_70165_t - this.field_70165_t), knockback/EssencesMisc.maxOne(target.field_70163_u - this.field_70163_u) + knockback/3f, knockback/EssencesMisc.maxOne(target.field_70161_v - this.field_70161_v), true);
			if (this.func_70681_au().nextInt(35) == 0) ((EntityLivingBase)target).func_70690_d(new PotionEffect(MobEffects.field_76440_q, 100, 0));
			if (this.func_70681_au().nextInt(15) == 0) ((EntityLivingBase)target).func_70690_d(new PotionEffect(MobEffects.field_76438_s, 150, 1));
			if (this.func_70681_au().nextInt(10) == 0) ((EntityLivingBase)target).func_70690_d(new PotionEffect(MobEffects.field_76419_f, 200, 0));
			if (this.func_70681_au().nextInt(25) == 0) ((EntityLivingBase)target).func_70690_d(new PotionEffect(MobEffects.field_76431_k, 160, 0));
			if (this.func_70681_au().nextInt(20) == 0) ((EntityLivingBase)target).func_70690_d(new PotionEffect(MobEffects.field_76436_u, 250, 2));
			if (this.func_70681_au().nextInt(20) == 0) ((EntityLivingBase)target).func_70690_d(new PotionEffect(MobEffects.field_76421_d, 200, 1));
			if (this.func_70681_au().nextInt(30) == 0) ((EntityLivingBase)target).func_70690_d(new PotionEffect(MobEffects.field_76437_t, 250, 1));
			if (this.func_70681_au().nextInt(25) == 0) ((EntityLivingBase)target).func_70690_d(new PotionEffect(MobEffects.field_82731_v, 250, 2));
		}
	}
	
	/**
	 * Draws and optionally applies a beam from beamFrom toward beamTo. Particles and hits run for
	 * length blocks whatever the gap between the two points; vecBeam only gives the direction.
	 */
	private void doBeamAttackTo(float damage, float length, boolean isReal) {
		Vec3d vecBeam = new Vec3d(this.beamTo.field_72450_a - this.beamFrom.field_72450_a, this.beamTo.field_72448_b - this.beamFrom.field_72448_b, this.beamTo.field_72449_c - this.beamFrom.field_72449_c);
		if (!this.func_130014_f_().field_72995_K) {
			if (isReal) {
				WorldServer world = (WorldServer) this.field_70170_p;
				if (world != null) {
					// A real beam of length 65 spawns about 650 witch-spell, 650 dragon-breath and
					// 6500 portal particles. The preview draws portal particles only, every 0.1
					// from a random start.
					for (float i = 0f; i < length; i+= 0.1f) {
						Vec3d particleAt = beamFrom.func_178787_e(vecBeam.func_186678_a(i/vecBeam.func_72433_c()));
						world.func_175739_a(EnumParticleTypes.SPELL_WITCH, particleAt.field_72450_a, particleAt.field_72448_b, particleAt.field_72449_c, 1, 0.0D, 0.0D, 0.0D, 0.0D, new int[0]);
					}
					for (float i = 0.05f; i < length; i+= 0.1f) {
						Vec3d particleAt = beamFrom.func_178787_e(vecBeam.func_186678_a(i/vecBeam.func_72433_c()));
						world.func_175739_a(EnumParticleTypes.DRAGON_BREATH, particleAt.field_72450_a, particleAt.field_72448_b, particleAt.field_72449_c, 1, 0.0D, 0.0D, 0.0D, 0.0D, new int[0]);
					}
					for (float i = 0f; i < length; i+= 0.01f) {
						Vec3d particleAt = beamFrom.func_178787_e(vecBeam.func_186678_a(i/vecBeam.func_72433_c()));
						world.func_175739_a(EnumParticleTypes.PORTAL, particleAt.field_72450_a, particleAt.field_72448_b, particleAt.field_72449_c, 1, 0.0D, 0.0D, 0.0D, 0.0D, new int[0]);
					}
				}
			} else {
				for (float i = 0f + this.func_70681_au().nextFloat()/10f; i < length; i+= 0.1d) {
					Vec3d particleAt = beamFrom.func_178787_e(vecBeam.func_186678_a(i/vecBeam.func_72433_c()));
					WorldServer world = (WorldServer) this.field_70170_p;
					if (world != null) world.func_175739_a(EnumParticleTypes.PORTAL, particleAt.field_72450_a, particleAt.field_72448_b, particleAt.field_72449_c, 1, 0.0D, 0.0D, 0.0D, 0.0D, new int[0]);
				}
			}
		}
		
		if (isReal) {
			// The inner radius is sqrt(damage)-1 and the outer is twice sqrt(damage)-1. At damage
			// 900 those are 29 and 59.
			float radiusInner = (float)(Math.sqrt(damage) - 1d);
			float radiusOuter = (float)(radiusInner + Math.sqrt(damage));
			List<Entity> entityList = this.func_130014_f_().func_72839_b(this, new AxisAlignedBB(this.beamFrom.field_72450_a - length, this.beamFrom.field_72448_b - length, this.beamFrom.field_72449_c - length, this.beamFrom.field_72450_a + length, this.beamFrom.field_72448_b + length, this.beamFrom.field_72449_c + length));
			for (Entity entity: entityList) {
				Vec3d vecFromEntity = new Vec3d(this.beamFrom.field_72450_a - entity.field_70165_t, this.beamFrom.field_72448_b - entity.field_70163_u, this.beamFrom.field_72449_c - entity.field_70161_v);
				// Entities behind beamFrom, with a negative dot product against the beam, are
				// skipped.
				if ((new Vec3d(entity.field_70165_t - this.beamFrom.field_72450_a, entity.field_70163_u - this.beamFrom.field_72448_b, entity.field_70161_v - this.beamFrom.field_72449_c)).func_72430_b(vecBeam) < 0) continue;
				// This is the perpendicular distance to the beam line, taken as |v|² minus the
				// squared projection on vecBeam.
				double distance = Math.sqrt(vecFromEntity.func_189985_c() - Math.pow(vecBeam.func_72430_b(vecFromEntity), 2)/(vecBeam.func_189985_c()));
				// Outer band damage falls linearly from sqrt(damage) at the inner edge to 0 at the
				// outer edge. At damage 900 it is 30 down to 0.
				if (distance > radiusInner && distance < radiusOuter) EssencesMisc.attack((float)(Math.sqrt(damage) - (distance - radiusInner)), entity, EssencesDamageSource.causeBeamDamage(this));
				if (distance < radiusInner) {
					// Inside, damage is damage/(distance+1), so 900 on the line and 90 at 9
					// blocks. An extra 0.1 hit follows.
					EssencesMisc.attack((float)(damage/(distance + 1)), entity, EssencesDamageSource.causeBeamDamage(this));
					entity.func_70097_a(DamageSource.func_76358_a(this), 0.1f);
				}
			}
			Vec3d vec = this.beamTo.func_178788_d(this.beamFrom);
			vec = vec.func_186678_a(1/vec.func_72433_c());
			// The explosion lands where rayTraceToBlock stops along the unit direction within
			// length. It has radius 8, and the 4-block cube around it is passed to destroyBlocksIn
			// with 50.
			Vec3d at = EssencesMisc.rayTraceToBlock(this.func_130014_f_(), this.beamFrom, vec, length);
			EssencesMisc.createEssencesExplosion(damage, 8, this.func_130014_f_(), this, at.field_72450_a, at.field_72448_b, at.field_72449_c, false, true, (target) -> !this.isFriend(target));
			EssencesMisc.destroyBlocksIn(this.func_130014_f_(), new AxisAlignedBB(at.field_72450_a - 2d, at.field_72448_b - 2d, at.field_72449_c - 2d, at.field_72450_a + 2d, at.field_72448_b + 2d, at.field_72449_c + 2d), 50f);
		}
	}
	
	private void teleportTo(Vec3d to) {
		// The sound plays on both sides; the move itself is server-only.
		this.func_184185_a(SoundEvents.field_187534_aX, 2.4f, 1f);
		if (!this.func_130014_f_().field_72995_K) {
			Vec3d vecFrom = new Vec3d(this.field_70165_t, this.field_70163_u, this.field_70161_v);
			Vec3d vecTravel = to.func_178788_d(vecFrom);
			// Jumps are capped at 80 blocks along the same line. A target 100 blocks away becomes
			// an 80-block jump.
			if (vecTravel.func_72433_c() > 80) to = vecTravel.func_186678_a(80/vecTravel.func_72433_c()).func_178787_e(vecFrom);
			vecTravel = to.func_178788_d(vecFrom);
			this.func_70634_a(to.field_72450_a, to.field_72448_b, to.field_72449_c);
			// The trail steps every 0.06 blocks, which is about 1334 particles for an 80-block
			// jump.
			for (float i = 0f; i < vecTravel.func_72433_c(); i+= 0.06d) {
				Vec3d particleAt = vecFrom.func_178787_e(vecTravel.func_186678_a(i/vecTravel.func_72433_c()));
				WorldServer world = (WorldServer) this.field_70170_p;
				if (world != null) world.func_175739_a(EnumParticleTypes.DRAGON_BREATH, particleAt.field_72450_a, particleAt.field_72448_b, particleAt.field_72449_c, 1, 0.0D, 0.0D, 0.0D, 0.0D, new int[0]);
			}
			// The next teleport comes 91 + nextInt(161 - 35*dif) ticks later: 91..251 at dif 0 and
			// 91..146 at dif 3.
			this.tpTimer = 91 + this.func_70681_au().nextInt(161 - this.func_130014_f_().func_175659_aa().func_151525_a()*35);
		}
	}
	
	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		if (super.func_70097_a(source, amount)) {
			// Any accepted hit over 30 counts, whatever its source, as long as the current target
			// is a player.
			if (this.revengeTargetReal != null && this.revengeTargetReal instanceof EntityPlayer) {
				if (amount > 30f) this.hasBeenDamaged = true;
			}
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	protected boolean isFriend(Entity entity) {
		// Because lifted blocks count as friends, contact damage, explosions and block hits all
		// pass them over.
		return super.isFriend(entity) || entity instanceof EntityEnderman || entity instanceof EntityDragon || entity instanceof EntityShulker || entity instanceof EntityTelekinesisBlock;
	}
	
	@Override
	public void func_70645_a(DamageSource cause) {
		super.func_70645_a(cause);
		int looting = this.getLootingLevel(cause);
		// The 15 stacks pair by index with dropChances. The first eight always drop; the rest use
		// 0.5..0.8. Looting widens several ranges: the Blocks.field_150377_bs stack is 96..192 at
		// looting 0 and 96..480 at looting 3.
		this.drops = new ItemStack[] {new ItemStack(ModItems.enderium, 18 + this.func_70681_au().nextInt(19)),
										new ItemStack(ModItems.illusionPearl, 18 + this.func_70681_au().nextInt(19)),
										new ItemStack(ModItems.levitatorShell, 18 + this.func_70681_au().nextInt(19)),
										new ItemStack(ModItems.wizardCore, 18 + this.func_70681_au().nextInt(19)),
										new ItemStack(Blocks.field_150377_bs, 96 + this.func_70681_au().nextInt(97 + looting*96)),
										new ItemStack(Items.field_151079_bi, 64 + looting * 16 + this.func_70681_au().nextInt(65 + looting*48)),
										new ItemStack(Blocks.field_185767_cT, 48 + this.func_70681_au().nextInt(49 + looting*48)),
										new ItemStack(Items.field_185161_cS, 48 + looting * 24 + this.func_70681_au().nextInt(49 + looting*12)),
										new ItemStack(Blocks.field_150343_Z, 24 + this.func_70681_au().nextInt(25 + looting*36)),
										new ItemStack(Items.field_151061_bv, 32 + this.func_70681_au().nextInt(33 + looting*32)),
										new ItemStack(Blocks.field_150380_bt),
										new ItemStack(Items.field_185160_cR, 3 + this.func_70681_au().nextInt(4)),
										new ItemStack(Items.field_185158_cP, 24 + looting * 12 + this.func_70681_au().nextInt(25 + looting*12)),
										new ItemStack(ModItems.enderMysticWings),
										new ItemStack(ModItems.enderMysticStaff)};
		this.dropChances = new float[] {1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 0.6f, 0.7f, 0.5f, 0.6f, 0.8f, 0.5f, 0.7f};
		// dropInvul holds indices 0..3 and 13..14: the four ModItems materials, the wings and the
		// staff.
		this.dropInvul.add(0);
		this.dropInvul.add(1);
		this.dropInvul.add(2);
		this.dropInvul.add(3);
		this.dropInvul.add(13);
		this.dropInvul.add(14);
	}
	
	@Override
    public void func_70609_aI()
    {	
		super.func_70609_aI();
		
		// Every non-friend living entity within 64 blocks is knocked back each death tick. Each
		// axis uses 1/gap clamped to ±1, times 2.4: a 4-block gap gives 0.6, and any gap under 1
		// gives 2.4. A zero gap gives infinity, which the clamp turns into 1.
		List<Entity> entityList = this.func_130014_f_().func_72839_b(this, this.func_174813_aQ().func_186662_g(64f));
		for (Entity entity: entityList) {
			if (entity instanceof EntityLivingBase && ! this.isFriend(entity)) {
				Vec3d vec = new Vec3d(1/(this.field_70165_t-entity.field_70165_t), 1/(this.field_70163_u-entity.field_70163_u), 1/(this.field_70161_v-entity.field_70161_v));
				if (Math.abs(vec.field_72450_a) > 1) vec = new Vec3d(vec.field_72450_a > 0 ? 1 : -1, vec.field_72448_b, vec.field_72449_c);
				if (Math.abs(vec.field_72448_b) > 1) vec = new Vec3d(vec.field_72450_a, vec.field_72448_b > 0 ? 1 : -1, vec.field_72449_c);
				if (Math.abs(vec.field_72449_c) > 1) vec = new Vec3d(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c > 0 ? 1 : -1);
				vec = vec.func_186678_a(2.4);
				EssencesMisc.knockback((EntityLivingBase)entity, vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
			}
		}
		
		// Every fourth death tick it fires 80-block beams straight up and straight down. With
		// damage 100 each, the inner radius is 9 and the outer 19. This overwrites beamFrom and
		// beamTo.
		if(this.field_70725_aQ % 4 == 0) {
			this.beamFrom = new Vec3d(this.field_70165_t, this.field_70163_u, this.field_70161_v);
			this.beamTo = new Vec3d(this.field_70165_t, this.field_70163_u + 1, this.field_70161_v);
			this.doBeamAttackTo(100f, 80f, true);
			this.beamTo = new Vec3d(this.field_70165_t, this.field_70163_u - 1, this.field_70161_v);
			this.doBeamAttackTo(100f, 80f, true);
		}
		if (this.field_70725_aQ == 175) {
			// At death tick 175 it sets off a radius-36 explosion of 2400 at its own position.
			EssencesMisc.createEssencesExplosion(2400f, 36, this.func_130014_f_(), this, this.field_70165_t, this.field_70163_u, this.field_70161_v, false, true, (target) -> !this.isFriend(target));
		}
	}
	
    /**
     * Ignores gravity while the flying flag is set.
     */
    public boolean func_189652_ae()
    {
        return this.field_70180_af.func_187225_a(FLYING).booleanValue();
    }
    
	@Override
	public void func_184178_b(EntityPlayerMP player) {
		super.func_184178_b(player);
		// Players are added to the boss bar when tracking starts and removed in func_184203_c.
		this.bossInfo.func_186760_a(player);
	}
	
	@Override
	public void func_184203_c(EntityPlayerMP player) {
		super.func_184203_c(player);
		this.bossInfo.func_186761_b(player);
	}
	
	public float getMeleeDist() {
		return meleeDist;
	}

	public void setMeleeDist(float meleeDist) {
		this.meleeDist = meleeDist;
	}

	public float getMeleeAng() {
		return meleeAng;
	}

	public void setMeleeAng(float meleeAng) {
		this.meleeAng = meleeAng;
	}

	public boolean getIncrease() {
		return meleeIncreaseDist;
	}

	public void setIncrease(boolean increase) {
		this.meleeIncreaseDist = increase;
	}
}
