/*
 * Ore block that drops one enderium plus up to fortune extra, and 7 to 14 experience. A static
 * balance counter links its parts: func_176206_d lowers it, func_180633_a raises it, and
 * func_180650_b may copy the ore into a nearby block matching Blocks.field_150377_bs only while
 * balance is negative, raising it again. func_176206_d also tries to move the player returned by
 * func_184137_a to a random spot near them, unless either held stack is the ender pickaxe.
 */
package com.rentanex.essencesmod.ender;

import com.rentanex.essencesmod.EssencesMisc;
import com.rentanex.essencesmod.ModItems;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class EnderiumOre extends Block {
	
	static final String name = "enderium_ore";
	/**
	 * Static, so one count is shared by every instance and world; it starts at 0 and is not stored
	 * with the world.
	 */
	static int balance = 0;
	
	public EnderiumOre(Material material) {
		super(material);

		this.func_149663_c("essencesmod." + name);
		this.setRegistryName(name);
        this.func_149711_c(20.0F);
        this.func_149752_b(280.0F);
        this.func_149675_a(true);
	}

    @Override
	public Item func_180660_a(IBlockState state, Random rand, int fortune) {
		return ModItems.enderium;
	}

    @Override
    public int func_149745_a(Random random)	{
        return 1;
    }

    @Override
    public int func_149679_a(int fortune, Random random)
    {
        // With fortune 3 the result is 1 + nextInt(4), that is 1 to 4.
        return fortune == 0 ? func_149745_a(random) : func_149745_a(random) + random.nextInt(fortune + 1);
    }

    @Override
    public int getExpDrop(IBlockState state, IBlockAccess world, BlockPos pos, int fortune)
    {
        return RANDOM.nextInt(8) + 7;
    }
    
    public void func_180650_b(World worldIn, BlockPos pos, IBlockState state, Random rand)
    {
    	// Each axis is offset by -10 to 10; Math.abs folds a negative Y back up, so base Y 3 with
    	// offset -8 gives 5.
    	BlockPos place = new BlockPos(pos.func_177958_n() + rand.nextInt(21) - 10, Math.abs(pos.func_177956_o() + rand.nextInt(21) - 10), pos.func_177952_p() + rand.nextInt(21) - 10);
    	// Math.random is used here rather than rand, giving a 0.2% chance per call.
    	if (Math.random() < 0.002 && worldIn.func_180495_p(place).equals(Blocks.field_150377_bs.func_176223_P()) && balance < 0) {
    		worldIn.func_175656_a(place, this.func_176223_P());
    		balance++;
    	}
    }
    
    public void func_176206_d(World worldIn, BlockPos pos, IBlockState state) {
        EntityPlayer player = worldIn.func_184137_a(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), 10, false);

        if (player != null && !player.func_184614_ca().func_77973_b().equals(ModItems.enderPickaxe) && !player.func_184592_cb().func_77973_b().equals(ModItems.enderPickaxe)) {
        	//Try up to 10 more random spots near the player until one can be teleported to
        	BlockPos teleport = new BlockPos(player.field_70165_t + RANDOM.nextInt(21) - 10, Math.abs(player.field_70163_u + RANDOM.nextInt(21) - 10), player.field_70161_v + RANDOM.nextInt(21) - 10);
	    	for (int i = 0; i < 10 && !EssencesMisc.canTeleportTo(worldIn, teleport); i++) {
	    		teleport = new BlockPos(player.field_70165_t + RANDOM.nextInt(21) - 10, Math.abs(player.field_70163_u + RANDOM.nextInt(21) - 10), player.field_70161_v + RANDOM.nextInt(21) - 10);
	    	}
	    	//If no valid location could be found, do not teleport
	    	if (EssencesMisc.canTeleportTo(worldIn, teleport)) {
	    		player.field_70143_R = 0.0F;// reset fall distance
	    		
	    		player.func_70634_a(teleport.func_177958_n(), teleport.func_177956_o(), teleport.func_177952_p());

	        }
        }
        // Balance drops even when no player was found or no spot passed canTeleportTo.
        balance--;
    }
    
    public void func_180633_a(World worldIn, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
    	balance++;
    }
}
