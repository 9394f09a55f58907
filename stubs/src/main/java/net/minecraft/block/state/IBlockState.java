// Stand-in for Minecraft's net.minecraft.block.state.IBlockState (not the game): a block with its metadata, answering for the block's material, hardness, opacity and light.
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IBlockState {
    /** getBlock */
    Block func_177230_c();

    /** getMaterial */
    Material func_185904_a();

    /** getBlockHardness */
    float func_185887_b(World worldIn, BlockPos pos);

    /** isOpaqueCube */
    boolean func_185914_p();

    /** getLightValue (0 to 15) */
    int func_185906_d();
}
