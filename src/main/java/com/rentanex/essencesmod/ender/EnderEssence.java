/*
 * A block that, on each func_180650_b call, moves every player within 15 blocks to a random spot
 * up to 10 blocks away on each axis. It clears their field_70143_R, makes up to 11 random tries at
 * a target that EssencesMisc.canTeleportTo accepts, and leaves the player in place if none passes.
 */
package com.rentanex.essencesmod.ender;

import com.rentanex.essencesmod.EssencesMisc;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class EnderEssence extends Block {

    static final String name = "ender_essence";
    
    public EnderEssence(Material materialIn) {
        super(materialIn);
        func_149663_c("essencesmod." + name);
        setRegistryName(name);
        // Receives 27 and 440; the constructor runs on every instance.
        func_149711_c(27);
        func_149752_b(440);
        func_149675_a(true);
    }
    
    @Override
    public void func_180650_b(World worldIn, BlockPos pos, IBlockState state, Random rand)
    {
        // Scans each player in the world, not only those nearby; the distance test below picks the
        // ones affected.
        for (EntityPlayer player : worldIn.field_73010_i) {
            if (player.func_70011_f(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()) < 15) {
                player.field_70143_R = 0;
                // nextInt(21) gives 0 to 20, so each offset runs from -10 to 10. Y goes through
                // Math.abs, so it is never negative: a player at y 3 who rolls 0 gets 3 - 10 = -7,
                // which becomes 7.
                BlockPos teleport = new BlockPos(player.field_70165_t + RANDOM.nextInt(21) - 10.0, Math.abs(player.field_70163_u + RANDOM.nextInt(21) - 10.0), player.field_70161_v + RANDOM.nextInt(21) - 10.0);
                // Always makes 10 passes but rerolls only while the current target fails, so a
                // target that passes is kept.
                for (int i = 0; i < 10; i++) {
                    if (!EssencesMisc.canTeleportTo(worldIn, teleport)) {
                        teleport = new BlockPos(player.field_70165_t + RANDOM.nextInt(21) - 10.0, Math.abs(player.field_70163_u + RANDOM.nextInt(21) - 10.0), player.field_70161_v + RANDOM.nextInt(21) - 10.0);
                    }
                }
                // The last candidate is checked again because the tenth reroll is never tested
                // inside the loop.
                if (EssencesMisc.canTeleportTo(worldIn, teleport)) player.func_70634_a(teleport.func_177958_n(), teleport.func_177956_o(), teleport.func_177952_p());
            }
        }
    }
}
