// Stand-in for Minecraft's net.minecraft.util.CooldownTracker (not the game): per-item cooldowns counted in ticks.
package net.minecraft.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.item.Item;

public class CooldownTracker {
	private final Map<Item, int[]> cooldowns = new HashMap<Item, int[]>();

	public boolean func_185141_a(Item itemIn) { return cooldowns.containsKey(itemIn); }

	/** The share of the cooldown still left (remaining / total ticks). */
	public float func_185143_a(Item itemIn, float partialTicks) {
		int[] entry = cooldowns.get(itemIn);
		return entry == null ? 0.0F : (entry[0] - partialTicks) / entry[1];
	}

	public void func_185145_a(Item itemIn, int ticksIn) {
		if (ticksIn > 0)
			cooldowns.put(itemIn, new int[] {ticksIn, ticksIn});
		else
			cooldowns.remove(itemIn);
	}

	public void func_185144_a() {
		Iterator<int[]> it = cooldowns.values().iterator();
		while (it.hasNext())
			if (--it.next()[0] <= 0)
				it.remove();
	}
}
