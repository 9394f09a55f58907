// Stand-in for Minecraft's net.minecraft.world.chunk.IChunkProvider (not the game): only a type handed to world generators.
package net.minecraft.world.chunk;

public interface IChunkProvider {
}
