/*
 * Defines a base creature whose tier, maximum health, armour, regeneration and essence control how
 * it fights, takes damage and drops loot. Each tick, func_70636_d repairs bad position and motion
 * values, regenerates health, refreshes revengeTargetReal through findAttackTarget and isFriend,
 * and runs wandering or height limits on the server. Incoming damage goes through func_70097_a,
 * which drops hits from friends, may switch revengeTargetReal to the attacker, rescales the amount
 * and then applies it. Removal and void handling depend on tier. func_70609_aI counts the death
 * frames and then spawns experience and the entries of drops.
 */
package com.rentanex.essencesmod;

import com.rentanex.essencesmod.electric.mob.EntityChargedCreeper;
import com.rentanex.essencesmod.electric.mob.EntityChargedEnderman;
import com.rentanex.essencesmod.ender.mob.EntityEnderFireball;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.client.Minecraft;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.logging.log4j.Logger;

public class EssencesMob extends EntityCreature {
	
	//Set variables
	protected int tier;
	/**
	 * Also sets myHealthPrev and caps the func_110138_aP() of creatures treated as friends in
	 * isFriend.
	 */
	protected int maxHealth;
	/**
	 * Divides health loss in func_70606_j, so a value of 0 gives a division by zero there; it also
	 * scales knockback and death growth.
	 */
	protected float armor;
	/**
	 * Health added per func_70636_d call is regen / 20, so a regen of 20 adds 1 each call.
	 */
	protected float regen;
	/**
	 * Half-width of the box searched by findAttackTarget, applied on every axis.
	 */
	private float range;	
	/**
	 * Mobs whose essence strings are equal treat each other as friends in isFriend.
	 */
	public String essence;
	/**
	 * Current target, kept apart from the value given to func_70604_c, which func_70636_d
	 * re-applies every tick from this field.
	 */
	protected EntityLivingBase revengeTargetReal;
	
	/**
	 * Value of field_70725_aQ at which func_70609_aI drops loot and removes the mob.
	 */
	protected int deathAnimTime = 20;
	/**
	 * Each drops[k] spawns when Math.random() is below dropChances[k], so dropChances needs an
	 * entry for every index of drops.
	 */
	protected ItemStack[] drops = new ItemStack[0];
	protected float[] dropChances = new float[0];
	/**
	 * Indices into drops whose spawned items get func_184224_h(true).
	 */
	protected List<Integer> dropInvul = new ArrayList<Integer>();
	/**
	 * When set, splits the death experience into orbs in place of EntityXPOrb.func_70527_a, and
	 * must return a positive amount for the loop to end.
	 */
	protected IFunction xpDropFunc = null;
	/**
	 * Field initializers run before the constructor body, so this starts at 0 and the constructor
	 * then sets it to maxHealth.
	 */
	protected float myHealthPrev = maxHealth;
	/**
	 * Set to -1 whenever a new target is chosen.
	 */
	protected float targetHealthPrev = -1;
	/**
	 * 1 walks to random points with the navigator; 2 flies toward wanderTo through
	 * EssencesAI.flyTo; any other value never wanders.
	 */
	protected int wanderType = 1;
	
	/**
	 * Set only through func_184224_h; when true, func_70097_a reports explosion damage as taken
	 * without applying it.
	 */
	private boolean explosionImmune = false;

	
	
	/**
	 * Flying destination for wanderType 2, replaced at random while there is no target.
	 */
	Vec3d wanderTo = Vec3d.field_186680_a;
	static Logger logger = EssencesMod.getLogger();
	
	public EssencesMob(World worldIn, int tier, int maxHealth, float armor, float regen, float searchRange, String essence) {
		super(worldIn);
		this.tier = tier;
		this.maxHealth = maxHealth;
		this.myHealthPrev = maxHealth;
		this.armor = armor;
		this.regen = regen;
		this.range = searchRange;
		this.essence = essence;
	}

	/**
	 * Damage from field_76380_i shrinks as tier grows: 200 at tier 3, 500 at tier 2, and 1000 for
	 * every other tier, including 1 and values above 3.
	 */
	public void func_174812_G() {
		if (tier == 3)
			func_70097_a(DamageSource.field_76380_i, 200);
		else if (tier == 2)
			func_70097_a(DamageSource.field_76380_i, 500);
		else
			func_70097_a(DamageSource.field_76380_i, 1000);
	}

