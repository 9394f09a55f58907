// Stand-in for Minecraft's net.minecraft.entity.player.EntityPlayer (not the game): inventory with armour and off hand,
// capabilities, cooldowns, chat kept in a list; each tick worn armour gets onArmorTick and carried items onUpdate.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.util.CooldownTracker;
import net.minecraft.util.DamageSource;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.GameType;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase {
	public InventoryPlayer field_71071_by = new InventoryPlayer(this);
	public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
	private final CooldownTracker cooldownTracker = new CooldownTracker();
	public final List<ITextComponent> chat = new ArrayList<ITextComponent>();
	private final String name;

	public EntityPlayer(World worldIn, String name) {
		super(worldIn);
		this.name = name;
		this.func_70105_a(0.6F, 1.8F);
	}

	public String getName() { return name; }

	public CooldownTracker func_184811_cZ() { return cooldownTracker; }

	public boolean func_184812_l_() { return field_71075_bZ.field_75098_d; }

	public abstract boolean func_175149_v();

	protected GameType gameType = GameType.SURVIVAL;

	public void func_71033_a(GameType gameTypeIn) {
		this.gameType = gameTypeIn;
		this.field_71075_bZ.field_75098_d = gameTypeIn == GameType.CREATIVE;
		this.field_71075_bZ.field_75101_c = gameTypeIn == GameType.CREATIVE || gameTypeIn == GameType.SPECTATOR;
		// Spectators keep taking damage and are not set flying here, unlike Minecraft, whose
		// spectator mode disables damage and makes the player fly.
		this.field_71075_bZ.field_75102_a = this.field_71075_bZ.field_75098_d;
		if (!this.field_71075_bZ.field_75101_c)
			this.field_71075_bZ.field_75100_b = false;
	}

	@Override
	public void func_145747_a(ITextComponent component) { chat.add(component); }

	@Override
	public float func_70047_e() { return 1.62F; }

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		cooldownTracker.func_185144_a();
		if (this.field_70170_p.field_72995_K)
			return;
		for (ItemStack stack : field_71071_by.field_70460_b)
			if (!stack.func_190926_b())
				stack.func_77973_b().onArmorTick(this.field_70170_p, this, stack);
		List<NonNullList<ItemStack>> lists = new ArrayList<NonNullList<ItemStack>>();
		lists.add(field_71071_by.field_70462_a);
		lists.add(field_71071_by.field_70460_b);
		lists.add(field_71071_by.field_184439_c);
		for (NonNullList<ItemStack> list : lists)
			for (int i = 0; i < list.size(); i++) {
				ItemStack stack = list.get(i);
				if (!stack.func_190926_b())
					stack.func_77973_b().func_77663_a(stack, this.field_70170_p, this, i, list == field_71071_by.field_70462_a && i == field_71071_by.field_70461_c);
			}
	}

	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		if (this.field_71075_bZ.field_75102_a && !source.func_76357_e())
			return false;
		return super.func_70097_a(source, amount);
	}

	@Override
	public ItemStack func_184582_a(EntityEquipmentSlot slot) {
		if (slot == EntityEquipmentSlot.MAINHAND)
			return field_71071_by.func_70448_g();
		if (slot == EntityEquipmentSlot.OFFHAND)
			return field_71071_by.field_184439_c.get(0);
		return field_71071_by.field_70460_b.get(slot.func_188454_b());
	}

	@Override
	protected void setSlotContents(EntityEquipmentSlot slot, ItemStack stack) {
		if (slot == EntityEquipmentSlot.MAINHAND)
			field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
		else if (slot == EntityEquipmentSlot.OFFHAND)
			field_71071_by.field_184439_c.set(0, stack);
		else
			field_71071_by.field_70460_b.set(slot.func_188454_b(), stack);
	}

	/** Attacks an entity with the held item: the item may take the hit over (onLeftClickEntity); else a player hit. */
	public void func_71059_n(Entity targetEntity) {
		ItemStack stack = this.func_184614_ca();
		if (!stack.func_190926_b() && stack.func_77973_b().onLeftClickEntity(stack, this, targetEntity))
			return;
		// Damage here is 1 plus a sword's bonus, while Minecraft reads the attack damage
		// attribute, adds enchantments, cooldown scaling, critical hits and sweeps, and fires a
		// Forge attack event first.
		float damage = 1.0F;
		if (stack.func_77973_b() instanceof ItemSword)
			damage += ((ItemSword) stack.func_77973_b()).func_150931_i();
		if (targetEntity.func_70097_a(DamageSource.func_76365_a(this), damage) && targetEntity instanceof EntityLivingBase)
			stack.func_77973_b().func_77644_a(stack, (EntityLivingBase) targetEntity, this);
	}
}
