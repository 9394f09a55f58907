// Stand-in for Forge's net.minecraftforge.fml.common.registry.GameRegistry (not Forge): keeps the world generators and runs them on a chunk.
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.fml.common.IWorldGenerator;

public class GameRegistry {
    private static final List<IWorldGenerator> generators = new ArrayList<IWorldGenerator>();
    private static final Map<IWorldGenerator, Integer> weights = new IdentityHashMap<IWorldGenerator, Integer>();

    /** Keeps the generator; lower weights run first. Adding the same generator twice does nothing. */
    public static void registerWorldGenerator(IWorldGenerator generator, int modGenerationWeight) {
        if (weights.containsKey(generator)) {
            return;
        }
        weights.put(generator, modGenerationWeight);
        int at = generators.size();
        while (at > 0 && weights.get(generators.get(at - 1)) > modGenerationWeight) {
            at--;
        }
        generators.add(at, generator);
    }

    /** The registered generators in the order they run. */
    public static List<IWorldGenerator> getWorldGenerators() {
        return Collections.unmodifiableList(generators);
    }

    public static int getWeight(IWorldGenerator generator) {
        return weights.get(generator);
    }

    /** Runs every registered generator on the chunk; the world calls this when it generates a chunk. */
    public static void generate(Random random, int chunkX, int chunkZ, World world, IChunkGenerator chunkGenerator, IChunkProvider chunkProvider) {
        for (IWorldGenerator generator : new ArrayList<IWorldGenerator>(generators)) {
            generator.generate(random, chunkX, chunkZ, world, chunkGenerator, chunkProvider);
        }
    }
}