	/**
	 * For tier above 2 with func_110143_aJ() above 1, removal is decided by which class called
	 * this method. Direct removal runs only for callers in net.minecraft.world, this mod's
	 * package, or EntityLiving. All other callers deal damage instead.
	 */
	public void func_70106_y() {
		if (func_110143_aJ() > 1 && tier > 2) {
			
			// A fresh exception's stack trace gives the caller: element 0 is this method, so
			// element 1 is the direct caller.
			StackTraceElement[] stacktrace = new Exception().getStackTrace();
			String caller = stacktrace[1].getClassName();
			if (caller.equals("net.minecraft.AgeOfMinecraft.abyssalcraft.entity.EntityBlackHole")) {
				// The larger black-hole caller deals 5 to 10 damage, and the smaller one 0.4 to
				// 0.8.
				func_70097_a(DamageSource.field_76380_i, 5 + func_70681_au().nextFloat() * 5);
			
			} else if (caller.equals("net.minecraft.AgeOfMinecraft.abyssalcraft.entity.EntityMiniBlackHole")) {
				func_70097_a(DamageSource.field_76380_i, 0.4F + func_70681_au().nextFloat() * 0.4F);
			
			} else if (caller.equals("net.minecraft.entity.helpful.tier6.EntityCommandBlockWither") || caller.equals("net.minecraft.entity.helpful.tier6.EntityWitherStormHead")) {
				// Two wither classes deal 2 to 4 field_82727_n damage, then shrink the nearby
				// wither that called this.
				func_70097_a(DamageSource.field_82727_n, 2 + func_70681_au().nextFloat() * 2);
				Entity source = null;
				if (caller.equals("net.minecraft.entity.helpful.tier6.EntityWitherStormHead")) {
					// The first entity of the head class found with this box grown by 9 becomes
					// the source. If its public residentWitherStorm field holds an Entity, that
					// entity is used instead. Reflection failures leave the head as the source.
					List<Entity> entityList = func_130014_f_().func_175674_a(this, func_174813_aQ().func_186662_g(9), entity -> entity.getClass().getName().equals("net.minecraft.entity.helpful.tier6.EntityWitherStormHead"));
					if (!entityList.isEmpty())
						source = entityList.get(0);
					if (source != null){
						try {
							Field witherstorm = source.getClass().getField("residentWitherStorm");
							if (witherstorm.get(source) != null && witherstorm.get(source) instanceof Entity)
								source = (Entity) witherstorm.get(source);
						} catch (Exception e){}
						
					}
				} else {
					// For the command-block class the search uses a box grown by 5 and takes the
					// first match.
					List<Entity> entityList = func_130014_f_().func_175674_a(this, func_174813_aQ().func_186662_g(5), entity -> entity.getClass().getName().equals("net.minecraft.entity.helpful.tier6.EntityCommandBlockWither"));
					if (!entityList.isEmpty())
						source = entityList.get(0);
				}
				if (source != null) {
					try {
						Method grow = source.getClass().getMethod("Grow", Integer.class);
						Method getSize = source.getClass().getMethod("getSize");
						// Shrink amount from this mob's size: height 2 and width 1 give 1 + 4 + 1
						// = 6.
						int growth = (int) (1 + (this.field_70131_O * this.field_70131_O) + (this.field_70130_N * this.field_70130_N));
						
						try {
							// Calls Grow with the current getSize() minus growth. For a living
							// source, it also lowers that source's health by growth plus this
							// mob's func_110138_aP(). Any reflection error is caught and skipped.
							grow.invoke(source, ((Integer)(getSize.invoke(source)) - growth));
							if (source instanceof EntityLivingBase)
								((EntityLivingBase)source).func_70606_j(((EntityLivingBase)source).func_110143_aJ() - growth - this.func_110138_aP());
						} catch (Exception e){}
						
					} catch (Exception e){}
				}
			} else if (caller.startsWith("net.minecraft.world.") || caller.startsWith("com.rentanex.essencesmod.") || caller.equals("net.minecraft.entity.EntityLiving"))
				super.func_70106_y();
			else func_70097_a(DamageSource.field_76380_i, 200);
				
		} else
			super.func_70106_y();
	}

	/**
	 * Only tiers below 3 run the inherited version.
	 */
	protected void func_70623_bb() {
		if (tier<3)
			super.func_70623_bb();
	}

