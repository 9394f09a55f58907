// Stand-in for Minecraft's net.minecraft.world.BossInfoServer (not the game): a boss bar with the players who see it;
// each of them is told (a packet) when it is added, removed or its share changes.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.server.SPacketUpdateBossInfo;
import net.minecraft.util.text.ITextComponent;

public class BossInfoServer extends BossInfo {
	private final List<EntityPlayerMP> players = new ArrayList<EntityPlayerMP>();
	private boolean visible = true;

	public BossInfoServer(ITextComponent nameIn, BossInfo.Color colorIn, BossInfo.Overlay overlayIn) {
		super(nameIn, colorIn, overlayIn);
	}

	public void func_186760_a(EntityPlayerMP player) {
		if (!players.contains(player)) {
			players.add(player);
			player.field_71135_a.func_147359_a(new SPacketUpdateBossInfo(SPacketUpdateBossInfo.Operation.ADD, this));
		}
	}

	public void func_186761_b(EntityPlayerMP player) {
		if (players.remove(player))
			player.field_71135_a.func_147359_a(new SPacketUpdateBossInfo(SPacketUpdateBossInfo.Operation.REMOVE, this));
	}

	@Override
	public void func_186735_a(float percentIn) {
		if (percentIn == this.field_186748_f)
			return;
		super.func_186735_a(percentIn);
		for (EntityPlayerMP player : players)
			player.field_71135_a.func_147359_a(new SPacketUpdateBossInfo(SPacketUpdateBossInfo.Operation.UPDATE_PCT, this));
	}
	public List<EntityPlayerMP> func_186757_c() { return players; }
	public boolean func_186754_k() { return visible; }
	public void func_186758_d(boolean visibleIn) { visible = visibleIn; }
}
