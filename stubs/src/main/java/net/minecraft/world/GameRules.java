// Stand-in for Minecraft's net.minecraft.world.GameRules (not the game): named boolean rules, the usual ones on.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
	private final Map<String, Boolean> rules = new HashMap<String, Boolean>();

	public GameRules() {
		for (String rule : new String[] {"doMobLoot", "doFireTick", "mobGriefing", "doTileDrops", "doMobSpawning", "doDaylightCycle"})
			rules.put(rule, true);
	}

	public boolean func_82766_b(String name) {
		Boolean value = rules.get(name);
		return value != null && value;
	}

	public void func_82764_b(String key, String ruleValue) { rules.put(key, Boolean.parseBoolean(ruleValue)); }
}
