// Stand-in for Minecraft's net.minecraft.world.BossInfoServer (not the game): a boss bar with the players who see it.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;

public class BossInfoServer extends BossInfo {
	private final List<EntityPlayerMP> players = new ArrayList<EntityPlayerMP>();
	private boolean visible = true;

	public BossInfoServer(ITextComponent nameIn, BossInfo.Color colorIn, BossInfo.Overlay overlayIn) {
		super(nameIn, colorIn, overlayIn);
	}

	public void func_186760_a(EntityPlayerMP player) {
		if (!players.contains(player))
			players.add(player);
	}

	public void func_186761_b(EntityPlayerMP player) { players.remove(player); }
	public List<EntityPlayerMP> func_186757_c() { return players; }
	public boolean func_186754_k() { return visible; }
	public void func_186758_d(boolean visibleIn) { visible = visibleIn; }
}
