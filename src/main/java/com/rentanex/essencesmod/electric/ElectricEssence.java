/*
 * Electric essence block whose random ticks each spawn a vanilla lightning bolt. The constructor
 * sets its names, passes 15 and 200 to two setters and passes true to func_149675_a.
 */
package com.rentanex.essencesmod.electric;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ElectricEssence extends Block {
	static final String name = "electric_essence";
	
	public ElectricEssence(Material material) {
		super(material);
	    this.func_149663_c("essencesmod." + name);
	    this.setRegistryName(name);
		this.func_149711_c(15.0F);
	    this.func_149752_b(200.0F);
	    this.func_149675_a(true);
	}
	
	// Summons a lightning bolt above the block on every random tick
	@Override
	public void func_180650_b(World worldIn, BlockPos pos, IBlockState state, Random rand) {
		// The bolt sits one block up at the block's integer x and z, not its centre: pos (10, 64,
		// -3) gives (10, 65, -3).
		worldIn.func_72942_c(new EntityLightningBolt(worldIn, pos.func_177958_n(), pos.func_177956_o() + 1, pos.func_177952_p(), false));
	    
	}
	
}
