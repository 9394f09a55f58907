package com.rentanex.essencesmod;

import java.util.List;

import org.junit.Before;

import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.Example;

/**
 * Shared by the tests: the mod loaded once through the example's loader, and a fresh single-player
 * game for each test with its worlds and its one player standing at 8.5, 61, 8.5 in the overworld.
 */
public abstract class GameTest {
	protected MinecraftServer server;
	protected WorldServer overworld, nether, end;
	protected EntityPlayerMP player;
	protected PlayerInteractionManager actions;

	@Before
	public void startGame() {
		// A new game starts in a new process: the damage caps the mod learns per entity class (a
		// static map) would otherwise carry over from earlier tests and split later hits.
		EssencesMisc.damageCap.clear();
		server = Example.startGame(1L);
		overworld = server.func_71218_a(0);
		nether = server.func_71218_a(-1);
		end = server.func_71218_a(1);
		player = (EntityPlayerMP) overworld.field_73010_i.get(0);
		actions = new PlayerInteractionManager(player);
	}

	protected void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			server.tick();
	}

	/** The entities of a kind in a world that are not removed. */
	protected <T extends Entity> List<T> all(World world, Class<T> type) {
		return world.func_175644_a(type, entity -> !entity.field_70128_L);
	}

	/** Server ticks until the player's cooldown on the item ends (at most 200). */
	protected int cooldownTicks(Item item) {
		int ticks = 0;
		while (player.func_184811_cZ().func_185141_a(item) && ticks < 200) {
			tick(1);
			ticks++;
		}
		return ticks;
	}

	protected <T extends Entity> T spawn(T entity, World world, double x, double y, double z) {
		entity.func_70012_b(x, y, z, 0.0F, 0.0F);
		world.func_72838_d(entity);
		return entity;
	}
}
