/*
 * Ore block that drops nether gems and experience and can copy itself into nearby netherrack on
 * random ticks. The static balance counter gates the copying: player placement adds one, player
 * breaking subtracts one, and each spread adds one. Spreading therefore happens only while more
 * have been broken than placed or spread. Breaking also sets the nearest player within 5 blocks
 * alight for 4 seconds.
 */
package com.rentanex.essencesmod.nether;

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

public class NetherGemOre extends Block {
    static final String name = "nether_gem_ore";
    /**
     * Shared across every world and instance, held only in memory and starting at 0 when the class
     * loads.
     */
    static int balance = 0;

    public NetherGemOre(final Material material) {
        super(material);
        this.func_149663_c("essencesmod." + name);
        this.setRegistryName(name);
        this.func_149711_c(12.5f);
        this.func_149752_b(180.0f);
        this.func_149675_a(true);
    }

    public Item func_180660_a(final IBlockState state, final Random rand, final int fortune) {
        return ModItems.netherGem;
    }

    public int func_149745_a(final Random random) {
        return 1;
    }

    public int func_149679_a(final int fortune, final Random random) {
        // Fortune 0 gives 1 gem; fortune 3 gives 1 plus nextInt(4), so 1 to 4.
        return (fortune == 0) ? this.func_149745_a(random) : (this.func_149745_a(random) + random.nextInt(fortune + 1));
    }

    public int getExpDrop(final IBlockState state, final IBlockAccess world, final BlockPos pos, final int fortune) {
        // 3 to 6 experience per break, whatever the fortune.
        return NetherGemOre.RANDOM.nextInt(4) + 3;
    }

    public void func_180650_b(final World worldIn, final BlockPos pos, final IBlockState state, final Random rand) {
        // Each axis is offset by -10 to 10. Math.abs keeps y non-negative: pos y 3 with nextInt 3
        // gives -4, which becomes 4.
        final BlockPos place = new BlockPos(pos.func_177958_n() + rand.nextInt(21) - 10, Math.abs(pos.func_177956_o() + rand.nextInt(21) - 10), pos.func_177952_p() + rand.nextInt(21) - 10);
        // A 0.18% chance, an exact match on the default netherrack state and a negative balance
        // must all hold.
        if (Math.random() < 0.0018 && worldIn.func_180495_p(place).equals(Blocks.field_150424_aL.func_176223_P()) && NetherGemOre.balance < 0) {
            worldIn.func_175656_a(place, this.func_176223_P());
            ++NetherGemOre.balance;
        }
    }

    public void func_176206_d(final World worldIn, final BlockPos pos, final IBlockState state) {
        final EntityPlayer nearest = worldIn.func_184137_a(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), 5.0, false);
        if (nearest != null) {
            // Sets the nearest player within 5 blocks on fire for 4 seconds, if there is one.
            nearest.func_70015_d(4);
        }
        --NetherGemOre.balance;
    }

    public void func_180633_a(final World worldIn, final BlockPos pos, final IBlockState state, final EntityLivingBase placer, final ItemStack stack) {
        ++NetherGemOre.balance;
    }
}
