// Stand-in for Minecraft's net.minecraft.entity.EntityLivingBase (not the game): health, attributes, potions, equipment,
// the attack/hurt/heal/death pipeline with its Forge events, item use and plain walking physics.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.CombatRules;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;

public abstract class EntityLivingBase extends Entity {
	private AbstractAttributeMap attributeMap;
	private float health;
	private final Map<Potion, PotionEffect> activePotionsMap = new LinkedHashMap<Potion, PotionEffect>();
	private final ItemStack[] equipment = new ItemStack[6];
	private ItemStack activeItemStack = ItemStack.field_190927_a;
	private int activeItemStackUseCount;
	private EntityLivingBase revengeTarget;
	private DamageSource lastDamageSource;
	private boolean dead;
	private int arrowCount;
	public int field_70725_aQ;
	public int field_70737_aN;
	public int field_70738_aO;
	public float field_70739_aP;
	public float field_70721_aZ;
	public int swingProgressInt;
	public boolean isSwingInProgress;
	protected EntityPlayer field_70717_bb;
	protected int field_70718_bc;
	protected int field_70708_bq;
	protected float field_110153_bc;
	public int field_70771_an = 20;
	public float field_191988_bg, field_70702_br;

	public EntityLivingBase(World worldIn) {
		super(worldIn);
		Arrays.fill(equipment, ItemStack.field_190927_a);
		this.func_110147_ax();
		this.func_70606_j(this.func_110138_aP());
	}

	protected void func_70088_a() { }

