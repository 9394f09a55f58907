/*
 * On each random tick, the block tries 12 times to turn a nearby air block into fire.
 */
package com.rentanex.essencesmod.nether;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class NetherEssence extends Block {
    static final String name = "nether_essence";

    public NetherEssence(final Material material) {
        super(material);
        this.func_149663_c("essencesmod." + name);
        this.setRegistryName(name);
        this.func_149711_c(20.0f);
        this.func_149752_b(280.0f);
        // Random ticks must be enabled, or the fire-placing tick method never runs.
        this.func_149675_a(true);
    }

    public void func_180650_b(final World worldIn, final BlockPos pos, final IBlockState state, final Random rand) {
        for (int i = 0; i < 12; ++i) {
            // Uses the block class's shared random rather than the rand argument. nextInt(12) - 5
            // spans -5 to 6, so the box reaches one block further on the positive side.
            final int posX = NetherEssence.RANDOM.nextInt(12) - 5;
            final int posY = NetherEssence.RANDOM.nextInt(12) - 5;
            final int posZ = NetherEssence.RANDOM.nextInt(12) - 5;
            // All three offsets must be non-zero, so no fire lands on the three planes through
            // this block; for example (3, 0, -2) is skipped.
            if (posX != 0 && posY != 0 && posZ != 0) {
                final BlockPos firePos = new BlockPos(pos.func_177958_n() + posX, pos.func_177956_o() + posY, pos.func_177952_p() + posZ);
                if (worldIn.func_180495_p(firePos).func_177230_c().equals(Blocks.field_150350_a)) {
                    worldIn.func_175656_a(firePos, Blocks.field_150480_ab.func_176223_P());
                }
            }
        }
    }
}
