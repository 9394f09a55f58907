/*
 * Creates the mod's five blocks and registers them through Forge event-bus handlers. init builds
 * each block, assigns the creative tab from EssencesMod and sets a pickaxe harvest level. The
 * registry handlers then register the blocks, plus one ItemBlock per block under the same registry
 * name. The client-only model handler binds each block's item to an inventory model. The static
 * fields are the state these methods share, so init must run before the registry events fire.
 */
package com.rentanex.essencesmod;

import com.rentanex.essencesmod.electric.ElectricEssence;
import com.rentanex.essencesmod.ender.EnderEssence;
import com.rentanex.essencesmod.ender.EnderiumOre;
import com.rentanex.essencesmod.nether.NetherEssence;
import com.rentanex.essencesmod.nether.NetherGemOre;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@Mod.EventBusSubscriber
public class ModBlocks {
	
	/**
	 * Assigned only by init and read by each handler below.
	 */
	public static Block electricEssence;
	public static Block netherGemOre;
	public static Block netherEssence;
	public static Block enderiumOre;
	public static Block enderEssence;
	
	public static void init() {
		// Harvest levels rise across the set: 3 for the first two blocks, 4 for the next two and 5
		// for enderEssence.
		electricEssence = new ElectricEssence(Material.field_151591_t).func_149647_a(EssencesMod.essencesTab).func_149715_a(0.53333336F);
		electricEssence.setHarvestLevel("pickaxe", 3);
		
		netherGemOre = new NetherGemOre(Material.field_151576_e).func_149647_a(EssencesMod.essencesTab);
		netherGemOre.setHarvestLevel("pickaxe", 3);
		
		netherEssence = new NetherEssence(Material.field_151576_e).func_149647_a(EssencesMod.essencesTab).func_149715_a(0.73333335F);
		netherEssence.setHarvestLevel("pickaxe", 4);
		
		enderiumOre = new EnderiumOre(Material.field_151576_e).func_149647_a(EssencesMod.essencesTab);
		enderiumOre.setHarvestLevel("pickaxe", 4);
		
		enderEssence = new EnderEssence(Material.field_151576_e).func_149647_a(EssencesMod.essencesTab).func_149715_a(0.6666667F);
		enderEssence.setHarvestLevel("pickaxe", 5);
	}
	
	@SubscribeEvent
	public static void registerBlocks(RegistryEvent.Register<Block> event) {
		// Blocks are registered one call at a time, in the same order used by the item and render
		// handlers.
		event.getRegistry().registerAll(electricEssence);
		event.getRegistry().registerAll(netherGemOre);
		event.getRegistry().registerAll(netherEssence);
		event.getRegistry().registerAll(enderiumOre);
		event.getRegistry().registerAll(enderEssence);
	}
	
	@SubscribeEvent
	public static void registerItemBlocks(RegistryEvent.Register<Item> event) {
		// Each ItemBlock copies its block's registry name, so the block and its item share one id.
		event.getRegistry().registerAll(new ItemBlock(electricEssence).setRegistryName(electricEssence.getRegistryName()));
		event.getRegistry().registerAll(new ItemBlock(netherGemOre).setRegistryName(netherGemOre.getRegistryName()));
		event.getRegistry().registerAll(new ItemBlock(netherEssence).setRegistryName(netherEssence.getRegistryName()));
		event.getRegistry().registerAll(new ItemBlock(enderiumOre).setRegistryName(enderiumOre.getRegistryName()));
		event.getRegistry().registerAll(new ItemBlock(enderEssence).setRegistryName(enderEssence.getRegistryName()));
	}
	
	@SubscribeEvent
	@SideOnly(Side.CLIENT)
	public static void registerRenders(ModelRegistryEvent event) {
		  // Each Item here is looked up from its block with Item.func_150898_a and then given a
		  // model by registerRender.
		  registerRender(Item.func_150898_a(electricEssence));
		  registerRender(Item.func_150898_a(netherGemOre));
		  registerRender(Item.func_150898_a(netherEssence));
		  registerRender(Item.func_150898_a(enderiumOre));
		  registerRender(Item.func_150898_a(enderEssence));
	}
	
	  public static void registerRender(Item item) {
		  // Binds metadata 0 of the item to the inventory variant of a model named after its
		  // registry name, so the model resource must use that same name.
		  ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation(item.getRegistryName(), "inventory")); 
	  }
	
}