	protected void func_110147_ax() {
		this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111267_a);
		this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111263_d);
		this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_188791_g);
		this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_189429_h);
	}

	public AbstractAttributeMap func_110140_aT() {
		if (attributeMap == null)
			attributeMap = new AbstractAttributeMap();
		return attributeMap;
	}

	public IAttributeInstance func_110148_a(IAttribute attribute) {
		return this.func_110140_aT().func_111151_a(attribute);
	}

	public void func_70037_a(NBTTagCompound compound) {
		// Only health is read here and written below; the game also restores attributes, potion
		// effects and more.
		this.func_70606_j(compound.func_74760_g("Health"));
	}

	public void func_70014_b(NBTTagCompound compound) {
		compound.func_74776_a("Health", this.func_110143_aJ());
	}

	public Random func_70681_au() { return this.field_70146_Z; }

	public final float func_110143_aJ() { return health; }

	public final float func_110138_aP() {
		return (float) this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e();
	}

	public void func_70606_j(float health) {
		this.health = MathHelper.func_76131_a(health, 0.0F, this.func_110138_aP());
	}

	public void func_70691_i(float healAmount) {
		healAmount = ForgeEventFactory.onLivingHeal(this, healAmount);
		if (healAmount <= 0)
			return;
		float f = this.func_110143_aJ();
		if (f > 0.0F)
			this.func_70606_j(f + healAmount);
	}

	@Override
	public boolean func_70067_L() { return !this.field_70128_L; }

	@Override
	public boolean func_70089_S() {
		return !this.field_70128_L && this.func_110143_aJ() > 0.0F;
	}

	/** One tick: the entity's own update, the Forge update event, death animation, potions, then living update. */
	@Override
	public void func_70071_h_() {
		if (ForgeHooks.onLivingUpdate(this))
			return;
		super.func_70071_h_();
		if (this.field_70172_ad > 0)
			--this.field_70172_ad;
		if (this.field_70737_aN > 0)
			--this.field_70737_aN;
		if (this.field_70718_bc > 0)
			--this.field_70718_bc;
		else
			this.field_70717_bb = null;
		if (this.revengeTarget != null && !this.revengeTarget.func_70089_S())
			this.revengeTarget = null;
		if (this.func_110143_aJ() <= 0.0F)
			this.func_70609_aI();
		this.updatePotionEffects();
		this.updateActiveHand();
		this.func_70636_d();
	}

	private void updatePotionEffects() {
		Iterator<PotionEffect> it = activePotionsMap.values().iterator();
		while (it.hasNext()) {
			if (!it.next().func_76455_a(this))
				it.remove();
		}
	}

	/** AI (for mobs), then movement by motion with gravity and drag. */
	public void func_70636_d() {
		if (!this.field_70170_p.field_72995_K)
			this.func_70626_be();
		this.func_191986_a(this.field_70702_br, 0.0F, this.field_191988_bg);
	}

	/** Mobs think here (EntityLiving); a plain living entity does nothing. */
	protected void func_70626_be() { }

	public void func_191986_a(float strafe, float vertical, float forward) {
		if (forward != 0.0F || strafe != 0.0F) {
			float speed = (float) this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e() * 0.2F;
			float sin = MathHelper.func_76126_a(this.field_70177_z * 0.017453292F), cos = MathHelper.func_76134_b(this.field_70177_z * 0.017453292F);
			this.field_70159_w += (strafe * cos - forward * sin) * speed;
			this.field_70179_y += (forward * cos + strafe * sin) * speed;
		}
		// Unlike the game, there are no water, lava, elytra or ground-friction cases: every tick
		// applies 0.08 gravity and 0.98 vertical and 0.91 horizontal drag.
		this.move(this.field_70159_w, this.field_70181_x, this.field_70179_y);
		if (!this.func_189652_ae())
			this.field_70181_x -= 0.08D;
		this.field_70181_x *= 0.98D;
		this.field_70159_w *= 0.91D;
		this.field_70179_y *= 0.91D;
	}

	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		if (!ForgeHooks.onLivingAttack(this, source, amount))
			return false;
		// Unlike the game, an active shield never blocks the hit here.
		if (this.func_180431_b(source) || this.field_70170_p.field_72995_K || this.func_110143_aJ() <= 0.0F)
			return false;
		if (source.func_76347_k() && this.func_70644_a(MobEffects.field_76426_n))
			return false;
		this.field_70708_bq = 0;
		boolean fresh = true;
		if ((float) this.field_70172_ad > (float) this.field_70771_an / 2.0F) {
			if (amount <= this.field_110153_bc)
				return false;
			this.func_70665_d(source, amount - this.field_110153_bc);
			this.field_110153_bc = amount;
			fresh = false;
		} else {
			this.field_110153_bc = amount;
			this.field_70172_ad = this.field_70771_an;
			this.func_70665_d(source, amount);
			this.field_70738_aO = 10;
			this.field_70737_aN = this.field_70738_aO;
		}
		this.lastDamageSource = source;
		Entity attacker = source.func_76346_g();
		if (attacker instanceof EntityLivingBase)
			this.func_70604_c((EntityLivingBase) attacker);
		if (attacker instanceof EntityPlayer) {
			this.field_70718_bc = 100;
			this.field_70717_bb = (EntityPlayer) attacker;
		}
		if (fresh) {
			this.field_70170_p.func_72960_a(this, (byte) 2);
			if (attacker != null) {
				double dx = attacker.field_70165_t - this.field_70165_t, dz = attacker.field_70161_v - this.field_70161_v;
				this.func_70653_a(attacker, 0.4F, dx, dz);
			}
		}
		if (this.func_110143_aJ() <= 0.0F) {
			SoundEvent sound = this.func_184615_bR();
			if (fresh && sound != null)
				this.func_184185_a(sound, this.func_70599_aP(), this.func_70647_i());
			this.func_70645_a(source);
		} else if (fresh)
			this.func_184581_c(source);
		return true;
	}

	public void func_70653_a(Entity attacker, float strength, double xRatio, double zRatio) {
		float f = MathHelper.func_76133_a(xRatio * xRatio + zRatio * zRatio);
		if (f == 0.0F)
			return;
		this.field_70159_w = this.field_70159_w / 2.0D - xRatio / f * strength;
		this.field_70179_y = this.field_70179_y / 2.0D - zRatio / f * strength;
		// Unlike the game, knockback resistance is ignored and the upward push applies even in
		// mid-air, capped at 0.4.
		this.field_70181_x = Math.min(0.4D, this.field_70181_x / 2.0D + strength);
	}

	/** Armour, the Forge hurt event and the health loss. */
	protected void func_70665_d(DamageSource source, float amount) {
		if (this.func_180431_b(source))
			return;
		amount = ForgeHooks.onLivingHurt(this, source, amount);
		if (amount <= 0)
			return;
		// Unlike the game, armour is not worn down, and absorption and protection enchantments do
		// not lessen the damage.
		if (!source.func_76363_c())
			amount = CombatRules.func_189427_a(amount, (float) this.func_70658_aO(), (float) this.func_110148_a(SharedMonsterAttributes.field_189429_h).func_111126_e());
		PotionEffect resistance = this.func_70660_b(MobEffects.field_76429_m);
		if (resistance != null && source != DamageSource.field_76380_i)
			amount = amount * Math.max(0, 25 - (resistance.func_76458_c() + 1) * 5) / 25.0F;
		if (amount != 0.0F)
			this.func_70606_j(this.func_110143_aJ() - amount);
	}

	public int func_70658_aO() {
		// The game reads only the armour attribute, which worn armour raises by modifiers; with no
		// modifiers here, each ItemArmor's value is added directly.
		int total = MathHelper.func_76128_c(this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111126_e());
		for (ItemStack stack : this.func_184193_aE())
			if (stack.func_77973_b() instanceof ItemArmor)
				total += ((ItemArmor) stack.func_77973_b()).field_77879_b;
		return total;
	}

	/** Death: drops are collected, offered to LivingDropsEvent and spawned unless it is cancelled. */
	public void func_70645_a(DamageSource cause) {
		// Unlike the game, no LivingDeathEvent can cancel death, no loot table drops, and looting
		// is always 0.
		if (this.dead)
			return;
		this.dead = true;
		if (!this.field_70170_p.field_72995_K) {
			this.captureDrops = true;
			this.capturedDrops.clear();
			this.func_82160_b(this.field_70718_bc > 0, 0);
			this.captureDrops = false;
			if (!ForgeHooks.onLivingDrops(this, cause, this.capturedDrops, 0, this.field_70718_bc > 0))
				for (EntityItem item : this.capturedDrops)
					this.field_70170_p.func_72838_d(item);
		}
		this.field_70170_p.func_72960_a(this, (byte) 3);
	}

	/** Drops what the entity carries; a plain living entity carries its equipment. */
	protected void func_82160_b(boolean wasRecentlyHit, int lootingModifier) { }

	protected int func_70693_a(EntityPlayer player) { return 0; }

	/** The death animation counts to 20, then experience and removal. */
	protected void func_70609_aI() {
		++this.field_70725_aQ;
		if (this.field_70725_aQ == 20) {
			if (!this.field_70170_p.field_72995_K && this.field_70717_bb != null) {
				int i = ForgeEventFactory.getExperienceDrop(this, this.field_70717_bb, this.func_70693_a(this.field_70717_bb));
				while (i > 0) {
					int j = EntityXPOrb.func_70527_a(i);
					i -= j;
					this.field_70170_p.func_72838_d(new EntityXPOrb(this.field_70170_p, this.field_70165_t, this.field_70163_u, this.field_70161_v, j));
				}
			}
			this.func_70106_y();
		}
	}

	public EnumCreatureAttribute func_70668_bt() { return EnumCreatureAttribute.UNDEFINED; }

	public EntityLivingBase func_70643_av() { return revengeTarget; }
	public void func_70604_c(EntityLivingBase livingBase) { this.revengeTarget = livingBase; }
	public DamageSource func_189748_bU() { return lastDamageSource; }

	public boolean func_70652_k(Entity entityIn) { return false; }

	public boolean func_70687_e(PotionEffect potioneffectIn) { return true; }

	public void func_70690_d(PotionEffect effect) {
		if (!this.func_70687_e(effect))
			return;
		PotionEffect old = activePotionsMap.get(effect.func_188419_a());
		// The game merges into the old effect with combine and applies attribute modifiers; here a
		// higher amplifier, or the same one lasting longer, replaces it, and anything else is
		// dropped.
		if (old == null || effect.func_76458_c() > old.func_76458_c()
				|| (effect.func_76458_c() == old.func_76458_c() && effect.func_76459_b() > old.func_76459_b()))
			activePotionsMap.put(effect.func_188419_a(), effect);
	}

	public PotionEffect func_70660_b(Potion potion) { return activePotionsMap.get(potion); }
	public boolean func_70644_a(Potion potion) { return activePotionsMap.containsKey(potion); }
	public void func_70674_bp() { activePotionsMap.clear(); }
	public Collection<PotionEffect> func_70651_bq() { return activePotionsMap.values(); }

	public ItemStack func_184582_a(EntityEquipmentSlot slot) { return equipment[slot.ordinal()]; }

	public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
		ItemStack from = this.func_184582_a(slot);
		this.setSlotContents(slot, stack);
		// The game posts this from its tick after comparing stacks by content; here it fires at
		// once for any different stack object, even an equal copy.
		if (from != stack && !this.field_70170_p.field_72995_K)
			MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, from, stack));
	}

	/** Where a slot's stack is kept; players keep theirs in the inventory. */
	protected void setSlotContents(EntityEquipmentSlot slot, ItemStack stack) { equipment[slot.ordinal()] = stack; }

	public ItemStack func_184586_b(EnumHand hand) {
		return this.func_184582_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND);
	}

	public void func_184611_a(EnumHand hand, ItemStack stack) {
		this.func_184201_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND, stack);
	}

	public ItemStack func_184614_ca() { return this.func_184582_a(EntityEquipmentSlot.MAINHAND); }
	public ItemStack func_184592_cb() { return this.func_184582_a(EntityEquipmentSlot.OFFHAND); }

	public Iterable<ItemStack> func_184193_aE() {
		return Arrays.asList(this.func_184582_a(EntityEquipmentSlot.FEET), this.func_184582_a(EntityEquipmentSlot.LEGS),
				this.func_184582_a(EntityEquipmentSlot.CHEST), this.func_184582_a(EntityEquipmentSlot.HEAD));
	}

	/** Starts using the item in a hand (drawing a bow, eating). */
	public void func_184598_c(EnumHand hand) {
		ItemStack stack = this.func_184586_b(hand);
		// Unlike Forge, no use-start event can cancel this or change the duration.
		if (!stack.func_190926_b() && activeItemStack.func_190926_b()) {
			activeItemStack = stack;
			activeItemStackUseCount = stack.func_77988_m();
		}
	}

	public ItemStack func_184607_cu() { return activeItemStack; }
	public int func_184605_cv() { return activeItemStackUseCount; }

	private void updateActiveHand() {
		if (activeItemStack.func_190926_b())
			return;
		// Unlike the game, no per-tick item callback runs and use does not stop when the hand's
		// stack changes; the result goes to whichever hand holds the same object.
		if (--activeItemStackUseCount <= 0 && !this.field_70170_p.field_72995_K) {
			ItemStack used = activeItemStack;
			activeItemStack = ItemStack.field_190927_a;
			ItemStack result = used.func_77950_b(this.field_70170_p, this);
			for (EnumHand hand : EnumHand.values())
				if (this.func_184586_b(hand) == used)
					this.func_184611_a(hand, result);
		}
	}

	/** Lets go of the item in use: the item hears how long was left (a bow shoots). */
	public void func_184597_cx() {
		if (!activeItemStack.func_190926_b()) {
			ItemStack used = activeItemStack;
			activeItemStack = ItemStack.field_190927_a;
			used.func_77974_b(this.field_70170_p, this, activeItemStackUseCount);
		}
	}

	public boolean func_184585_cz() {
		return !activeItemStack.func_190926_b() && activeItemStack.func_77973_b().func_77661_b(activeItemStack) == net.minecraft.item.EnumAction.BLOCK;
	}

	protected void func_184590_k(float damage) {
		// The game's base version does nothing, with players overriding it; here the item in use
		// loses 1 plus floor(damage), so 4.5 damage costs 5.
		if (damage >= 3.0F && !activeItemStack.func_190926_b())
			activeItemStack.func_77972_a(1 + MathHelper.func_76141_d(damage), this);
	}

	protected void func_190629_c(EntityLivingBase entityIn) {
		entityIn.func_70653_a(this, 0.5F, this.field_70165_t - entityIn.field_70165_t, this.field_70161_v - entityIn.field_70161_v);
	}

	public void func_184609_a(EnumHand hand) {
		ItemStack stack = this.func_184586_b(hand);
		if (!stack.func_190926_b() && stack.func_77973_b().onEntitySwing(this, stack))
			return;
		// Unlike the game, a swing under way is always restarted and no animation packet is sent.
		this.isSwingInProgress = true;
		this.swingProgressInt = 0;
	}

	protected void func_82168_bl() {
		if (this.isSwingInProgress && ++this.swingProgressInt >= 6) {
			this.swingProgressInt = 0;
			this.isSwingInProgress = false;
		}
	}

	public void func_70669_a(ItemStack stack) { }

	public int func_85035_bI() { return arrowCount; }
	public void func_85034_r(int count) { arrowCount = count; }

	protected SoundEvent func_184601_bQ(DamageSource damageSourceIn) { return null; }
	protected SoundEvent func_184615_bR() { return null; }
	protected float func_70599_aP() { return 1.0F; }
	protected float func_70647_i() { return (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.2F + 1.0F; }

	protected void func_184581_c(DamageSource source) {
		SoundEvent sound = this.func_184601_bQ(source);
		if (sound != null)
			this.func_184185_a(sound, this.func_70599_aP(), this.func_70647_i());
	}

	// Forge's drop capture, used by onDeath.
	public boolean captureDrops;
	public ArrayList<EntityItem> capturedDrops = new ArrayList<EntityItem>();
}
