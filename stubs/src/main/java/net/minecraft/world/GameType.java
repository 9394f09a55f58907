// Stand-in for Minecraft's net.minecraft.world.GameType (not the game).
package net.minecraft.world;

public enum GameType {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

	public boolean func_77145_d() { return this == CREATIVE; }
}
