// Stand-in example host (not Forge): loads the mod as FML does, starts a single-player game, generates chunks, ticks, prints what was loaded.
package net.minecraftforge.fml;

import java.util.Collection;

import com.rentanex.essencesmod.EssencesMod;

import net.minecraft.block.Block;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;

public class Example {
    public static final int[] DIMENSIONS = {0, -1, 1};

    /** Loads the mod (once per process) and starts a new single-player game with one player; tests use this too. */
    public static MinecraftServer startGame(long seed) {
        Loader.loadMod(EssencesMod.class);
        MinecraftServer server = MinecraftServer.startSinglePlayer(seed);
        server.addPlayer("Player");
        return server;
    }

    /** Counts the blocks of the given kinds in the 16 x 256 x 16 column of a chunk. */
    public static int countBlocks(WorldServer world, int chunkX, int chunkZ, Collection<Block> kinds) {
        int count = 0;
        for (int x = chunkX * 16; x < chunkX * 16 + 16; x++) {
            for (int z = chunkZ * 16; z < chunkZ * 16 + 16; z++) {
                for (int y = 0; y < 256; y++) {
                    if (kinds.contains(world.func_180495_p(new BlockPos(x, y, z)).func_177230_c())) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    public static void main(String[] args) {
        MinecraftServer server = startGame(20190412L);
        Collection<Block> modBlocks = Loader.BLOCKS.getValuesCollection();
        int[] generated = new int[DIMENSIONS.length];
        for (int i = 0; i < DIMENSIONS.length; i++) {
            WorldServer world = server.func_71218_a(DIMENSIONS[i]);
            for (int cx = -2; cx < 2; cx++) {
                for (int cz = -2; cz < 2; cz++) {
                    world.generateChunk(cx, cz);
                }
            }
            for (int cx = -2; cx <= 2; cx++) {
                for (int cz = -2; cz <= 2; cz++) {
                    generated[i] += countBlocks(world, cx, cz, modBlocks);
                }
            }
        }
        for (int t = 0; t < 300; t++) {
            server.tick();
        }
        System.out.println("items registered: " + Loader.ITEMS.getValuesCollection().size());
        System.out.println("blocks registered: " + modBlocks.size());
        System.out.println("entities registered: " + EntityRegistry.getEntries().size());
        System.out.println("enchantments registered: " + Loader.ENCHANTMENTS.getValuesCollection().size());
        System.out.println("world generators: " + GameRegistry.getWorldGenerators().size());
        for (int i = 0; i < DIMENSIONS.length; i++) {
            System.out.println("mod blocks generated in dimension " + DIMENSIONS[i] + ": " + generated[i]);
        }
    }
}
