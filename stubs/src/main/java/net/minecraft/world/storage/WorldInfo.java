// Stand-in for Minecraft's net.minecraft.world.storage.WorldInfo (not the game): time, weather, difficulty and game type.
package net.minecraft.world.storage;

import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.GameType;

/**
 * Holds these values only in plain fields; unlike the game's class, nothing is read from or
 * written to NBT.
 */
public class WorldInfo {
	private long totalTime, worldTime;
	private boolean raining, thundering;
	private int rainTime, thunderTime, cleanWeatherTime;
	private EnumDifficulty difficulty = EnumDifficulty.NORMAL;
	private GameType gameType = GameType.SURVIVAL;

	public long func_82573_f() { return totalTime; }
	public long func_76073_f() { return worldTime; }
	public void func_82572_b(long time) { totalTime = time; }
	public void func_76068_b(long time) { worldTime = time; }

	public boolean func_76059_o() { return raining; }
	public void func_76084_b(boolean isRaining) { raining = isRaining; }
	public boolean func_76061_m() { return thundering; }
	public void func_76069_a(boolean thunderingIn) { thundering = thunderingIn; }
	public int func_76083_p() { return rainTime; }
	public void func_76080_g(int time) { rainTime = time; }
	public int func_76071_n() { return thunderTime; }
	public void func_76090_f(int time) { thunderTime = time; }
	public int func_176133_A() { return cleanWeatherTime; }
	public void func_176142_i(int cleanWeatherTimeIn) { cleanWeatherTime = cleanWeatherTimeIn; }

	public EnumDifficulty func_176130_y() { return difficulty; }
	public void func_176144_a(EnumDifficulty newDifficulty) { difficulty = newDifficulty; }
	public GameType func_76077_q() { return gameType; }
	public void func_76060_a(GameType type) { gameType = type; }
}
