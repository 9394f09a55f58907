/*
 * Runs an electric enderman-like mob that teleports around its revenge target, calls down delayed
 * lightning and shocks anything unfriendly that stands close. The update method drives it on the
 * server: tpTimer and lightningTimer count down each tick, teleportTo resets tpTimer, and the
 * lightning aim is snapshotted at lightningTimer 13, shown by doLightningAttackTo as warning
 * particles and struck when the timer reaches zero. Every 320 and 160 ticks the three probability
 * maps are passed to EssencesAI.learnBasic and a new teleport distance, angle and attack mode are
 * drawn with chooseNewLearn. The carried block and screaming flag live in the data manager and the
 * carried block is saved to NBT as "carried" and "carriedData".
 */
package com.rentanex.essencesmod.electric.mob;

import com.google.common.base.Optional;
import com.google.common.collect.Sets;
import com.rentanex.essencesmod.EssencesAI;
import com.rentanex.essencesmod.EssencesDamageSource;
import com.rentanex.essencesmod.EssencesMisc;
import com.rentanex.essencesmod.EssencesMob;
import com.rentanex.essencesmod.ModItems;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.boss.EntityDragon;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntityShulker;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.pathfinding.PathNodeType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.datafix.DataFixer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class EntityChargedEnderman extends EssencesMob {

	/**
	 * Identity set, so membership compares block instances by reference; filled once by the static
	 * block below.
	 */
	private static final Set<Block> CARRIABLE_BLOCKS = Sets.newIdentityHashSet();
	/**
	 * Both keys are created against EntityEnderman's class and get their defaults (absent, false)
	 * in func_70088_a, which must run before any get or set on them.
	 */
	private static final DataParameter<Optional<IBlockState>> CARRIED_BLOCK = EntityDataManager.func_187226_a(EntityEnderman.class, DataSerializers.field_187197_g);
	private static final DataParameter<Boolean> SCREAMING = EntityDataManager.func_187226_a(EntityEnderman.class, DataSerializers.field_187198_h);
	/**
	 * Tick count of the last creepy sound; playEndermanSound waits 400 ticks past it before
	 * playing again.
	 */
	private int lastCreepySound;
    /**
     * Blocks from the target for teleports and circling; always one of the odd keys 1 to 13 of
     * distanceChance once chooseNewLearn has run.
     */
    private int tpDistance = 7;
	/**
	 * Degrees added against the target's yaw when placing a teleport; keys run 0, 45, ... 315.
	 */
	private int tpAngle = 180;
	/**
	 * 0 circles the target at tpDistance, 1 paths straight at it; these are the two keys of
	 * attackChance.
	 */
	private int isMelee = 0;
    /**
     * Ticks left before the update may teleport again; a hit from the target only triggers a
     * teleport while this is below 40.
     */
    private int tpTimer = 0;
    /**
     * Counts down once per server tick: at 13 the aim is snapshotted, at 0 or below the strike
     * fires and the timer is re-rolled.
     */
    private int lightningTimer = 0;    
    // NaN means there is no lightning target
    private double attackingX = Double.NaN;
    private double attackingY = Double.NaN;
    private double attackingZ = Double.NaN;
    
    /**
     * Own-health snapshot for the attack-mode learning, refreshed every 160 ticks; it starts at 50
     * although max health is 75.
     */
    private float myHealthPrevAttack = 50;
    public float targetHealthPrevAttack = -1;
    /**
     * Chance tables keyed by candidate value, used by EssencesAI.learnBasic and chooseNewLearn.
     */
    private HashMap<Integer,Float> distanceChance = new HashMap<Integer,Float>();
    private HashMap<Integer,Float> angleChance = new HashMap<Integer,Float>();
    private HashMap<Integer,Float> attackChance = new HashMap<Integer,Float>();

    static {
        CARRIABLE_BLOCKS.add(Blocks.field_150349_c);
        CARRIABLE_BLOCKS.add(Blocks.field_150346_d);
        CARRIABLE_BLOCKS.add(Blocks.field_150354_m);
        CARRIABLE_BLOCKS.add(Blocks.field_150351_n);
        CARRIABLE_BLOCKS.add(Blocks.field_150327_N);
        CARRIABLE_BLOCKS.add(Blocks.field_150328_O);
        CARRIABLE_BLOCKS.add(Blocks.field_150338_P);
        CARRIABLE_BLOCKS.add(Blocks.field_150337_Q);
        CARRIABLE_BLOCKS.add(Blocks.field_150335_W);
        CARRIABLE_BLOCKS.add(Blocks.field_150434_aF);
        CARRIABLE_BLOCKS.add(Blocks.field_150435_aG);
        CARRIABLE_BLOCKS.add(Blocks.field_150423_aK);
        CARRIABLE_BLOCKS.add(Blocks.field_150440_ba);
        CARRIABLE_BLOCKS.add(Blocks.field_150391_bh);
        CARRIABLE_BLOCKS.add(Blocks.field_150424_aL);
    }
	
	public EntityChargedEnderman(World worldIn)
    {        
        super(worldIn, 2, 75, 2.4F, 1.25F, 40F, "electric");
        // Hitbox 0.6 wide and 2.9 tall; step height 1.0 lets it walk up full blocks, and the
        // negative water penalty keeps paths out of water.
        this.func_70105_a(0.6F, 2.9F);
        this.field_70138_W = 1.0F;
        this.func_184644_a(PathNodeType.WATER, -1.0F);
        this.deathAnimTime = 70;
        // i = 1, 3, ... 13 gives seven distances at 1/7 each.
        for(int i = 1; i < 14; i = i + 2) {
        	distanceChance.put(i, (float)(1/7.0000));
        }
        // i = 0, 45, ... 315 gives eight angles at 1/8 each; 360 fails the bound of 350.
        for(int i = 0; i < 350; i = i + 45) {
        	angleChance.put(i, (float)(1/8.0000));
        }
        // Circling and melee start equally likely.
        attackChance.put(0, (float)0.5);
        attackChance.put(1, (float)0.5);
    }
	
	@Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        // Max health 75, follow range 40, movement speed 0.3.
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(75.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(40.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
    }
	
	@Override
    protected void func_70088_a()
    {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(CARRIED_BLOCK, Optional.absent());
        this.field_70180_af.func_187214_a(SCREAMING, Boolean.valueOf(false));
    }
	
	public void playEndermanSound()
    {
        // At 20 ticks per second this limits the sound to once per 20 seconds.
        if (this.field_70173_aa >= this.lastCreepySound + 400)
        {
            this.lastCreepySound = this.field_70173_aa;

            if (!this.func_174814_R())
            {
                this.func_130014_f_().func_184134_a(this.field_70165_t, this.field_70163_u + (double)this.func_70047_e(), this.field_70161_v, SoundEvents.field_187533_aW, this.func_184176_by(), 2.5F, 1.0F, false);
            }
        }
    }
	
	@Override
    public void func_184206_a(DataParameter<?> key)
    {
        // Only the client reacts, and only when the screaming flag changes to true.
        if (SCREAMING.equals(key) && this.isScreaming() && this.func_130014_f_().field_72995_K)
        {
            this.playEndermanSound();
        }

        super.func_184206_a(key);
    }

    public static void registerFixesEnderman(DataFixer fixer)
    {
        EntityLiving.func_189752_a(fixer, EntityEnderman.class);
    }

    /**
     * (abstract) Protected helper method to write subclass entity data to NBT.
     */
    @Override
    public void func_70014_b(NBTTagCompound compound)
    {
        super.func_70014_b(compound);
        IBlockState iblockstate = this.getHeldBlockState();

        if (iblockstate != null)
        {
            // Block id and metadata are both stored as shorts; func_70037_a reads them back.
            compound.func_74777_a("carried", (short)Block.func_149682_b(iblockstate.func_177230_c()));
            compound.func_74777_a("carriedData", (short)iblockstate.func_177230_c().func_176201_c(iblockstate));
        }
    }

    /**
     * (abstract) Protected helper method to read subclass entity data from NBT.
     */
    @Override
    public void func_70037_a(NBTTagCompound compound)
    {
        super.func_70037_a(compound);
        IBlockState iblockstate;

        // A string id (NBT type 8) takes precedence; otherwise the short is read as a numeric
        // block id.
        if (compound.func_150297_b("carried", 8))
        {
            // Masking with 65535 turns a negative short back into 0 to 65535.
            iblockstate = Block.func_149684_b(compound.func_74779_i("carried")).func_176203_a(compound.func_74765_d("carriedData") & 65535);
        }
        else
        {
            iblockstate = Block.func_149729_e(compound.func_74765_d("carried")).func_176203_a(compound.func_74765_d("carriedData") & 65535);
        }

        // A missing block or an air block both mean nothing is carried.
        if (iblockstate == null || iblockstate.func_177230_c() == null || iblockstate.func_185904_a() == Material.field_151579_a)
        {
            iblockstate = null;
        }

        this.setHeldBlockState(iblockstate);
    }

    @Override
    protected SoundEvent func_184639_G()
    {
        return this.isScreaming() ? SoundEvents.field_187532_aV : SoundEvents.field_187529_aS;
    }

    /**
     * Returns the sound this mob makes when it is hurt.
     */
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

    @Override
    protected int func_70693_a(EntityPlayer player)
    {
        // Fixed experience of 45 whatever the player.
        return 45;
    }
    
    @Override
    public void func_70636_d()
    {
        // Teleports, lightning, learning and contact damage run only on the server; pathing and
        // looking below run on both sides.
        if (!this.func_130014_f_().field_72995_K)
        {
            if(this.tpTimer <= 0) {
            	if(revengeTargetReal != null) {
	        		// Destination is tpDistance along angle tpAngle minus the target's yaw; with
	        		// tpAngle 180 and yaw 0, cos is -1 and sin about 0, so the point is 7 blocks
	        		// on the -X side. Y comes from the ground under the target, not under that
	        		// point.
	        		double tpX = revengeTargetReal.field_70165_t + this.tpDistance * Math.cos(Math.toRadians(this.tpAngle - revengeTargetReal.field_70177_z));
	        		double tpY = EssencesMisc.getToGround(this.func_130014_f_(),new Vec3d(revengeTargetReal.field_70165_t,revengeTargetReal.field_70163_u,revengeTargetReal.field_70161_v)).field_72448_b;
	        		double tpZ = revengeTargetReal.field_70161_v + this.tpDistance * Math.sin(Math.toRadians(this.tpAngle - revengeTargetReal.field_70177_z));
	        		// Destinations 32 or more blocks away are skipped, and as tpTimer is only
	        		// reset by teleportTo, the check repeats next tick.
	        		if(this.func_70011_f(tpX, tpY, tpZ) < 32) {
	        			this.teleportTo(tpX,tpY,tpZ);
	        		}
	        	} else if(Math.random() < 0.015) {
	    			this.teleportTo(EssencesMisc.getToGround(this.func_130014_f_(), new Vec3d(this.field_70165_t + (this.func_70681_au().nextDouble()*60) - 30,this.field_70163_u,this.field_70161_v + (this.func_70681_au().nextDouble()*60) - 30)));
	    		}
            } else {
            	this.tpTimer--;
            }
            // Aim is taken only when the target is between 3.5 and 25 blocks away; outside that
            // range the coordinates stay NaN and no strike is shown or fired.
            if(lightningTimer == 13 && revengeTargetReal != null && this.func_70032_d(revengeTargetReal) < 25 && this.func_70032_d(revengeTargetReal) > 3.5) {
            	this.attackingX = revengeTargetReal.field_70165_t;
        		this.attackingY = revengeTargetReal.field_70163_u;
        		this.attackingZ = revengeTargetReal.field_70161_v;
            }
            // From 13 down to 1 this only shows warning particles; at 0 doLightningAttackTo
            // strikes the snapshotted point.
            if(lightningTimer <= 13 && !Double.isNaN(attackingX) && !Double.isNaN(attackingY) && !Double.isNaN(attackingZ)) {
            	 doLightningAttackTo(attackingX,attackingY,attackingZ);
            }
            if(lightningTimer <= 0) {
            	// The bound shrinks by 5 per difficulty id: peaceful gives 22 to 57 ticks, hard 22
            	// to 42, before the decrement below takes one off.
            	lightningTimer = (22 + this.func_70681_au().nextInt(36 - this.func_130014_f_().func_175659_aa().func_151525_a()*5));
            	// The strike has landed, so the aim is cleared until the next snapshot.
            	attackingX = attackingY = attackingZ = Double.NaN;
            }
            lightningTimer--;
            
            // learnBasic runs on the old health snapshots before they are refreshed, so it
            // compares the last 320 ticks; the min, max and step passed match the map keys (1 to
            // 14 by 2, 0 to 350 by 45).
            if(this.field_70173_aa % 320 == 0 && revengeTargetReal != null) {
            	EssencesAI.learnBasic(myHealthPrev, this, targetHealthPrev, revengeTargetReal, distanceChance, tpDistance, 0.04F, 1, 0.7F, 14, 2);
        		tpDistance = EssencesAI.chooseNewLearn(distanceChance, tpDistance, 1, 14, 2);
        		EssencesAI.learnBasic(myHealthPrev, this, targetHealthPrev, revengeTargetReal, angleChance, tpAngle, 0.036F, 0, 0.65F, 350, 45);
        		tpAngle = EssencesAI.chooseNewLearn(angleChance, tpAngle, 0, 350, 45);
    			
    			myHealthPrev = this.func_110143_aJ();
    			targetHealthPrev = revengeTargetReal.func_110143_aJ();
            }
            // Attack mode is relearned twice as often, with its own health snapshots and a larger
            // rate of 0.15.
            if(this.field_70173_aa % 160 == 0 && revengeTargetReal != null) {
            	EssencesAI.learnBasic(myHealthPrevAttack, this, targetHealthPrevAttack, revengeTargetReal, attackChance, isMelee, 0.15F, 0, 0.85F, 2, 1);
        		isMelee = EssencesAI.chooseNewLearn(attackChance, isMelee, 0, 2, 1);
    			
    			myHealthPrevAttack = this.func_110143_aJ();
    			targetHealthPrevAttack = revengeTargetReal.func_110143_aJ();
            }
            if(this.field_70173_aa % 16 == 0) {
	            // Every 16 ticks each non-friend within 3 blocks of the hitbox takes a 0.1 hit
	            // credited to this mob, then 6.5 to 13 touch-electricity damage.
	            List<Entity> entityList = this.func_130014_f_().func_72839_b(this, this.func_174813_aQ().func_186662_g(3.0D));
	    		for(Entity entity : entityList) {
					if(!isFriend(entity)) {
						entity.func_70097_a(DamageSource.func_76358_a(this), .1F);
						EssencesMisc.attack(6.5F + (this.func_70681_au().nextFloat() * 6.5F), entity, EssencesDamageSource.TOUCH_ELECTRICITY);
					}
				}
            }
            if(this.field_70173_aa % 20 == 0) {
            	// Every 20 ticks it adopts the target of any EntityChargedWither within 12 blocks
            	// that isn't a friend; with several withers the last one in the list wins.
            	List<Entity> entityList = this.func_130014_f_().func_72839_b(this, this.func_174813_aQ().func_186662_g(12D));
    			for(Entity entity : entityList) {
    				if(entity instanceof EntityChargedWither) {
    					if(!isFriend(((EntityChargedWither) entity).getRevengeTargetReal())) {
    						this.revengeTargetReal = ((EntityChargedWither) entity).getRevengeTargetReal();
    					}
    				}
    			}
            }
        }
        if(this.field_70173_aa % 10 == 0 && revengeTargetReal != null) {
        	if(isMelee == 0) {
        		// Circling picks a point around the target at tpDistance and walks there at 1.2;
        		// melee paths straight to the target at 1.8.
        		Vec3d moveTo = EssencesAI.circleTarget(this, revengeTargetReal, tpDistance, 2.5F);
        		this.func_70661_as().func_75484_a(this.func_70661_as().func_75488_a(moveTo.field_72450_a, moveTo.field_72448_b, moveTo.field_72449_c), 1.2D);
        	} else {
        		this.func_70661_as().func_75484_a(this.func_70661_as().func_75494_a(revengeTargetReal), 1.8D);
        	}
        }
        if(revengeTargetReal != null && !revengeTargetReal.field_70128_L) {
        	this.func_70671_ap().func_75651_a(revengeTargetReal, 30.0F, 30.0F);
        }
        // The parent update runs after this mob's own logic.
        super.func_70636_d();
    }
    
    @Override
    public void func_70645_a(DamageSource cause)
    {
        super.func_70645_a(cause);
        int looting = this.getLootingLevel(cause);
        // Each drop slot pairs with the chance at the same index in dropChances.
        this.drops = new ItemStack[6];
        // Pocket lightning (1 or 2) only for a player kill; any other killer gives one lightning
        // fragment.
        this.drops[0] = cause.func_76346_g() instanceof EntityPlayer ? new ItemStack(ModItems.pocketLightning,1 + this.func_70681_au().nextInt(2)) : new ItemStack(ModItems.lightningFragment);
        // Counts: slot 1 is 1 to 2+looting, slot 2 is 0 to 4+2*looting, slot 3 is 0 to 2+looting,
        // slot 4 is 3 to 9+2*looting, slot 5 is 1 to 2+looting.
        this.drops[1] = new ItemStack(Items.field_151061_bv, this.func_70681_au().nextInt(2 + looting) + 1);
        this.drops[2] = new ItemStack(Items.field_151079_bi, this.func_70681_au().nextInt(5 + looting * 2));
        this.drops[3] = new ItemStack(Items.field_185161_cS, this.func_70681_au().nextInt(3 + looting));
        this.drops[4] = new ItemStack(Items.field_151137_ax, this.func_70681_au().nextInt(7 + looting * 2) + 3);
        this.drops[5] = new ItemStack(Items.field_151128_bU, this.func_70681_au().nextInt(2 + looting) + 1);
        this.dropChances = new float[]{1F, 0.5F, 1F, 0.4F, 1.0F, 0.7F};
    }

    /**
     * Drops the carried block, if any, in addition to the regular drops.
     */
    @Override
    protected void func_82160_b(boolean wasRecentlyHit, int lootingModifier)
    {
        super.func_82160_b(wasRecentlyHit, lootingModifier);
        IBlockState iblockstate = this.getHeldBlockState();

        if (iblockstate != null)
        {
            Item item = Item.func_150898_a(iblockstate.func_177230_c());
            // Metadata is kept only for items with subtypes, otherwise 0.
            int i = item.func_77614_k() ? iblockstate.func_177230_c().func_176201_c(iblockstate) : 0;
            this.func_70099_a(new ItemStack(item, 1, i), 0.0F);
        }
    }
    
    @Override
    public void func_70609_aI()
    {
    	super.func_70609_aI();
    	// Through death tick 65 both timers are pinned at 100 so the update neither teleports nor
    	// strikes, while the body drifts up 0.04 per tick among portal particles.
    	if (this.field_70725_aQ <= 65)
        {  
    		this.lightningTimer = 100;
    		this.tpTimer = 100;
    		this.func_70016_h(0D, 0.04D, 0D);
    		World world = this.func_130014_f_();
    	    if(world != null) {
		    	for (int i = 0; i < 10; ++i)
		        {
		    		world.func_175688_a(EnumParticleTypes.PORTAL, this.field_70165_t + this.func_70681_au().nextGaussian() * 2.0D, this.field_70163_u + this.func_70681_au().nextGaussian() * 4.0D, this.field_70161_v + this.func_70681_au().nextGaussian() * 2.0D, 0.0D, 0.0D, 0.0D, new int[0]);
		        }
    	    }
        }
    	// At tick 66 the timer is zeroed so each of the five calls strikes its own position
    	// instead of showing particles.
    	if(this.field_70725_aQ == 66) {
    		for(int i = 0; i < 5; i++) {
    			this.lightningTimer = 0;
    			this.doLightningAttackTo(this.field_70165_t, this.field_70163_u, this.field_70161_v);
    		}
    	}
    }
    
    @Override
    public boolean func_70097_a(DamageSource source, float amount)
    {
        // Fall damage is ignored entirely, matching the 256 fall height below.
        if (source.equals(DamageSource.field_76379_h))
        {
            return false;
        }
        else
        {
        	boolean hurt = super.func_70097_a(source, amount);
        	Entity entity = source.func_76346_g();
        	// A hit from the current target gives a 10% chance of the same placed teleport used in
        	// the update, if tpTimer is below 40 and the point is within 32 blocks.
        	if(entity != null && revengeTargetReal != null && entity.equals(revengeTargetReal) && this.tpTimer < 40 && Math.random() < 0.10D) {
        		double tpX = entity.field_70165_t + this.tpDistance * Math.cos(Math.toRadians(this.tpAngle - entity.field_70177_z));
        		double tpY = EssencesMisc.getToGround(this.func_130014_f_(),new Vec3d(entity.field_70165_t,entity.field_70163_u,entity.field_70161_v)).field_72448_b;
        		double tpZ = entity.field_70161_v + this.tpDistance * Math.sin(Math.toRadians(this.tpAngle - entity.field_70177_z));
        		if(this.func_70011_f(tpX, tpY, tpZ) < 32) {
        			this.teleportTo(tpX,tpY,tpZ);
        		}
        	}
        	// With no attacker entity and no target, 30% chance of a random ground teleport within
        	// 30 blocks.
        	if(entity == null && revengeTargetReal == null && Math.random() < 0.30) {
    			this.teleportTo(EssencesMisc.getToGround(this.func_130014_f_(), new Vec3d(this.field_70165_t + (this.func_70681_au().nextDouble()*60) - 30,this.field_70163_u,this.field_70161_v + (this.func_70681_au().nextDouble()*60) - 30)));
    		}
        	return hurt;
        }
    }
    
    private void teleportTo(Vec3d vec) {
    	teleportTo(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
    }
    
    private void teleportTo(double x, double y, double z)
    {
        // Both sounds play before the move, at the starting point.
        this.func_130014_f_().func_184148_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v, SoundEvents.field_187534_aX, this.func_184176_by(), 1.0F, 1.0F);
        this.func_184185_a(SoundEvents.field_187534_aX, 1.0F, 1.0F);
        if(!this.func_130014_f_().field_72995_K) {
        	Vec3d vecFrom = new Vec3d(this.field_70165_t,this.field_70163_u,this.field_70161_v);
        	this.func_70634_a(x, y, z);
	    	WorldServer world = (WorldServer) this.func_130014_f_();
	    	// Travel is measured from the position after the move, so it reflects where the entity
	    	// actually ended up.
	    	Vec3d vecTravel = new Vec3d(this.field_70165_t - vecFrom.field_72450_a, this.field_70163_u - vecFrom.field_72448_b, this.field_70161_v - vecFrom.field_72449_c);
	    	// trail of particles along the teleport path
	    	for(float i = 0F; i < vecTravel.func_72433_c(); i += 0.25) {
	    		// One particle every 0.25 blocks; a zero-length move skips the loop, so there is
	    		// no division by zero.
	    		Vec3d particleAt = vecFrom.func_178787_e(vecTravel.func_186678_a(i / vecTravel.func_72433_c()));
	    		if(world != null) {
	    			world.func_175739_a(EnumParticleTypes.SPELL_WITCH, particleAt.field_72450_a, particleAt.field_72448_b, particleAt.field_72449_c, 1, 0, 0, 0, 0, new int[0]);
	    		}
	        }
	    	// Bound shrinks by 20 per difficulty id: peaceful gives 50 to 140 ticks, hard 50 to
	    	// 80.
	    	this.tpTimer = (50 + this.func_70681_au().nextInt(91 - this.func_130014_f_().func_175659_aa().func_151525_a()*20));
        }
    }
    
    private void doLightningAttackTo(double x, double y, double z) {
    	if(this.lightningTimer <= 0) {
    		// Scatter scales with distance: Gaussian spread of distance/15, so a point 15 blocks
    		// away lands within about one block.
    		double distance = this.func_70011_f(x, y, z);
    		EnumDifficulty dif = this.func_130014_f_().func_175659_aa();
    		// The two difficulty-scaled values rise by 4.6 and 0.12 per difficulty id; the filter
    		// spares friends.
    		EssencesMisc.createFakeLightning(this.func_130014_f_(), x + this.func_70681_au().nextGaussian() * distance / 15.0D, y, z + this.func_70681_au().nextGaussian() * distance / 15.0D, this, 10.5F + dif.func_151525_a()*4.6F, (0.32F + dif.func_151525_a()*0.12F), 30, 14f, 2f, e -> !this.isFriend(e));
	    	// Everything within 6 blocks of the point, friends included, takes a 0.1 hit credited
	    	// to this mob.
	    	List<Entity> entityList = this.func_130014_f_().func_72839_b(this, new AxisAlignedBB(x + 6D, y + 6D, z + 6D, x - 6D, y - 6D, z - 6D));
			for(Entity entity : entityList) {
				entity.func_70097_a(DamageSource.func_76358_a(this), .1F);
			}
    	} else {
    		((WorldServer) this.func_130014_f_()).func_175739_a(EnumParticleTypes.VILLAGER_ANGRY, x + this.func_70681_au().nextGaussian() / 2.0D, y + this.func_70681_au().nextGaussian() / 4.0D, z + this.func_70681_au().nextGaussian() / 2.0D, 1, 0, 0, 0, 0, new int[0]);
    	}
    }
    
    @Override
    protected boolean isFriend(Entity entity) {
    	// Adds endermen, the dragon, shulkers and any EssencesMob whose essence is "ender" to the
    	// parent's friends.
    	return super.isFriend(entity) || (entity instanceof EntityEnderman) || (entity instanceof EntityDragon) || (entity instanceof EntityShulker) || ((entity instanceof EssencesMob) && ((EssencesMob)entity).essence.equals("ender"));
    }
	
	/**
     * Sets the block state that this enderman should render.
     */
    public void setHeldBlockState(@Nullable IBlockState state)
    {
        this.field_70180_af.func_187227_b(CARRIED_BLOCK, Optional.fromNullable(state));
    }

    /**
     * Gets the block state that this enderman should render.
     */
    @Nullable
    public IBlockState getHeldBlockState()
    {
        return this.field_70180_af.func_187225_a(CARRIED_BLOCK).orNull();
    }

    public boolean isScreaming()
    {
        return this.field_70180_af.func_187225_a(SCREAMING).booleanValue();
    }
    
    @Override
	public int func_82143_as() {
		// Lets pathing accept drops up to 256 blocks, safe here as fall damage is ignored.
		return 256;
	}
}
