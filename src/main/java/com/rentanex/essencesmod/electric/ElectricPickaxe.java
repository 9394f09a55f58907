/*
 * Electric pickaxe item plus a static event handler, registered through @Mod.EventBusSubscriber,
 * that rewrites harvest drops. When the harvester's item from func_184614_ca is an ElectricPickaxe
 * and the broken block is one of two vanilla ores, the drop list is replaced by the matching
 * ingot. The item also reports UNCOMMON rarity and a lifespan of Integer.MAX_VALUE, and accepts
 * electric essence blocks for repair.
 */
package com.rentanex.essencesmod.electric;

import com.rentanex.essencesmod.EssencesMod;
import com.rentanex.essencesmod.IEssencesItem;
import com.rentanex.essencesmod.ModBlocks;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.oredict.OreDictionary;

import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber
public class ElectricPickaxe extends ItemPickaxe implements IEssencesItem {
	static final String name = "electric_pickaxe";
	static final Logger logger = EssencesMod.getLogger();
	
	public ElectricPickaxe(Item.ToolMaterial material) {
		super(material);
		this.setRegistryName(name);
		this.func_77655_b("essencesmod."+name);
	}
	
	@Override
	public EnumRarity func_77613_e(ItemStack stack)
    {
        return EnumRarity.UNCOMMON;
    }
	
	// Ores mined with this pickaxe drop their smelted ingot
	@SubscribeEvent
	public static void onSmeltableOreBroken(BlockEvent.HarvestDropsEvent e) {
		Block blockBroken = e.getState().func_177230_c();
		// A null harvester leaves the drops untouched. Only the item from func_184614_ca is
		// checked, not the one from func_184592_cb that ElectricArrow also checks.
		if (e.getHarvester() != null) {
			if (e.getHarvester().func_184614_ca().func_77973_b() instanceof ElectricPickaxe) {
				if (blockBroken == Blocks.field_150352_o) {
					// Clearing first means the list ends with exactly one item, whatever the block
					// would otherwise have dropped.
					e.getDrops().clear();
					e.getDrops().add(new ItemStack(Items.field_151043_k));
				}
				if (blockBroken == Blocks.field_150366_p) {
					e.getDrops().clear();
					e.getDrops().add(new ItemStack(Items.field_151042_j));
				}
			}
		}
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
	
	@Override
	public boolean func_82789_a(ItemStack toRepair, ItemStack repair) {
        if (OreDictionary.itemMatches(repair, new ItemStack(ModBlocks.electricEssence), false)) { // Can be repaired with electric essence blocks
            return true;
        }
        // Anything else gets the superclass's answer.
        return super.func_82789_a(toRepair, repair);
    }
	
}
