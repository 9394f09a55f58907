package com.rentanex.essencesmod.electric;

import com.rentanex.essencesmod.IEssencesItem;
import com.rentanex.essencesmod.ModBlocks;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemArrow;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

/**
 * Bow of the electric tier. It shoots whatever arrow item the player carries first, as long as
 * that item agrees to make an arrow for it; ElectricArrow does, EnderArrow does not.
 */
public class ElectricBow extends ItemBow implements IEssencesItem {
	static final String name = "electric_bow";
	
	public ElectricBow() {
		this.setRegistryName(name);
		this.func_77655_b("essencesmod."+name);
		// The electric tool material's durability
		this.func_77656_e(17000);
	}
	
	@Override
	public EnumRarity func_77613_e(ItemStack stack)
    {
        return EnumRarity.UNCOMMON;
    }
	
	/**
	 * Off hand first, then main hand, then the main inventory in slot order; an empty stack
	 * when the player carries no arrow item.
	 */
	protected ItemStack findArrows(EntityPlayer player) {
		if (player.func_184592_cb().func_77973_b() instanceof ItemArrow) {
			return player.func_184592_cb();
		}
		if (player.func_184614_ca().func_77973_b() instanceof ItemArrow) {
			return player.func_184614_ca();
		}
		for (ItemStack stack : player.field_71071_by.field_70462_a) {
			if (stack.func_77973_b() instanceof ItemArrow) {
				return stack;
			}
		}
		return ItemStack.field_190927_a;
	}
	
	@Override
	public void func_77615_a(ItemStack stack, World worldIn, EntityLivingBase entityLiving, int timeLeft) {
		// Only a player draws a bow; mobs holding one shoot through their own attack code.
		if (!(entityLiving instanceof EntityPlayer) || worldIn.field_72995_K) {
			return;
		}
		EntityPlayer player = (EntityPlayer)entityLiving;
		ItemStack arrowStack = findArrows(player);
		if (arrowStack.func_190926_b()) {
			return;
		}
		// 0 to 1 with the ticks drawn; a full draw takes 20 ticks. Too short a draw fires nothing.
		float velocity = func_185059_b(this.func_77626_a(stack) - timeLeft);
		if (velocity < 0.1F) {
			return;
		}
		EntityArrow arrow = ((ItemArrow)arrowStack.func_77973_b()).func_185052_a(worldIn, arrowStack, player);
		// The arrow item refuses a bow it does not accept by returning null; nothing is fired and
		// nothing is used up then.
		if (arrow == null) {
			return;
		}
		arrow.func_184547_a(player, player.field_70125_A, player.field_70177_z, 0.0F, velocity * 3.0F, 1.0F);
		if (velocity >= 1.0F) {
			arrow.func_70243_d(true);
		}
		worldIn.func_72838_d(arrow);
		if (!player.field_71075_bZ.field_75098_d) {
			arrowStack.func_190918_g(1);
		}
		stack.func_77972_a(1, player);
	}
	
	@Override
	/**
	 * Return the amount of time this entity should stay in the world, in ticks.
	 */
	public int getEntityLifespan(ItemStack itemStack, World world)
	{
	    return Integer.MAX_VALUE;
	}
	
	@Override
	public boolean func_82789_a(ItemStack toRepair, ItemStack repair) {
        if (OreDictionary.itemMatches(repair, new ItemStack(ModBlocks.electricEssence), false)) { // Can be repaired with electric essence blocks
            return true;
        }
        return super.func_82789_a(toRepair, repair);
    }
	
}
