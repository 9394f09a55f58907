/*
 * Electric axe item. It passes material, damage and speed to ItemAxe, reports UNCOMMON rarity and
 * a lifespan of Integer.MAX_VALUE, and also accepts electric essence blocks for repair.
 */
package com.rentanex.essencesmod.electric;

import com.rentanex.essencesmod.IEssencesItem;
import com.rentanex.essencesmod.ModBlocks;

import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

public class ElectricAxe extends ItemAxe implements IEssencesItem {
	static final String name = "electric_axe";
	
	public ElectricAxe(Item.ToolMaterial material, int damage, float speed) {
		super(material, damage, speed);
		this.setRegistryName(name);
		this.func_77655_b("essencesmod."+name);
	}
	
	@Override
	public boolean func_82789_a(ItemStack toRepair, ItemStack repair) {
        if (OreDictionary.itemMatches(repair, new ItemStack(ModBlocks.electricEssence), false)) { // Can be repaired with electric essence blocks
            return true;
        }
        // Anything else gets the superclass's answer.
        return super.func_82789_a(toRepair, repair);
    }
	
	@Override
	public EnumRarity func_77613_e(ItemStack stack)
    {
        return EnumRarity.UNCOMMON;
    }
	
	@Override
	/**
	 * Return the amount of time this entity should stay in the world, in ticks.
	 */
	public int getEntityLifespan(ItemStack itemStack, World world)
	{
	    // Integer.MAX_VALUE ticks is more than three years at 20 ticks per second.
	    return Integer.MAX_VALUE;
	}
}