	/**
	 * Runs once per tick. The position and motion repair comes first so that the later movement
	 * and wandering maths never uses NaN or infinite values.
	 */
	public void func_70636_d() {
		//NaN check and reset
		if (Double.isNaN(this.field_70165_t) || Double.isInfinite(this.field_70165_t)) {
			// A bad coordinate falls back to the matching field_70142_S, field_70137_T or
			// field_70136_U value, while bad motion is zeroed.
			this.field_70165_t = this.field_70142_S;
		}
		if (Double.isNaN(this.field_70163_u) || Double.isInfinite(this.field_70163_u)) {
			this.field_70163_u = this.field_70137_T;
		}
		if (Double.isNaN(this.field_70161_v) || Double.isInfinite(this.field_70161_v)) {
			this.field_70161_v = this.field_70136_U;
		}
		if (Double.isNaN(this.field_70159_w) || Double.isInfinite(this.field_70159_w)) {
			this.field_70159_w = 0.0;
		}
		if (Double.isNaN(this.field_70181_x) || Double.isInfinite(this.field_70181_x)) {
			this.field_70181_x = 0.0;
		}
		if (Double.isNaN(this.field_70179_y) || Double.isInfinite(this.field_70179_y)) {
			this.field_70179_y = 0.0;
		}
		
		//Set max health and regen; get target
		func_70691_i((regen / 20));
		
		// Tier above 2 re-sets the field_111267_a attribute to maxHealth every tick, overwriting
		// any outside change.
		if (tier > 2)
			func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(maxHealth);
				
		// A missing or dead target (field_70128_L) triggers a fresh search, and the health tracker
		// resets to -1.
		if (revengeTargetReal == null || revengeTargetReal.field_70128_L){
			revengeTargetReal = findAttackTarget();
			targetHealthPrev = -1;
		}
		
		func_70604_c(revengeTargetReal);
		
		//Problem checks:
		boolean missingOnServer = false;
		// On the client (field_72995_K), if an integrated server exists and cannot find this mob
		// by field_96093_i, the mob removes itself.
		if (this.func_130014_f_().field_72995_K){
			MinecraftServer server = Minecraft.func_71410_x().func_71401_C();
			if (server != null && server.func_175576_a(field_96093_i) == null)
				missingOnServer = true;
			
			if (missingOnServer)
				this.func_70106_y();
		} else {
			//AI stuff
			if (revengeTargetReal == null && this.func_110143_aJ() > 0) {
				if (this.func_70681_au().nextInt(180) == 0){
					if (wanderType == 1) {
						this.func_70661_as().func_75484_a(this.func_70661_as().func_75488_a(
								this.field_70165_t + this.func_70681_au().nextDouble() * 14 - 7,
								this.field_70163_u, 
								this.field_70161_v + this.func_70681_au().nextDouble() * 14 - 7), 
								0.8);
					}
					if (wanderType == 2) {
						wanderTo = new Vec3d(
								this.field_70165_t + this.func_70681_au().nextDouble() * 14 - 7,
								this.field_70163_u, 
								this.field_70161_v + this.func_70681_au().nextDouble() * 14 - 7);
					}
				}
				// Type 2 steers toward wanderTo every tick, not only when a new point is picked.
				if (wanderType == 2) {
					EssencesAI.flyTo(wanderTo, this, 0.025);				
				}
			}
			
			if (tier >= 2) {
				// For tier 2 and above, above height 400 the mob is pulled down unless its target
				// is a non-essence mob also above 400. The pull is (height - 400) / 10000 per
				// tick, capped at 1, so height 900 subtracts 0.05.
				if (this.field_70163_u > 400 && (revengeTargetReal == null || revengeTargetReal instanceof EssencesMob || revengeTargetReal.field_70163_u < 400)) {
					this.field_70181_x -= Math.min(1, (this.field_70163_u - 400)/10000);
				}
			}
			
			// Drops a target that has since become a friend, for example a creative player.
			if (revengeTargetReal != null && isFriend(revengeTargetReal)) 
				revengeTargetReal = null;
		}
		
		func_82168_bl();
		super.func_70636_d();
	}
	
	@Override
	protected void func_184173_H() {
	       // Any value of field_71088_bW above 1000 is reset to 0 before the inherited logic runs.
	       if (this.field_71088_bW > 1000)
	    	   this.field_71088_bW = 0;
	       super.func_184173_H();
	}

	/**
	 * Tier above 2 is moved to height 200 and takes 50 field_76380_i damage. Lower tiers take
	 * maxHealth / 10 with integer division, so 95 gives 9.
	 */
	protected void func_70076_C() {
		if (tier > 2) {
			this.func_70634_a(this.field_70165_t, 200, this.field_70161_v);
			this.func_70097_a(DamageSource.field_76380_i, 50);
		} else
			this.func_70097_a(DamageSource.field_76380_i, maxHealth / 10);
	}

	/**
	 * Tier above 1 always returns false, whatever the inherited value.
	 */
	public boolean func_174814_R() {
		if (tier > 1)
			return false;
		return super.func_174814_R();
	}
	
	/**
	 * Returns true for every class passed in.
	 */
	public boolean func_70686_a(Class<? extends EntityLivingBase> cls) {
		return true;
	}

