/*
 * An undead archer of the "electric" essence that keeps a learned distance from its revenge
 * target, shoots electric arrows at it and shocks nearby non-friends. On the server side,
 * func_70636_d handles daylight damage and burning, a shock pulse every 18th counter value and a
 * learning step every 150th, which reweights distanceChance and picks a new distance. The shot
 * timer and the move toward a point circling the target at that distance run on both sides. On
 * death it fills drops and dropChances, and it sets doDropSkull when a charged creeper that allows
 * it made the kill; func_70609_aI then spawns the skull.
 */
package com.rentanex.essencesmod.electric.mob;

import com.google.common.base.Predicate;
import com.rentanex.essencesmod.EssencesAI;
import com.rentanex.essencesmod.EssencesDamageSource;
import com.rentanex.essencesmod.EssencesMisc;
import com.rentanex.essencesmod.EssencesMob;
import com.rentanex.essencesmod.EssencesMod;
import com.rentanex.essencesmod.ModItems;
import com.rentanex.essencesmod.electric.ElectricArrow;
import com.rentanex.essencesmod.electric.EntityElectricArrow;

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
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.logging.log4j.Logger;

public class EntityChargedSkeleton extends EssencesMob implements IRangedAttackMob {

	/**
	 * Counts down by one on each call in which no shot fires. It is not clamped, so while there is
	 * no target it goes negative, and a shot fires as soon as a target more than 3 blocks away
	 * appears.
	 */
	private int shootTimer = 0;
	/**
	 * The preferred circling radius. It starts at 10, one of the keys of distanceChance, and is
	 * replaced by each learning step.
	 */
	private int distance = 10;
	/**
	 * The constructor overwrites this according to difficulty.
	 */
	public float arrowSpeed = 1.55f;
	protected float damageDid = 0;
	/**
	 * Set in func_70645_a and read in func_70609_aI, so the skull drops after the death animation
	 * rather than at the moment of death.
	 */
	private boolean doDropSkull = false;
	
	/**
	 * Weights for the candidate distances: the keys are 6, 8, ..., 18, seven in all, each seeded
	 * with 1/7 so the weights start summing to 1.
	 */
	private HashMap<Integer, Float> distanceChance = new HashMap<Integer, Float>();
	
	private static final DataParameter<Boolean> SWINGING_ARMS = EntityDataManager.<Boolean>func_187226_a(EntityChargedSkeleton.class, DataSerializers.field_187198_h);
	/**
	 * Essence mobs count only when their essence is not "electric". Classes under the two package
	 * prefixes always count. Otherwise a player counts, as does a non-animal living entity whose
	 * func_110138_aP is at least 32, or a tameable whose func_70909_n is true and that is not
	 * undead.
	 */
	public static final Predicate<Entity> NOT_FRIEND = new Predicate<Entity>()
	{
		@Override
		public boolean apply(@Nullable Entity entity) {
			if (entity instanceof EssencesMob) {
				return !((EssencesMob)entity).essence.equals("electric");
			}
			if (entity.getClass().getName().startsWith("net.minecraft.entity.helpful") || entity.getClass().getName().startsWith("net.minecraft.AgeOfMinecraft")) return true;
			return entity instanceof EntityPlayer || (!(entity instanceof EntityAnimal) && (entity instanceof EntityLivingBase && ((EntityLivingBase)entity).func_110138_aP() >= 32f)) || (entity instanceof EntityTameable && ((EntityTameable)entity).func_70909_n() && !((EntityLivingBase)entity).func_70668_bt().equals(EnumCreatureAttribute.UNDEAD));
		}
	};
	
	static Logger logger = EssencesMod.getLogger();

	public EntityChargedSkeleton(World worldIn) {
		// The 35 and 24 passed here match the attribute base values set in func_110147_ax.
		super(worldIn, 1, 35, 1.6f, 0.6f, 24f, "electric");
		this.func_70105_a(0.6F, 1.99F);

		EnumDifficulty dif = this.func_130014_f_().func_175659_aa();
		// Anything other than HARD or NORMAL, including peaceful, gets 1.45.
		this.arrowSpeed = dif.equals(EnumDifficulty.HARD) ? 1.7f : (dif.equals(EnumDifficulty.NORMAL) ? 1.55f : 1.45f);
		
		for(int i = 6; i<19; i += 2) {
			this.distanceChance.put(i, (float)1/7);
		}
	}

