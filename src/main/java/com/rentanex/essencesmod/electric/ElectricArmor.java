/*
 * Defines the electric armor pieces and their effects. reduceDamage shocks the source of a hurt
 * event by a fixed amount for each worn piece, then hands the event to EssencesArmor.reduceDamage.
 * onArmorTick heals the wearer each call and, by weather tier, grants effects for worn pairs and
 * for the full set, checked through hasPiece. Leggings use their own texture, and electric essence
 * blocks repair every piece.
 */
package com.rentanex.essencesmod.electric;

import com.rentanex.essencesmod.EssencesArmor;
import com.rentanex.essencesmod.EssencesDamageSource;
import com.rentanex.essencesmod.EssencesMisc;
import com.rentanex.essencesmod.ModBlocks;
import com.rentanex.essencesmod.ModItems;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.oredict.OreDictionary;

public class ElectricArmor extends EssencesArmor {

	/**
	 * Four values passed with the material and slot to EssencesArmor's constructor.
	 */
	public static final float[] ARMOR = new float[]{2.4F, 5.8F, 7.8F, 3F};
	public static final float[] HEALTH_BOOST = new float[]{3.0F, 5.0F, 4.0F, 2.0F};

	public ElectricArmor(ItemArmor.ArmorMaterial materialIn, EntityEquipmentSlot equipmentSlotIn, String name) {
		super(materialIn, equipmentSlotIn, EnumRarity.UNCOMMON, ARMOR);
		this.func_77655_b("essencesmod."+name);
		this.setRegistryName(name);
	}

	@Override
	public String getArmorTexture(ItemStack itemstack, Entity entity, EntityEquipmentSlot slot, String layer) {
		// Only LEGS gets the _2 texture; every other slot shares _1.
		if (slot == EntityEquipmentSlot.LEGS) {
			return "essencesmod:textures/armor/electric_armor_2.png";
		}
		else {
			return "essencesmod:textures/armor/electric_armor_1.png";
		}
	}
	
	@Override
	public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> list) {
        // Adds one plain stack, and only to a tab that func_194125_a accepts.
        if (this.func_194125_a(tab)) {
        	list.add(new ItemStack(this));
        }
	}
	
	public static float reduceDamage(LivingHurtEvent e) {
		// The order helmet, chestplate, leggings, boots matches the HEAD, CHEST, LEGS, FEET checks
		// below. The same array is passed to EssencesArmor.reduceDamage.
		ElectricArmor[] armorSet = new ElectricArmor[] {(ElectricArmor) ModItems.electricHelmet, (ElectricArmor) ModItems.electricChestplate, (ElectricArmor) ModItems.electricLeggings, (ElectricArmor) ModItems.electricBoots};
		EntityLivingBase entity = e.getEntityLiving();
		Entity source = e.getSource().func_76364_f();
		// Each worn piece shocks the attacker
		if (source != null) {
			// Shocks add up across pieces, so a full set deals 4 + 10 + 7 + 3 = 24 to the source
			// on each hurt event. With a null source no shock happens, but the call below still
			// runs.
			if(entity.func_184582_a(EntityEquipmentSlot.HEAD).func_77973_b().equals(armorSet[0])) {
				EssencesMisc.attack(4.0F, source, EssencesDamageSource.TOUCH_ELECTRICITY);
			}
			if(entity.func_184582_a(EntityEquipmentSlot.CHEST).func_77973_b().equals(armorSet[1])) {
				EssencesMisc.attack(10.0F, source, EssencesDamageSource.TOUCH_ELECTRICITY);
			}
			if(entity.func_184582_a(EntityEquipmentSlot.LEGS).func_77973_b().equals(armorSet[2])) {
				EssencesMisc.attack(7.0F, source, EssencesDamageSource.TOUCH_ELECTRICITY);
			}
			if(entity.func_184582_a(EntityEquipmentSlot.FEET).func_77973_b().equals(armorSet[3])) {
				EssencesMisc.attack(3.0F, source, EssencesDamageSource.TOUCH_ELECTRICITY);
			}
		}
		// The returned value is EssencesArmor.reduceDamage's result for this set.
		return EssencesArmor.reduceDamage(e, armorSet);
	}
	
	@Override
	public void onArmorTick(World world, EntityPlayer player, ItemStack stack) {
		super.onArmorTick(world, player, stack);
		// func_72911_I is tested before func_72896_J, so when both hold the first tier applies,
		// with the largest heal and amplifiers.
		if (world.func_72911_I()) {
			// The heal per call is 0.00875 here, and 0.0075 and 0.00625 in the other tiers. For
			// example, 200 calls at this rate heal 1.75.
			player.func_70691_i(0.00875F);
			// Helmet with leggings and chestplate with boots each grant a 100-tick effect,
			// re-applied on every call so it lasts while the pair is worn. The amplifiers are 4
			// and 3 here and 1 and 1 in the next tier.
			if (hasPiece(3, ModItems.electricHelmet, player) && hasPiece(1, ModItems.electricLeggings, player))
				player.func_70690_d(new PotionEffect(MobEffects.field_76430_j, 100, 4, false, false));
			if (hasPiece(2, ModItems.electricChestplate, player) && hasPiece(0, ModItems.electricBoots, player))
				player.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 100, 3, false, false));
			// With all four pieces, field_76444_x is applied when field_70173_aa is a multiple of
			// 200 and lasts 300 ticks, so it is renewed before it ends. The other tiers use
			// 400/600 and 800/1200, keeping the same 1.5 ratio.
			if (hasPiece(3, ModItems.electricHelmet, player) && hasPiece(1, ModItems.electricLeggings, player) && hasPiece(2, ModItems.electricChestplate, player) && hasPiece(0, ModItems.electricBoots, player))
				if (player.field_70173_aa % 200 == 0)
					player.func_70690_d(new PotionEffect(MobEffects.field_76444_x, 300, 1, false, false));
		}
		else if (world.func_72896_J()) {
			player.func_70691_i(0.0075F);
			if (hasPiece(3, ModItems.electricHelmet, player) && hasPiece(1, ModItems.electricLeggings, player))
				player.func_70690_d(new PotionEffect(MobEffects.field_76430_j, 100, 1, false, false));
			if (hasPiece(2, ModItems.electricChestplate, player) && hasPiece(0, ModItems.electricBoots, player))
				player.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 100, 1, false, false));
			if (hasPiece(3, ModItems.electricHelmet, player) && hasPiece(1, ModItems.electricLeggings, player) && hasPiece(2, ModItems.electricChestplate, player) && hasPiece(0, ModItems.electricBoots, player))
				if (player.field_70173_aa % 400 == 0)
					player.func_70690_d(new PotionEffect(MobEffects.field_76444_x, 600, 1, false, false));
		}
		else {
			// This tier has no pair effects, only the heal and the full-set effect.
			player.func_70691_i(0.00625F);
			if (hasPiece(3, ModItems.electricHelmet, player) && hasPiece(1, ModItems.electricLeggings, player) && hasPiece(2, ModItems.electricChestplate, player) && hasPiece(0, ModItems.electricBoots, player))
				if (player.field_70173_aa % 800 == 0)
					player.func_70690_d(new PotionEffect(MobEffects.field_76444_x, 1200, 1, false, false));
		}
	}
	
	@Override
	public boolean func_82789_a(ItemStack toRepair, ItemStack repair) {
        if (OreDictionary.itemMatches(repair, new ItemStack(ModBlocks.electricEssence), false)) { // Can be repaired with electric essence blocks
            return true;
        }
        // Anything else gets the superclass's answer.
        return super.func_82789_a(toRepair, repair);
    }
}