	/**
	 * Decides who is left alone, both for attacking and for ignoring damage. A null or non-living
	 * entity counts as a friend, except an EntityEnderFireball. Essence mobs are friends only when
	 * their essence strings match. Classes under the two listed outside prefixes and the current
	 * revenge target are never friends.
	 */
	protected boolean isFriend(Entity entity) {
		if (entity == null || !(entity instanceof EntityLivingBase)) {
			if (entity instanceof EntityEnderFireball)
				return false;
			
			return true;
		}

		if (entity instanceof EssencesMob)
			return ((EssencesMob) entity).essence.equals(essence);

		
		if (entity.getClass().getName().startsWith("net.minecraft.entity.helpful") || entity.getClass().getName().startsWith("net.minecraft.AgeOfMinecraft"))
			return false;
        
		if(entity.equals(revengeTargetReal))
			return false;
		
        // Players with field_71075_bZ.field_75098_d set are friends; other players reach the final
        // false.
        if (entity instanceof EntityPlayer && ((EntityPlayer)entity).field_71075_bZ.field_75098_d)
        	return true;
		// A non-player is a friend when it is an EntityAnimal, or when its func_110138_aP() is
		// below min(150, maxHealth * armor * 2 / 3) and it is not a tamed EntityTameable. For
		// example, maxHealth 60 and armor 1.5 give a limit of 60.
		if (!(entity instanceof EntityPlayer) && (entity instanceof EntityAnimal || (entity instanceof EntityLivingBase && ((EntityLivingBase) entity).func_110138_aP() < Math.min(150, (this.maxHealth * this.armor) * 2 / 3) && (!(entity instanceof EntityTameable) || !((EntityTameable)entity).func_70909_n()))))
			return true;
		
		return false;
	}
	
	/**
	 * Picks the living, non-friend, non-func_184812_l_ entity with the largest distance times
	 * func_110138_aP() inside the range box. Tier above 2 skips the func_70635_at() visibility
	 * check. Distance 10 with value 20 scores 200 and beats distance 4 with value 40 at 160. A
	 * score of 0 never wins, so null means no candidate.
	 */
	protected EntityLivingBase findAttackTarget(){
		List<Entity> entityList = this.func_130014_f_().func_72839_b(this, this.func_174813_aQ().func_72314_b(range, range, range));
		double bestScore = 0.0;
		EntityLivingBase toAttack = null;
		
		for (Entity entity : entityList){
			if ((entity instanceof EntityPlayer && ((EntityPlayer) entity).func_184812_l_()) || !(entity instanceof EntityLivingBase) || isFriend(entity))
				continue;
			if (tier > 2 || this.func_70635_at().func_75522_a(entity))
				if (Math.sqrt((entity.field_70165_t-this.field_70165_t)*(entity.field_70165_t-this.field_70165_t)+(entity.field_70163_u-this.field_70163_u)*(entity.field_70163_u-this.field_70163_u)+(entity.field_70161_v-this.field_70161_v)*(entity.field_70161_v-this.field_70161_v))*((EntityLivingBase) entity).func_110138_aP() > bestScore) {
					bestScore = Math.sqrt((entity.field_70165_t-this.field_70165_t)*(entity.field_70165_t-this.field_70165_t)+(entity.field_70163_u-this.field_70163_u)*(entity.field_70163_u-this.field_70163_u)+(entity.field_70161_v-this.field_70161_v)*(entity.field_70161_v-this.field_70161_v))*((EntityLivingBase) entity).func_110138_aP();
					toAttack = (EntityLivingBase) entity;
				}
		}
		return toAttack;
	}

	/**
	 * Tiers below 3 return true here; tier 3 and above return false.
	 */
	protected boolean func_70692_ba() {
		return (tier<3);
	}
	
	/**
	 * Every effect is accepted.
	 */
	public boolean func_70687_e(PotionEffect potionEffectIn) {
        return true;
    }		
	
	/**
	 * Health loss is divided by armor, while gains pass through unchanged. With armor 2, going
	 * from 20 to 10 becomes 20 - 10 / 2 = 15.
	 */
	public void func_70606_j(float health) {
		if (health < this.func_110143_aJ())
			super.func_70606_j(this.func_110143_aJ() - ((this.func_110143_aJ() - health) / armor));
		else
			super.func_70606_j(health);
	}

	// A saved health comes back as it was, not as a drop from full health softened by the armour.
	public void func_70037_a(NBTTagCompound compound) {
		super.func_70037_a(compound);
		// Calls the super setter directly, skipping the armour division in this class's own
		// override.
		super.func_70606_j(compound.func_74760_g("Health"));
	}

	/**
	 * Only tiers below 3 run the inherited version.
	 */
	public void func_70110_aj() {
		if (tier<3)
			super.func_70110_aj();
	}