	protected void func_110147_ax() {
		super.func_110147_ax();
		// Called after super so these base values replace the parent's.
		this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(35.0f);
		this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(24.0f);
		this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3);
	}

	protected void func_70088_a() {
		super.func_70088_a();
		// SWINGING_ARMS must be registered here before isSwingingArms or func_184724_a read or
		// write it.
		this.field_70180_af.func_187214_a(SWINGING_ARMS, false);
	}

	protected SoundEvent func_184639_G() {
		return SoundEvents.field_187854_fc;
	}

	protected SoundEvent func_184601_bQ(DamageSource damageSourceIn) {
		return SoundEvents.field_187864_fh;
	}

	protected SoundEvent func_184615_bR() {
		return SoundEvents.field_187856_fd;
	}

	@Override
	protected void func_180429_a(BlockPos pos, Block blockIn) {
		this.func_184185_a(SoundEvents.field_187868_fj, 0.15F, 1.0F);
	}

	@Override
	protected int func_70693_a(EntityPlayer player) {
       return 14;
	}

	@Override
	public EnumCreatureAttribute func_70668_bt() {
		return EnumCreatureAttribute.UNDEAD;
	}

	@Override
	public void func_70636_d() {
		// All of the server-side work sits in this branch, which runs only when field_72995_K is
		// false.
		if (!this.func_130014_f_().field_72995_K) {
			if (this.func_130014_f_().func_72935_r()) {
				float brightness = this.func_70013_c();
				// Separate from the fire below, this deals brightness - 0.5 directly, e.g. 0.5 at
				// brightness 1.0.
				if (brightness > 0.6f && this.func_130014_f_().func_175678_i(new BlockPos(this.field_70165_t, this.field_70163_u + (double)this.func_70047_e(), this.field_70161_v))) {
					this.func_70097_a(DamageSource.field_76370_b, brightness - 0.5f);
				}
				// With brightness 1.0 this passes when nextFloat()*30 < 1.2, about a 4% chance
				// per tick, and only under open sky.
				if (brightness > 0.5f && this.field_70146_Z.nextFloat() * 30.0f < (brightness - 0.4f) * 2.0f && this.func_130014_f_().func_175678_i(new BlockPos(this.field_70165_t, this.field_70163_u + (double)this.func_70047_e(), this.field_70161_v))) {
	                // Any non-empty head item prevents the fire. A damageable one gains 0 or 1
	                // damage each time instead, and once that reaches func_77958_k it is passed to
	                // func_70669_a and the slot is emptied.
	                boolean doBurn = true;
	                ItemStack itemstack = this.func_184582_a(EntityEquipmentSlot.HEAD);
					if (!itemstack.func_190926_b()) {
						if (itemstack.func_77984_f()) {
							itemstack.func_77964_b(itemstack.func_77952_i() + this.field_70146_Z.nextInt(2));
							if (itemstack.func_77952_i() >= itemstack.func_77958_k()) {
								this.func_70669_a(itemstack);
								this.func_184201_a(EntityEquipmentSlot.HEAD, ItemStack.field_190927_a);
							}
						}
						doBurn = false;
					}
					if (doBurn) {
						this.func_70015_d(6);
					}
				}
			}
			
			// The box spans 3 blocks each way, a 6-block cube centred on the mob.
			if(this.field_70173_aa%18 == 0) {
				List<Entity> entityList = this.func_130014_f_().func_72839_b(this, new AxisAlignedBB(this.field_70165_t-3, this.field_70163_u-3, this.field_70161_v-3, this.field_70165_t+3, this.field_70163_u+3, this.field_70161_v+3));
				for(Entity entity:entityList) {
					// The revenge target is hit even when isFriend would spare it, for example an
					// undead that struck first.
					if(!this.isFriend(entity) || entity.equals(this.revengeTargetReal)) {
						entity.func_70097_a(DamageSource.func_76358_a(this), 0.6f);
						// The second hit is 2 + nextInt(3 + func_151525_a()), so it is never below
						// 2.
						EssencesMisc.attack((2 + this.func_70681_au().nextInt(3 + this.func_130014_f_().func_175659_aa().func_151525_a())), entity, EssencesDamageSource.TOUCH_ELECTRICITY);
					}
				}
			}
			
			if(this.field_70173_aa%150 == 0 && this.revengeTargetReal != null) {
				
				// Compares the health snapshots taken at the previous step with the current ones,
				// over the 150-counter window. The snapshots must be refreshed only after learning
				// and choosing, or the next comparison would measure nothing.
				EssencesAI.learnBasic(this.myHealthPrev, this, this.targetHealthPrev, this.revengeTargetReal, distanceChance, distance, 0.04f, 6, 0.7f, 19, 2);
				
				distance = EssencesAI.chooseNewLearn(distanceChance, distance, 6, 19, 2);
				this.myHealthPrev = this.func_110143_aJ();
				this.targetHealthPrev = this.revengeTargetReal.func_110143_aJ();
			}
		}
		
		// The 3-block minimum keeps it from shooting at point-blank range.
		if (this.shootTimer <= 0 && this.revengeTargetReal != null && this.func_70032_d(this.revengeTargetReal) > 3.0f) {
			this.func_82196_d(this.revengeTargetReal, 0.5f);
			EnumDifficulty dif = this.func_130014_f_().func_175659_aa();
	        // Reload ranges: HARD gives 30 to 38, NORMAL 30 to 44, and otherwise 30 to 50.
	        this.shootTimer = 30 + this.func_70681_au().nextInt(dif.equals(EnumDifficulty.HARD) ? 9 : (dif.equals(EnumDifficulty.NORMAL) ? 15 : 21));
		}
		else {
			this.shootTimer--;
		}
		
		if(this.field_70173_aa%10 == 0 && this.revengeTargetReal != null) {
			// Every 10th counter value it re-paths toward a point around the target at the learned
			// distance, at speed 0.8.
			Vec3d moveTo = EssencesAI.circleTarget(this, this.revengeTargetReal, distance, 1.9f);
			func_70661_as().func_75484_a(func_70661_as().func_75488_a(moveTo.field_72450_a, moveTo.field_72448_b, moveTo.field_72449_c), 0.8);
		}

		if (this.revengeTargetReal == null) {
			// Resetting while there is no target keeps an old target's health from feeding the
			// next learning step.
			this.targetHealthPrev = -1;
		}
		else {
			func_70671_ap().func_75651_a(revengeTargetReal, 30f, 30f);
		}

		super.func_70636_d();
	}

	@Nullable
	public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata) {
		// The flag is true with probability 0.6 times func_180170_c(). Every spawn then gets the
		// electric bow in its main hand.
		func_98053_h(field_70146_Z.nextFloat() < (0.6f * difficulty.func_180170_c()));
		func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(ModItems.electricBow));
		return super.func_180482_a(difficulty, livingdata);
	}

	public void func_82196_d(EntityLivingBase target, float distanceFactor) {
		if (!this.func_130014_f_().field_72995_K) {
			// The cast relies on createArrow returning an EntityElectricArrow.
			EntityElectricArrow entityarrow = (EntityElectricArrow)((ElectricArrow)ModItems.electricArrow).createArrow(this.func_130014_f_(), new ItemStack(ModItems.electricArrow), this);
			EnumDifficulty dif = this.func_130014_f_().func_175659_aa();
			
			// spawn the arrow 1.5 blocks from the skeleton in the direction of the target
			Vec3d vecToTarget = new Vec3d(target.field_70165_t-this.field_70165_t, target.field_70163_u-this.field_70163_u, target.field_70161_v-this.field_70161_v);
			vecToTarget = vecToTarget.func_186678_a(1.5/vecToTarget.func_72433_c());
			
			entityarrow.func_70634_a(this.field_70165_t+vecToTarget.field_72450_a, this.field_70163_u+vecToTarget.field_72448_b, this.field_70161_v+vecToTarget.field_72449_c);
			
			// HARD 3.2, NORMAL 2.6, otherwise 2.05.
			entityarrow.setDamageMultiplier(dif.equals(EnumDifficulty.HARD) ? 3.2f : (dif.equals(EnumDifficulty.NORMAL) ? 2.6f : 2.05f));

			// A coin flip decides the argument passed to func_70243_d.
			entityarrow.func_70243_d(this.func_70681_au().nextBoolean());
			entityarrow.isShotBySkeleton = true;
			
			EssencesAI.aimArrow(entityarrow, target, arrowSpeed, 0.6f);
			
			// The pitch is 1 divided by a value in 0.8–1.2, so about 0.83 to 1.25.
			this.func_184185_a(SoundEvents.field_187866_fi, 1.0f, 1.0f / (this.func_70681_au().nextFloat() * 0.4f + 0.8f));
			this.func_130014_f_().func_72838_d(entityarrow);
		}
	}

	@SideOnly(value=Side.CLIENT)
	public boolean isSwingingArms() {
		return this.field_70180_af.func_187225_a(SWINGING_ARMS);
	}

	public void func_184724_a(boolean swingingArms) {
		this.field_70180_af.func_187227_b(SWINGING_ARMS, swingingArms);
	}
	
	@Override
	protected boolean isFriend(Entity entity) {
		// Every undead living entity also counts as a friend, so other undead escape the shock
		// pulse unless one is the revenge target.
		return super.isFriend(entity) || (entity instanceof EntityLivingBase && ((EntityLivingBase)entity).func_70668_bt().equals(EnumCreatureAttribute.UNDEAD));
	}
	
	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		// These two sources are refused only when func_72935_r is false. The daylight damage in
		// func_70636_d runs only when it is true, so that damage still lands.
		if ((source.equals(DamageSource.field_76372_a) || source.equals(DamageSource.field_76370_b)) && !this.func_130014_f_().func_72935_r()) {
			return false;
		}
		return super.func_70097_a(source, amount);
	}
	
	/**
	 * Left empty, so a lightning bolt has no effect through this hook.
	 */
	@Override
	public void func_70077_a(EntityLightningBolt bolt) {	
	}
	
	@Override
	public void func_70645_a(DamageSource cause) {
		super.func_70645_a(cause);

		int looting = this.getLootingLevel(cause);
		
		// drops and dropChances are matched by index. With no looting, entries 1 and 3 can have a
		// count of 0 (nextInt(3) gives 0–2), while entry 2 has at least 1.
		this.drops = new ItemStack[] {
				new ItemStack(ModItems.lightningFragment, cause.func_76346_g() instanceof EntityPlayer ? this.func_70681_au().nextInt(5)+1 : 1),
				new ItemStack(ModItems.electricArrow, this.func_70681_au().nextInt(3+looting)),
				new ItemStack(Items.field_151103_aS, this.func_70681_au().nextInt(4+looting)+1),
				new ItemStack(Items.field_151137_ax, this.func_70681_au().nextInt(3+looting))
		};
		
		this.dropChances = new float[] {
				cause.func_76346_g() instanceof EntityPlayer ? 1 : 0.3f,
				0.7f,
				1.0f,
				0.8f
		};
		
		if (cause.func_76346_g() instanceof EntityChargedCreeper) {
			EntityChargedCreeper entitycreeper = (EntityChargedCreeper)cause.func_76346_g();
			// The creeper's counter is incremented only when it allows the drop, so it is the
			// creeper that decides how many skulls its kills can yield.
			if (entitycreeper.ableToCauseSkullDrop()) {
				entitycreeper.incrementDroppedSkulls();
				this.doDropSkull  = true;
			}
		}
	}
	
	@Override
	public void func_70609_aI() {
		super.func_70609_aI();
		
		// The equality holds on a single counter value, so at most one skull drops.
		if(this.field_70725_aQ == this.deathAnimTime && this.doDropSkull) {
		     this.func_70099_a(this.getSkullDrop(), 0.0f);
		}
	}
	
	
	protected ItemStack getSkullDrop() {
		// The metadata is fixed at 0; subclasses can override this to drop a different skull.
		return new ItemStack(Items.field_151144_bL, 1, 0);
	}
}
