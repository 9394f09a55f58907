package com.rentanex.essencesmod;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.fml.common.IWorldGenerator;

/**
 * The mod's only world generation. Each block goes to the dimension its own code lives in and
 * only replaces that dimension's stone: electric essence in overworld stone, nether gem ore and
 * nether essence in netherrack, enderium ore and ender essence in end stone. The higher the
 * harvest level, the rarer and smaller the veins.
 */
public class OreGen implements IWorldGenerator {

	@Override
	public void generate(Random random, int chunkX, int chunkZ, World world, IChunkGenerator chunkGenerator, IChunkProvider chunkProvider) {
		switch (world.field_73011_w.getDimension()) {
		case 0:
			// Harvest level 3, and every random tick calls lightning: one vein of 1 to 3 in every
			// other chunk, deep down at y 5 to 20.
			if (random.nextInt(2) == 0)
				generateVein(world, random, ModBlocks.electricEssence, Blocks.field_150348_b, chunkX, chunkZ, 5, 20, 1 + random.nextInt(3));
			break;
		case -1:
			// Harvest level 3, one gem per block: three veins of 2 to 5 per chunk anywhere in the
			// nether's height.
			for (int i = 0; i < 3; i++)
				generateVein(world, random, ModBlocks.netherGemOre, Blocks.field_150424_aL, chunkX, chunkZ, 10, 118, 2 + random.nextInt(4));
			// Harvest level 4: one vein of 1 to 3 in every third chunk, low down.
			if (random.nextInt(3) == 0)
				generateVein(world, random, ModBlocks.netherEssence, Blocks.field_150424_aL, chunkX, chunkZ, 10, 40, 1 + random.nextInt(3));
			break;
		case 1:
			// Harvest level 4: two veins of 1 to 4 per chunk through the end islands' height.
			for (int i = 0; i < 2; i++)
				generateVein(world, random, ModBlocks.enderiumOre, Blocks.field_150377_bs, chunkX, chunkZ, 10, 70, 1 + random.nextInt(4));
			// Harvest level 5: a single block or a pair in one chunk of five.
			if (random.nextInt(5) == 0)
				generateVein(world, random, ModBlocks.enderEssence, Blocks.field_150377_bs, chunkX, chunkZ, 10, 70, 1 + random.nextInt(2));
			break;
		}
	}

	/**
	 * Starts at a random spot between minY and maxY of the 16 by 16 area 8 blocks on from the
	 * chunk's corner, so that the walk stays in the chunks the game has ready when it populates
	 * this one, and takes size steps of one
	 * block along a random axis, placing the block wherever the walk stands on the default state
	 * of replace. Other blocks are stepped over, so a vein can come out smaller than size.
	 */
	private void generateVein(World world, Random random, Block block, Block replace, int chunkX, int chunkZ, int minY, int maxY, int size) {
		BlockPos pos = new BlockPos(chunkX * 16 + 8 + random.nextInt(16), minY + random.nextInt(maxY - minY + 1), chunkZ * 16 + 8 + random.nextInt(16));
		for (int i = 0; i < size; i++) {
			if (world.func_180495_p(pos).equals(replace.func_176223_P())) {
				world.func_175656_a(pos, block.func_176223_P());
			}
			int step = random.nextBoolean() ? 1 : -1;
			switch (random.nextInt(3)) {
			case 0:
				pos = pos.func_177982_a(step, 0, 0);
				break;
			case 1:
				pos = pos.func_177982_a(0, step, 0);
				break;
			default:
				pos = pos.func_177982_a(0, 0, step);
			}
		}
	}
}