	@SideOnly(Side.CLIENT)
	public boolean func_70112_a(double distance) {
		// Render range grows with the box size, func_184183_bd() and tier, and the distance is
		// compared with its square. A NaN box size counts as 1.
		double boxSize = this.func_174813_aQ().func_72320_b() ;
		if (Double.isNaN(boxSize))
			boxSize = 1.0D;

		boxSize = boxSize * 64.0D * func_184183_bd() * tier;
		return distance < boxSize * boxSize;
	}

    /**
     * Order matters. First the Forge hook runs, then the friend and revenge logic (on both sides),
     * then the client early return, then server-only rescaling, immunities, blocking and the
     * applied damage.
     */
    public boolean func_70097_a(DamageSource source, float amount)
    {
        if (!ForgeHooks.onLivingAttack(this, source, amount)) return false;
        
        Entity attacker = source.func_76346_g();
        
        // Only positive infinity exceeds Float.MAX_VALUE, and it becomes 10.
        if (amount > Float.MAX_VALUE)
        	amount = 10.0f;
        
        // Returns true, so the caller sees a hit, yet no health is lost.
        if (source.func_94541_c() && explosionImmune)
        	return true;

        if (attacker != null)
        {
            if (attacker.equals(this))
                return false;

            // A non-player friend's hit is ignored, and if that friend was targeting this mob its
            // func_70604_c target is cleared.
            if (isFriend(attacker) && !(attacker instanceof EntityPlayer))
            {
                if (attacker instanceof EntityLivingBase && ((EntityLivingBase)attacker).func_70643_av() != null && ((EntityLivingBase)attacker).func_70643_av().equals(this))
                {
                    ((EntityLivingBase)attacker).func_70604_c(null);
                }

                return false;
            }
            else if (attacker instanceof EntityLivingBase)
            {
                // Switches target when there is none, or when the attacker's func_110138_aP() is
                // higher. A player also takes over with a single hit above tier * 12 if
                // field_75098_d is set, or above tier * 6 otherwise. At tier 2, a 13-point hit
                // from a normal player switches.
                boolean newRevenge = false;
                if (revengeTargetReal == null)
                	newRevenge = true;		                
                else {
                	if (revengeTargetReal.func_110138_aP() < ((EntityLivingBase)attacker).func_110138_aP())
                		newRevenge = true;
                	
                	if (attacker instanceof EntityPlayer) {
                		if (((EntityPlayer)attacker).field_71075_bZ.field_75098_d) {
                			if (amount > tier*12)
                				newRevenge = true;
                		} else if (amount > tier*6)
                    		newRevenge = true;
                	}
                }
                if (newRevenge) {
                    revengeTargetReal = (EntityLivingBase) attacker;
                    func_70604_c(revengeTargetReal);
                    targetHealthPrev = -1;
                	// Resets the trackers that the two charged subclasses keep about their target.
                	if (this instanceof EntityChargedCreeper)
                		((EntityChargedCreeper)this).damageDid = 0;
                	if (this instanceof EntityChargedEnderman)
                		((EntityChargedEnderman)this).targetHealthPrevAttack = -1;
                }

            }
        }

        if (this.func_130014_f_().field_72995_K)
        {
            return false;
        }
        else
        {
            // On the server the field_70708_bq counter resets, and the hit is refused if health is
            // already 0 or below.
            this.field_70708_bq = 0;

            if (this.func_110143_aJ() <= 0.0F)
            {
                return false;
            }
            else if (source.func_76347_k() && this.func_70644_a(MobEffects.field_76426_n))
            {
                return false;
            }
            else
            {
                // Huge amounts above 1e9 become 150 for tier above 1, except from field_188407_q.
                // That source above 800 is compressed logarithmically: 1004 gives ln(10) * ln(2) *
                // 10, about 15.96.
                if (amount>1000000000 && tier > 1 && !source.equals(DamageSource.field_188407_q))
                	amount = 150;
                if (source.equals(DamageSource.field_188407_q) && amount > 800)
                	amount = (float) (Math.log((amount-4)/100)*Math.log(2)*10);
                
                // Damage from field_76371_c is cut to a tenth.
                if (source.equals(DamageSource.field_76371_c))
                	amount = amount / 10;

                // Operator precedence makes field_190095_e and field_76368_d ignored at every
                // tier, while the three sources in brackets are ignored only above tier 1.
                // Returning true reports a hit with no loss.
                if (tier > 1 && (source.equals(DamageSource.field_76369_e) || source.equals(DamageSource.field_76367_g) || source.equals(DamageSource.field_191291_g)) || source.equals(DamageSource.field_190095_e) || source.equals(DamageSource.field_76368_d))
                	return true;
                
                // Tier above 2 also ignores the seven further sources listed here.
                if (tier > 2 && (source.equals(DamageSource.field_76379_h) || source.equals(DamageSource.field_82728_o) || source.equals(DamageSource.field_82729_p) || source.equals(DamageSource.field_188406_j) || source.equals(DamageSource.field_191552_t) || source.equals(DamageSource.field_76370_b) || source.equals(DamageSource.field_76372_a)))
                	return true;
                
                float originalAmount = amount;
                // field_82728_o and field_82729_p wear down head gear by 4x to 6x the amount, and
                // the remaining damage is cut by a quarter.
                if ((source == DamageSource.field_82728_o || source == DamageSource.field_82729_p) && !this.func_184582_a(EntityEquipmentSlot.HEAD).func_190926_b())
                {
                    this.func_184582_a(EntityEquipmentSlot.HEAD).func_77972_a((int)(amount * 4.0F + this.field_70146_Z.nextFloat() * amount * 2.0F), this);
                    amount *= 0.75F;
                }

                boolean blocked = false;

                // A successful block passes the amount to func_184590_k, zeroes the damage, and,
                // for a source that fails func_76352_a, calls func_190629_c on a living direct
                // entity.
                if (amount > 0.0F && this.canBlockDamageSource(source))
                {
                	this.func_184590_k(amount);
                    amount = 0.0F;

                    if (!source.func_76352_a())
                    {
                        Entity entity = source.func_76364_f();

                        if (entity instanceof EntityLivingBase)
                        {
                            this.func_190629_c((EntityLivingBase)entity);
                        }
                    }

                    blocked = true;
                }

                this.field_70721_aZ = 1.5F;
                boolean hurt = true;
                this.field_110153_bc = amount;
                
                // When func_76363_c() holds, the damage is min(amount * 2, amount * armor). Armor
                // 3 turns 10 into 20, and armor 1.5 turns it into 15.
                func_70665_d(source, source.func_76363_c() ? Math.min(amount*2, amount * armor) : amount);
                
                this.field_70738_aO = 10;
                this.field_70737_aN = this.field_70738_aO;
                this.field_70739_aP = 0.0F;

                if (attacker != null)
                {
                    // Player hits set field_70718_bc to 120 and record the player in
                    // field_70717_bb. Tamed attackers set 100 and clear it.
                    if (attacker instanceof EntityPlayer)
                    {
                        this.field_70718_bc = 120;
                        this.field_70717_bb = (EntityPlayer)attacker;
                    }
                    else if (attacker instanceof EntityTameable)
                    {
                        EntityTameable tameable = (EntityTameable)attacker;

                        if (tameable.func_70909_n())
                        {
                            this.field_70718_bc = 100;
                            this.field_70717_bb = null;
                        }
                    }
                }

                if (hurt)
                {
                    if (blocked)
                    {
                        // The status byte sent is 29 when blocked and 33 when func_180139_w()
                        // holds. Otherwise it is 36 for field_76369_e, 37 when func_76347_k()
                        // holds, and 2 for the rest.
                        this.func_130014_f_().func_72960_a(this, (byte)29);
                    }
                    else if (source instanceof EntityDamageSource && ((EntityDamageSource)source).func_180139_w())
                    {
                        this.func_130014_f_().func_72960_a(this, (byte)33);
                    }
                    else
                    {
                        byte status;

                        if (source == DamageSource.field_76369_e)
                        {
                            status = 36;
                        }
                        else if (source.func_76347_k())
                        {
                            status = 37;
                        }
                        else
                        {
                            status = 2;
                        }

                        this.func_130014_f_().func_72960_a(this, status);
                    }

                    if (source != DamageSource.field_76369_e && (!blocked || amount > 0.0F))
                    {
                        this.func_70018_K();
                    }

                    if (attacker != null)
                    {
                        double dx = attacker.field_70165_t - this.field_70165_t;
                        double dz;

                        // When the attacker stands almost exactly on this mob (horizontal distance
                        // squared below 1e-4), both offsets are replaced by small random values
                        // until they exceed that, so the angle from func_181159_b has a direction.
                        for (dz = attacker.field_70161_v - this.field_70161_v; dx * dx + dz * dz < 1.0E-4D; dz = (Math.random() - Math.random()) * 0.01D)
                        {
                            dx = (Math.random() - Math.random()) * 0.01D;
                        }

                        this.field_70739_aP = (float)(MathHelper.func_181159_b(dz, dx) * (180D / Math.PI) - this.field_70177_z);
                    }
                    else
                    {
                        // With no attacker, the angle is 0 or 180 at random.
                        this.field_70739_aP = (int)(Math.random() * 2.0D) * 180;
                    }
                }

                // At 0 health or below, a held totem can still save the mob. Otherwise the
                // func_184615_bR sound plays and func_70645_a runs.
                if (this.func_110143_aJ() <= 0.0F)
                {
                    if (!this.checkTotemDeathProtection(source))
                    {
                        SoundEvent soundevent = this.func_184615_bR();

                        if (hurt && soundevent != null)
                        {
                            this.func_184185_a(soundevent, this.func_70599_aP(), this.func_70647_i());
                        }

                        this.func_70645_a(source);
                    }
                }
                else if (hurt)
                {
                    this.func_184581_c(source);
                }

                // Returns true unless the hit was fully blocked. The criteria trigger gets both
                // the original amount and the amount after head gear and blocking.
                boolean damaged = !blocked || amount > 0.0F;

                if (damaged)
                {
                    this.func_130014_f_().func_82737_E();
                }

                if (attacker instanceof EntityPlayerMP)
                {
                    CriteriaTriggers.field_192127_g.func_192220_a((EntityPlayerMP)attacker, this, source, originalAmount, amount, blocked);
                }

                return damaged;
            }
        }
    }

