// Stand-in for Minecraft's net.minecraft.world.gen.IChunkGenerator (not the game): only a type handed to world generators.
package net.minecraft.world.gen;

public interface IChunkGenerator {
}
