/*
 * Implements a mob that, once it has a revenge target, hits nearby non-friends, fires a delayed
 * line beam, teleports behind the target, and learns whether to chase or circle it. It can also
 * split into four clones while it hides. func_70636_d drives all of this on each call. It first
 * sets health, armor and regen from the two synced flags IS_CLONE and IS_INVISIBLE, then runs the
 * role-specific logic, then hands over to the superclass. teleportTo is shared by the chase logic,
 * the hurt handler and clone placement, and every teleport resets tpTimer. A main instance keeps
 * its clones in a list and stays hidden until every one of them is dead.
 */
package com.rentanex.essencesmod.ender.mob;

import com.rentanex.essencesmod.EssencesAI;
import com.rentanex.essencesmod.EssencesDamageSource;
import com.rentanex.essencesmod.EssencesMisc;
import com.rentanex.essencesmod.EssencesMob;
import com.rentanex.essencesmod.ModItems;
import com.rentanex.essencesmod.electric.mob.EntityChargedEnderman;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class EntityEnderIllusion extends EssencesMob
{
	/**
	 * Teleport cooldown. It counts down on each call while a target is set, is reset by
	 * teleportTo, and the chase teleport fires once it is zero or below.
	 */
	private int tpTimer = 0;
	/**
	 * Beam cycle counter. The beam fires when this reaches zero or below, then it resets to 16 to
	 * 25, and at exactly 10 the aim point is captured.
	 */
	private int beamTimer = 0;
	/**
	 * Point the next beam is aimed at. It is captured when beamTimer hits 10, so the beam lands
	 * where the target stood 11 counted calls earlier, not where it is now.
	 */
	private Vec3d beamTo = Vec3d.field_186680_a;
	/**
	 * Clones spawned by this instance. It is filled only when IS_INVISIBLE is set and cleared when
	 * that flag is dropped.
	 */
	private List<EntityEnderIllusion> clones = new ArrayList<EntityEnderIllusion>();
	/**
	 * Current tactic, a key of attackChance. 0 paths to a point 3 blocks behind the target; 1
	 * circles it at the distance field. It also sets the chase-teleport threshold to 10 or 20
	 * blocks.
	 */
	private int attack = 0;
	/**
	 * Circling radius used by tactic 1. It is always one of the keys of distanceChance once
	 * relearned, and it is shadowed by a local of the same name inside func_70636_d.
	 */
	private int distance = 10;
	/**
	 * Weight per circling radius, passed to EssencesAI for learning and choice.
	 */
	private HashMap<Integer, Float> distanceChance = new HashMap<Integer, Float>();
	private HashMap<Integer, Float> attackChance = new HashMap<Integer, Float>();
	
	/**
	 * Synced flags with default false. IS_CLONE marks a spawned copy; IS_INVISIBLE marks a main
	 * instance hiding behind its clones.
	 */
	static final DataParameter<Boolean> IS_CLONE = EntityDataManager.<Boolean>func_187226_a(EntityEnderIllusion.class, DataSerializers.field_187198_h);
	static final DataParameter<Boolean> IS_INVISIBLE = EntityDataManager.<Boolean>func_187226_a(EntityEnderIllusion.class, DataSerializers.field_187198_h);
	
	public EntityEnderIllusion(World worldIn)
	{
		super(worldIn, 1, 50, 2.0F, 1.0F, 40.0F, "ender");
		this.func_70105_a(0.6F, 2.9F);
		this.field_70138_W = 1.0F;
		// i takes 6, 8, 10, 12 and 14, so five radii at 0.2 each, summing to 1.0.
		for (int i = 6; i < 15; i+=2)
		{
			this.distanceChance.put(i, 0.2F);
		}
		// Both tactics start at an even 0.5.
		this.attackChance.put(0, 0.5F);
		this.attackChance.put(1, 0.5F);
	}
	
    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(50.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(40.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
    }
    
    @Override
    protected void func_70088_a()
    {
    	super.func_70088_a();
        // Both flags must be registered here before any get or set on them in the later methods.
        this.field_70180_af.func_187214_a(IS_CLONE, Boolean.valueOf(false));
        this.field_70180_af.func_187214_a(IS_INVISIBLE, Boolean.valueOf(false));
    }
    
	protected SoundEvent func_184639_G()
	{
		return SoundEvents.field_187529_aS;
	}
	
    protected SoundEvent func_184601_bQ(final DamageSource damageSourceIn)
    {
        return SoundEvents.field_187531_aU;
    }
    
    @Override
    protected SoundEvent func_184615_bR()
    {
        return SoundEvents.field_187530_aT;
    }
    
    @Override
    protected int func_70693_a(EntityPlayer player)
    {
        return 25;
    }
    
	/**
	 * The stat block runs before the side check, so it follows the synced flags wherever this
	 * method is called. A clone gets 20 max health with low regen; a hidden main instance gets
	 * more armor but slower regen than when visible.
	 */
	@Override
	public void func_70636_d()
	{
		if (this.field_70180_af.func_187225_a(IS_CLONE).booleanValue())
		{
			this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(20.0D);
			maxHealth = 20;
			armor = 1.2F;
			regen = 0.4F;
		}
		else
		{
			this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(50.0D);
			maxHealth = 50;
			if (this.field_70180_af.func_187225_a(IS_INVISIBLE).booleanValue())
			{
				func_82142_c(true);
				armor = 4.5F;
				regen = 0.3F;
			}
			else
			{
				func_82142_c(false);
				armor = 2.0F;
				regen = 1.0F;
			}
		}
		
		// Everything below runs only when field_72995_K is false, and the WorldServer casts
		// further down rely on that.
		if (!this.func_130014_f_().field_72995_K)
		{
			if (this.field_70180_af.func_187225_a(IS_INVISIBLE).booleanValue())
			{ //stays frozen and hidden until all of its clones are dead
				this.field_70159_w = 0.0D;
				this.field_70181_x = 0.0D;
				this.field_70179_y = 0.0D;
				// With an empty clone list this stays true, so the instance reappears on the next
				// pass.
				boolean allDead = true;
				for (EntityEnderIllusion clone : this.clones)
				{
					if (!clone.field_70128_L)
						allDead = false;
				}
				if (allDead)
				{
					this.func_184185_a(SoundEvents.field_187534_aX, 4.0F, 1.0F);
					this.field_70180_af.func_187227_b(IS_INVISIBLE, false);
					this.clones.clear();
				}
			}
			else
			{
				int dif = this.func_130014_f_().func_175659_aa().func_151525_a();
				// Every 16th value of field_70173_aa, each non-friend within 3 blocks of the box
				// is hit. With dif 2 a main instance deals 8 damage with 0.8 knockback, and a
				// clone deals 3.6 damage with 0.4 knockback.
				if (this.field_70173_aa % 16 == 0)
				{
					List<Entity> entityList = this.func_130014_f_().func_72839_b(this, this.func_174813_aQ().func_186662_g(3.0F));
					for (Entity entity : entityList)
					{
						if (!this.isFriend(entity))
						{
							if (this.field_70180_af.func_187225_a(IS_CLONE).booleanValue())
							{
								this.doMeleeAttackTo(entity, 1.8F + dif * 0.9F, 0.2F + dif * 0.1F);
							}
							else
							{
								this.doMeleeAttackTo(entity, 4 + dif * 2, 0.4F + dif * 0.2F);
							}
						}
					}
				}
				
				if (this.revengeTargetReal != null)
				{
					double distance = this.func_70032_d(this.revengeTargetReal);
					// The beam is only used while the target is more than 5 blocks away. beamTimer
					// neither counts down nor re-aims while the target is closer.
					if (distance > 5.0D)
					{
						if (this.beamTimer <= 0)
						{
							Vec3d vecBeam = new Vec3d(this.beamTo.field_72450_a - this.field_70165_t, this.beamTo.field_72448_b - this.field_70163_u, this.beamTo.field_72449_c - this.field_70161_v);
							Vec3d vecThis = new Vec3d(this.field_70165_t, this.field_70163_u, this.field_70161_v);
							// Main with dif 2 gives 13, and a clone with dif 2 gives 4.8.
							float damage = this.field_70180_af.func_187225_a(IS_CLONE).booleanValue() ? (2.4F + dif * 1.2F) : (7 + dif * 3);
							// Draws about 800 particles from this entity along the beam direction
							// out to 40 blocks. The length does not depend on how far away beamTo
							// is.
							for (float i = 0.0F; i <= 40.0F; i+=0.05D)
							{
								Vec3d particleAt = vecThis.func_178787_e(vecBeam.func_186678_a(i / vecBeam.func_72433_c()));
								WorldServer world = (WorldServer) this.field_70170_p;
								if (world != null)
									world.func_175739_a(EnumParticleTypes.SMOKE_LARGE, particleAt.field_72450_a, particleAt.field_72448_b, particleAt.field_72449_c, 1, 0.0D, 0.0D, 0.0D, 0.0D, new int[0]);
							}
							
							// For damage 13, sqrt is about 3.61, so the inner radius is about 2.61
							// and the outer about 6.21.
							float radiusInner = (float)(Math.sqrt(damage) - 1.0D);
							float radiusOuter = (float)(radiusInner + Math.sqrt(damage));
							this.func_184185_a(SoundEvents.field_187539_bB, 1.0F, 1.0F);
							// The hit search uses a box grown by 40 and does not call isFriend, so
							// any entity in it can be struck.
							List<Entity> entityList = this.func_130014_f_().func_72839_b(this, this.func_174813_aQ().func_186662_g(40.0F));
							for (Entity entity : entityList)
							{
								Vec3d vecFromEntity = new Vec3d(this.field_70165_t - entity.field_70165_t, this.field_70163_u - entity.field_70163_u, this.field_70161_v - entity.field_70161_v);
								Vec3d vecToEntity = new Vec3d(entity.field_70165_t - this.field_70165_t, entity.field_70163_u - this.field_70163_u, entity.field_70161_v - this.field_70161_v);
								// Only entities on the forward side of the beam count, since a
								// negative dot product means they are behind this entity.
								if (vecToEntity.func_72430_b(vecBeam) >= 0.0D)
								{
									// Perpendicular distance from the entity to the beam line: the
									// squared offset minus the squared projection onto vecBeam,
									// square-rooted.
									double beamDistance = Math.sqrt(vecFromEntity.func_189985_c() - Math.pow(vecBeam.func_72430_b(vecFromEntity), 2.0D) / vecBeam.func_189985_c());
									// In the outer ring, damage falls linearly from sqrt(damage)
									// at the inner edge to zero at the outer. For damage 13 and
									// beamDistance 4.61, that is 3.61 minus 2.0, giving 1.61.
									if (beamDistance > radiusInner && beamDistance < radiusOuter)
										EssencesMisc.attack((float)(Math.sqrt(damage) - (beamDistance - radiusInner)), entity, EssencesDamageSource.causeBeamDamage(this));
									if (beamDistance < radiusInner)
									{
										// Inside the inner radius the damage is damage /
										// (beamDistance + 1): 13 at the centre line and 6.5 one block
										// out.
										EssencesMisc.attack((float)((damage) / (beamDistance + 1.0D)), entity, EssencesDamageSource.causeBeamDamage(this));
										entity.func_70097_a(DamageSource.func_76358_a(this), 0.1F);
										if (entity instanceof EntityLivingBase)
										{
											// A main instance always applies the effects; a clone
											// does so on 30% of inner hits. Durations shrink with
											// distance, for example 40 and 80 on the line, and 20
											// and 40 one block out.
											if (!this.field_70180_af.func_187225_a(IS_CLONE).booleanValue() || this.func_70681_au().nextFloat() < 0.3F)
											{
												((EntityLivingBase)entity).func_70690_d(new PotionEffect(MobEffects.field_76440_q, (int)(40 / (beamDistance + 1.0D)), 0));
												((EntityLivingBase)entity).func_70690_d(new PotionEffect(MobEffects.field_76431_k, (int)(80 / (beamDistance + 1.0D)), 0));
												if (this.func_70681_au().nextFloat() < 0.03F * dif)
													((EntityLivingBase)entity).func_70690_d(new PotionEffect(MobEffects.field_76439_r, (int)(40 / (beamDistance + 1.0D)), 0));
											}
										}
									}
								}
							}
							// Gives the next cycle 16 to 25 counts, so the aim capture at 10
							// always comes later in that cycle.
							this.beamTimer = 16 + this.func_70681_au().nextInt(10);
						}
						else
						{
							this.beamTimer--;
						}
						if (this.beamTimer == 10)
							this.beamTo = new Vec3d(this.revengeTargetReal.field_70165_t, this.revengeTargetReal.field_70163_u, this.revengeTargetReal.field_70161_v);
					}

					// Chase teleport lands 5 blocks opposite the target's func_70676_i vector,
					// scaled to length 5. It needs the cooldown spent and the target farther than
					// 10 blocks for tactic 0, or 20 for tactic 1, but closer than 40.
					if (this.tpTimer <= 0 && distance > 10+this.attack*10 && distance < 40.0D)
					{
						Vec3d look = this.revengeTargetReal.func_70676_i(1.0F);
						this.teleportTo(new Vec3d(this.revengeTargetReal.field_70165_t, this.revengeTargetReal.field_70163_u, this.revengeTargetReal.field_70161_v).func_178787_e(look.func_186678_a(-5.0D / look.func_72433_c())));
					}
					// Decrements on every call with a target, even while the beam is not in use,
					// so the value can go well below zero.
					this.tpTimer--;
					
					// Only a non-clone can split, at a 1 in 400 chance per call with a target. The
					// new clones are flagged, so they never split in turn.
					if (!this.field_70180_af.func_187225_a(IS_CLONE).booleanValue() && this.func_70681_au().nextInt(400) == 0)
					{ //spawn four clones around itself and turn invisible
						// The angle steps by PI/2 while it stays below 6 radians, so four clones.
						// Each clone then teleports 9 blocks out at that angle, well under the
						// 20-block cap.
						for (float i = 0.0F; i < 6.0F; i = (float)(i+Math.PI/2))
						{
							EntityEnderIllusion enderillusion = new EntityEnderIllusion(this.func_130014_f_());
							enderillusion.func_70107_b(this.field_70165_t, this.field_70163_u, this.field_70161_v);
							enderillusion.field_70180_af.func_187227_b(IS_CLONE, Boolean.valueOf(true));
							enderillusion.revengeTargetReal = this.revengeTargetReal;
							this.func_130014_f_().func_72838_d(enderillusion);
							enderillusion.teleportTo(new Vec3d(9.0D, 0.0D, 0.0D).func_178785_b(i).func_72441_c(this.field_70165_t, this.field_70163_u, this.field_70161_v));
							this.clones.add(enderillusion);
						}
						this.field_70180_af.func_187227_b(IS_INVISIBLE, true);
					}
	
					// Movement is re-issued on every 10th value of field_70173_aa. Tactic 0 paths
					// at speed 1.4 to a point 3 blocks behind the target's func_70676_i vector;
					// tactic 1 paths at 1.0 to the point from EssencesAI.circleTarget.
					if (this.field_70173_aa % 10 == 0)
					{
						if (this.attack == 0)
						{
							Vec3d look = this.revengeTargetReal.func_70676_i(1.0F);
							Vec3d to = look.func_186678_a(-3.0D / look.func_72433_c()).func_72441_c(this.revengeTargetReal.field_70165_t, this.revengeTargetReal.field_70163_u, this.revengeTargetReal.field_70161_v);
							this.func_70661_as().func_75484_a(this.func_70661_as().func_75488_a(to.field_72450_a, to.field_72448_b, to.field_72449_c), 1.4D);
						}
						else
						{
							Vec3d moveTo = EssencesAI.circleTarget(this, this.revengeTargetReal, this.distance, 2.1F);
							this.func_70661_as().func_75484_a(this.func_70661_as().func_75488_a(moveTo.field_72450_a, moveTo.field_72448_b, moveTo.field_72449_c), 1.0D);
						}
					}
				}
				
				// Every 160th value, the weights are updated and a new tactic, and for tactic 1 a
				// new radius, is drawn. The bounds 6, 15, 2 and 0, 2, 1 match the keys the
				// constructor filled. The stored values are then refreshed as the baseline for the
				// next round.
				if (this.field_70173_aa % 160 == 0 && this.revengeTargetReal != null)
				{
					if (this.attack == 1)
					{
						EssencesAI.learnBasic(this.myHealthPrev, this, this.targetHealthPrev, this.revengeTargetReal, this.distanceChance, this.distance, 0.05F, 6, 0.75F, 15, 2);
						this.distance = EssencesAI.chooseNewLearn(this.distanceChance, this.distance, 6, 15, 2);
					}
					EssencesAI.learnBasic(this.myHealthPrev, this, this.targetHealthPrev, this.revengeTargetReal, this.attackChance, this.attack, 0.15F, 0, 0.85F, 2, 1);
					this.attack = EssencesAI.chooseNewLearn(this.attackChance, this.attack, 0, 2, 1);
					this.myHealthPrev = this.func_110143_aJ();
					this.targetHealthPrev = this.revengeTargetReal.func_110143_aJ();
				}
			}
		}
		
		super.func_70636_d();
	}
	
	/**
	 * Deals melee damage, then applies knockback on each axis as knockback divided by
	 * EssencesMisc.maxOne of that axis offset. The vertical axis gets an extra knockback / 3.
	 */
	private void doMeleeAttackTo(Entity entity, float damage, float knockback)
	{
		EssencesMisc.attack(damage, entity, DamageSource.func_76358_a(this));
		if (entity instanceof EntityLivingBase)
		{
			EssencesMisc.knockback((EntityLivingBase)entity, knockback / EssencesMisc.maxOne(entity.field_70165_t - this.field_70165_t), knockback / EssencesMisc.maxOne(entity.field_70163_u - this.field_70163_u) + knockback / 3.0F, knockback / EssencesMisc.maxOne(entity.field_70161_v - this.field_70161_v));
			// The multiplication sits in the else branch only, so a clone has a flat 1.5% chance
			// and a main instance 0.03 × dif, for example 6% at dif 2.
			if (this.func_70681_au().nextFloat() < (this.field_70180_af.func_187225_a(IS_CLONE).booleanValue() ? 0.015D : 0.03D * this.func_130014_f_().func_175659_aa().func_151525_a()))
			{
				((EntityLivingBase)entity).func_70690_d(new PotionEffect(MobEffects.field_76431_k, 200, 0));
				((EntityLivingBase)entity).func_70690_d(new PotionEffect(MobEffects.field_76440_q, 100, 0));
			}
		}
	}
	
	/**
	 * Plays the sound at the old position, then moves only when field_72995_K is false. A new
	 * cooldown is set only on that branch.
	 */
	private void teleportTo(Vec3d to)
	{
		this.func_130014_f_().func_184148_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v, SoundEvents.field_187534_aX, this.func_184176_by(), 1.0F, 1.0F);
		this.func_184185_a(SoundEvents.field_187534_aX, 1.0F, 1.0F);
		
        if (!this.func_130014_f_().field_72995_K)
        {
            Vec3d vecFrom = new Vec3d(this.field_70165_t, this.field_70163_u, this.field_70161_v);
            // limit the jump to 20 blocks
            Vec3d offset = to.func_178788_d(vecFrom);
            // Jumps longer than 20 blocks are cut to 20 along the same line. A target 30 blocks
            // east lands the entity 20 blocks east.
            to = vecFrom.func_178787_e(offset.func_186678_a(offset.func_72433_c() > 20.0D ? 20.0D / offset.func_72433_c() : 1.0D));
            this.func_70634_a(to.field_72450_a, to.field_72448_b, to.field_72449_c);
            Vec3d vecTravel = new Vec3d(this.field_70165_t - vecFrom.field_72450_a, this.field_70163_u - vecFrom.field_72448_b, this.field_70161_v - vecFrom.field_72449_c);
			// The trail follows the distance actually moved after func_70634_a, with a particle
			// every 0.25 blocks. A zero-length move draws nothing and avoids dividing by zero.
			for (float i = 0.0F; i < vecTravel.func_72433_c(); i+=0.25D)
			{
				Vec3d particleAt = vecFrom.func_178787_e(vecTravel.func_186678_a(i / vecTravel.func_72433_c()));
				WorldServer world = (WorldServer) this.field_70170_p;
				if (world != null)
					world.func_175739_a(EnumParticleTypes.SPELL_WITCH, particleAt.field_72450_a, particleAt.field_72448_b, particleAt.field_72449_c, 1, 0.0D, 0.0D, 0.0D, 0.0D, new int[0]);
			}
			// With dif 2 the cooldown is 51 plus nextInt(51), giving 51 to 101.
			this.tpTimer = 51 + this.func_70681_au().nextInt(91 - this.func_130014_f_().func_175659_aa().func_151525_a() * 20);
        }
	}
	
	/**
	 * Damage from DamageSource.field_76379_h is refused outright.
	 */
	@Override
	public boolean func_70097_a(DamageSource source, float damage)
	{
		if (source.equals(DamageSource.field_76379_h))
			return false;
		
		Entity entity = source.func_76346_g();
		boolean damaged = super.func_70097_a(source, damage);
		// When its own target lands a hit and the cooldown is under 30, there is a 10% chance of
		// an early teleport behind that target. Because the cooldown resets to at least 51, this
		// needs at least 22 decrements first.
		if (damaged && entity != null && this.revengeTargetReal != null && entity.equals(this.revengeTargetReal) && this.tpTimer < 30 && Math.random() < 0.1D)
		{
			Vec3d look = this.revengeTargetReal.func_70676_i(1.0F);
			this.teleportTo(new Vec3d(this.revengeTargetReal.field_70165_t, this.revengeTargetReal.field_70163_u, this.revengeTargetReal.field_70161_v).func_178787_e(look.func_186678_a(-5.0D / look.func_72433_c())));
		}
		return damaged;
	}
	
	/**
	 * Adds four more types to the superclass's friends. They are spared only by the melee aura.
	 */
	@Override
	protected boolean isFriend(Entity entity)
	{
		return super.isFriend(entity) || entity instanceof EntityEnderman || entity instanceof EntityDragon || entity instanceof EntityShulker || entity instanceof EntityChargedEnderman;
	}
	
	/**
	 * Clears IS_INVISIBLE, then fills drops and dropChances by role before the superclass handles
	 * the death.
	 */
	@Override
    public void func_70645_a(DamageSource source)
    {
        int looting = this.getLootingLevel(source);
		this.field_70180_af.func_187227_b(IS_INVISIBLE, false);
    	if (this.field_70180_af.func_187225_a(IS_CLONE).booleanValue())
    	{
    		// Clone drops are index-aligned with dropChances. With looting 2: 1 to 3 of the first
    		// item at 0.5, 0 to 4 of the block at 1.0, and one of the last at 0.25.
    		this.drops = new ItemStack[] {new ItemStack(Items.field_151079_bi, 1 + this.func_70681_au().nextInt(1 + looting)), new ItemStack(Blocks.field_150377_bs, this.func_70681_au().nextInt(3 + looting)), new ItemStack(Items.field_185161_cS)};
			this.dropChances = new float[] {0.5F, 1.0F, 0.15F + 0.05F * looting};
    	}
    	else
    	{
			// A main instance always drops the first three stacks, including 1 or 2 illusionPearl,
			// and the last stack at 0.6. Looting 1 gives 2 to 4 of the first item.
			this.drops = new ItemStack[] {new ItemStack(Items.field_151079_bi, 2 + this.func_70681_au().nextInt(1 + looting * 2)), new ItemStack(ModItems.illusionPearl, 1 + this.func_70681_au().nextInt(2)), new ItemStack(Blocks.field_150377_bs, 2 + this.func_70681_au().nextInt(3 + looting * 2)), new ItemStack(Items.field_185161_cS, 1 + this.func_70681_au().nextInt(1 + looting))};
			this.dropChances = new float[] {1.0F, 1.0F, 1.0F, 0.6F};
    	}
        super.func_70645_a(source);
    }
}