    /**
     * Blocking needs func_184585_cz() and a source that fails func_76363_c(). It also needs a
     * known func_188404_v() position whose flattened, normalized offset from this mob has a
     * negative dot product with func_70676_i(1.0F).
     */
    private boolean canBlockDamageSource(DamageSource damageSourceIn)
    {
        if (!damageSourceIn.func_76363_c() && this.func_184585_cz())
        {
            Vec3d sourcePos = damageSourceIn.func_188404_v();

            if (sourcePos != null)
            {
                Vec3d look = this.func_70676_i(1.0F);
                Vec3d toSource = sourcePos.func_72444_a(new Vec3d(this.field_70165_t, this.field_70163_u, this.field_70161_v)).func_72432_b();
                toSource = new Vec3d(toSource.field_72450_a, 0.0D, toSource.field_72449_c);

                if (toSource.func_72430_b(look) < 0.0D)
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Checks if there is a totem in a hand. If so, one totem from that hand is consumed,
     * all active effects are cleared and the entity is given regeneration and absorption.
     */
    private boolean checkTotemDeathProtection(DamageSource source)
    {
        // Sources passing func_76357_e() can never be stopped by a totem.
        if (source.func_76357_e())
        {
            return false;
        }
        else
        {
            ItemStack totem = null;

            for (EnumHand hand : EnumHand.values())
            {
                ItemStack held = this.func_184586_b(hand);

                if (held.func_77973_b() == Items.field_190929_cY)
                {
                    // The copy is taken before shrinking, so totem stays non-null even if the held
                    // stack ends up empty. Only the first hand holding one is used.
                    totem = held.func_77946_l();
                    held.func_190918_g(1);
                    break;
                }
            }

            if (totem != null)
            {
                    // Health is set to 1 through the override above; since that is a gain, the
                    // armour division does not apply.
                    this.func_70606_j(1.0F);

                    this.func_70674_bp();
                    this.func_70690_d(new PotionEffect(MobEffects.field_76428_l, 900, 1));
                    this.func_70690_d(new PotionEffect(MobEffects.field_76444_x, 100, 1));
                    this.func_130014_f_().func_72960_a(this, (byte)35);
            }

            return totem != null;
        }
    }
    
    /**
     * Always false for every source.
     */
    public boolean func_180431_b(DamageSource source) {
    	return false;
    }
    
    /**
     * Stores the flag only in explosionImmune, without passing it to the parent class.
     */
    public void func_184224_h(boolean invul) {
    	explosionImmune = invul;
    }
	
	/**
	 * Always false for every entity.
	 */
	public boolean func_70652_k(Entity entityIn) {
    	return false;
    }
	
	/**
	 * After the inherited death logic, a killer from the listed wither classes is made to grow.
	 * For a head or tentacle, the killer is first swapped for the entity in its
	 * residentWitherStorm field when that holds an Entity.
	 */
	public void func_70645_a(DamageSource cause)
    {
        super.func_70645_a(cause);
        
        Entity source = cause.func_76346_g();
        if (source != null) {
        	String name = source.getClass().getName();
        	if (name.startsWith("net.minecraft.entity.helpful.tier6.Entity")) {
	        	name = name.substring("net.minecraft.entity.helpful.tier6.Entity".length());
	        	//Replace with processed version if necessary:
	        	if (name.equals("WitherStormHead") || name.equals("WitherStormTentacle") || name.equals("WitherStormTentacleDevourer")) {
	        		try {
						Field witherstorm = source.getClass().getField("residentWitherStorm");
						if (witherstorm.get(source) != null && witherstorm.get(source) instanceof Entity)
							source = (Entity) witherstorm.get(source);
					} catch (Exception e){}
	        	}
	        	// The name is read again because the source may have been replaced above.
	        	name = source.getClass().getName();
	        	if (name.startsWith("net.minecraft.entity.helpful.tier6.Entity"))
	        		name = name.substring("net.minecraft.entity.helpful.tier6.Entity".length());
	        	if (name.equals("CommandBlockWither") || name.equals("WitherStorm")) {
	        		try {
						Method grow = source.getClass().getMethod("Grow", Integer.class);
						Method getSize = source.getClass().getMethod("getSize");
						
						try {
							// Grow receives the current size plus maxHealth * armor, truncated to
							// an int. Size 50 with maxHealth 100 and armor 2 gives 250. Reflection
							// errors are swallowed.
							grow.invoke(source, (int)(((Integer)getSize.invoke(source)) + (maxHealth * armor)));
						} catch (Exception e){}
						
					} catch (Exception e){}
	        	}
        	}
        	
        }
    }

	/**
	 * Loot comes only at the exact frame equal to deathAnimTime, and only on the server with
	 * doMobLoot on. Removal and particles happen at that frame on both sides.
	 */
	public void func_70609_aI()
	{
		this.field_70725_aQ++;
		if (this.field_70725_aQ == this.deathAnimTime) {
			if (!this.func_130014_f_().field_72995_K && (this.func_130014_f_().func_82736_K().func_82766_b("doMobLoot"))) {
				

				// Experience is adjusted by the Forge event and then split into orbs until none
				// remains.
				int xp = this.func_70693_a(this.field_70717_bb);

				xp = ForgeEventFactory.getExperienceDrop(this, this.field_70717_bb, xp);
				while (xp > 0) {
					int orbXp = xpDropFunc == null ? EntityXPOrb.func_70527_a(xp) : (int) xpDropFunc.call(xp);
					xp -= orbXp;
					this.func_130014_f_().func_72838_d(new EntityXPOrb(this.func_130014_f_(), this.field_70165_t,
							this.field_70163_u, this.field_70161_v, orbXp));
				}
				

				
				for (int k=0; k < drops.length; k++){
					if (Math.random() < dropChances[k]){
						EntityItem item = this.func_70099_a(drops[k], 0.0F);
						if (item != null && dropInvul.contains(k))
							item.func_184224_h(true);
					}
				}

			}
			// Goes through the override above, whose caller check applies only while
			// func_110143_aJ() is above 1.
			this.func_70106_y();
			for (int k = 0; k < 20; ++k) {
				double speedX = this.field_70146_Z.nextGaussian() * 0.02D;
				double speedY = this.field_70146_Z.nextGaussian() * 0.02D;
				double speedZ = this.field_70146_Z.nextGaussian() * 0.02D;
				this.func_130014_f_().func_175688_a(EnumParticleTypes.EXPLOSION_NORMAL, this.field_70165_t + this.field_70146_Z.nextFloat() * this.field_70130_N * 2.0F - this.field_70130_N, this.field_70163_u + this.field_70146_Z.nextFloat() * this.field_70131_O, this.field_70161_v + this.field_70146_Z.nextFloat() * this.field_70130_N * 2.0F - this.field_70130_N, speedX, speedY, speedZ, new int[0]);
			}
		}
	}
    
    /**
     * Looting level of the main-hand item of a living attacker; 0 for any other source.
     */
    protected int getLootingLevel(DamageSource source)
    {
        if (source.func_76346_g() instanceof EntityLivingBase)
        {
            return EnchantmentHelper.func_77506_a(Enchantments.field_185304_p, ((EntityLivingBase)source.func_76346_g()).func_184614_ca());
        }
        else
        {
            return 0;
        }
    }
    
    public int func_82143_as()
    {
        // 256 for tier above 2, and 3 otherwise.
        return tier>2 ? 256 : 3;
    }

    public EntityLivingBase getRevengeTargetReal() {
    	return revengeTargetReal;
    }
    
    public int getTier() {
    	return tier;
    }

	/**
	 * Counts as MONSTER for every query except spawn counting, which falls back to the inherited
	 * answer.
	 */
	public boolean isCreatureType(EnumCreatureType type, boolean forSpawnCount) {
		if (!forSpawnCount && type.equals(EnumCreatureType.MONSTER))
			return true;
		
		return super.isCreatureType(type, forSpawnCount);
    }
	
	/**
	 * Adds velocity without the size scaling applied below.
	 */
	public void addEssencesVelocity(double x, double y, double z){
		super.func_70024_g(x, y, z);
	}
	
	/**
	 * Incoming velocity is divided by sqrt(maxHealth * armor / 40), so maxHealth 100 with armor 2
	 * divides it by about 2.24. A product of 0 gives a zero divisor.
	 */
	public void func_70024_g(double x, double y, double z) {
		float multiplier = (float) (Math.sqrt(maxHealth*armor/40));
		super.func_70024_g(x/multiplier, y/multiplier, z/multiplier);
	}
}
