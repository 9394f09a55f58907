// Stand-in for Minecraft's net.minecraft.server.MinecraftServer (not the game): the integrated server of a single-player
// game, holding the worlds of dimensions 0, -1 and 1 and ticking them between the server tick events.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class MinecraftServer {
	private final Map<Integer, WorldServer> worlds = new LinkedHashMap<Integer, WorldServer>();
	private final WorldInfo worldInfo = new WorldInfo();
	private final List<ListenableFutureTask<Object>> scheduledTasks = new ArrayList<ListenableFutureTask<Object>>();

	public MinecraftServer(long seed) {
		for (int dim : new int[] {0, -1, 1})
			worlds.put(dim, new WorldServer(this, worldInfo, dim, seed));
	}

	/** Starts a single-player game: this server and the client side of the same process. */
	public static MinecraftServer startSinglePlayer(long seed) {
		MinecraftServer server = new MinecraftServer(seed);
		Minecraft.func_71410_x().field_71437_Z = server;
		Minecraft.func_71410_x().field_71441_e = new WorldClient(server.worldInfo, 0);
		return server;
	}

	public WorldServer func_71218_a(int dimension) { return worlds.get(dimension); }

	/** A player joins the overworld in survival, standing on the ground of chunk 0, 0. */
	public EntityPlayerMP addPlayer(String name) {
		WorldServer world = func_71218_a(0);
		world.generateChunk(0, 0);
		EntityPlayerMP player = new EntityPlayerMP(world, name);
		player.func_70012_b(8.5D, 61.0D, 8.5D, 0.0F, 0.0F);
		world.func_72838_d(player);
		return player;
	}

	public Entity func_175576_a(UUID uuid) {
		for (WorldServer world : worlds.values())
			for (Entity entity : world.field_72996_f)
				if (entity.func_110124_au().equals(uuid))
					return entity;
		return null;
	}

	/** addScheduledTask: the task waits for the next tick, which runs it on the server's own thread. */
	public ListenableFuture<Object> func_152344_a(Runnable task) {
		ListenableFutureTask<Object> future = ListenableFutureTask.create(task, null);
		synchronized (scheduledTasks) {
			scheduledTasks.add(future);
		}
		return future;
	}

	/** One server tick: ServerTickEvent START, the scheduled tasks, every world, ServerTickEvent END. */
	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
		List<ListenableFutureTask<Object>> tasks;
		synchronized (scheduledTasks) {
			tasks = new ArrayList<ListenableFutureTask<Object>>(scheduledTasks);
			scheduledTasks.clear();
		}
		for (ListenableFutureTask<Object> task : tasks)
			task.run();
		for (WorldServer world : worlds.values())
			world.func_72835_b();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
	}
}
