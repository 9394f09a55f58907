// Stand-in for Minecraft's net.minecraft.world.WorldServer (not the game): a server world that generates chunks through
// the registered world generators, ticks its entities, does random block ticks, lightning and natural spawns; its
// entity tracker tells each entity which players are in its tracking range.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityTracker;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;

public class WorldServer extends World {
	private final MinecraftServer server;
	private final long seed;
	/** The entity tracker: for each entity, the players it was told are watching it. */
	private final Map<Entity, Set<EntityPlayerMP>> trackingPlayers = new HashMap<Entity, Set<EntityPlayerMP>>();
	private final Set<Long> populatedChunks = new HashSet<Long>();
	private final EntityTracker entityTracker = new EntityTracker(this);

	public WorldServer(MinecraftServer server, WorldInfo info, int dimension, long seed) {
		super(info, dimension, false);
		this.server = server;
		this.seed = seed;
	}

	public MinecraftServer func_73046_m() { return server; }

	/** getEntityTracker */
	public EntityTracker func_73039_n() { return entityTracker; }

	/** The players the tracker has told of this entity. */
	public Set<EntityPlayerMP> getTrackingPlayers(Entity entity) {
		return trackingPlayers.getOrDefault(entity, new HashSet<EntityPlayerMP>());
	}

	/**
	 * Populates a chunk once: the plain terrain of it and of its neighbours on +x and +z (what the game has ready when it
	 * populates a chunk), then every registered world generator on it.
	 */
	public void generateChunk(int chunkX, int chunkZ) {
		if (!populatedChunks.add(chunkKey(chunkX, chunkZ)))
			return;
		for (int dx = 0; dx < 2; dx++)
			for (int dz = 0; dz < 2; dz++)
				generatedChunks.add(chunkKey(chunkX + dx, chunkZ + dz));
		Random random = new Random(seed ^ (chunkX * 341873128712L + chunkZ * 132897987541L) ^ getDimension());
		GameRegistry.generate(random, chunkX, chunkZ, this, null, null);
	}

	/** One tick: world time, entities (dead ones dropped), weather effects, random block ticks. */
	public void func_72835_b() {
		field_72986_A.func_82572_b(field_72986_A.func_82573_f() + 1);
		field_72986_A.func_76068_b(field_72986_A.func_76073_f() + 1);
		for (Entity entity : new ArrayList<Entity>(field_72996_f))
			if (!entity.field_70128_L && !entity.updateBlocked && entity.field_70170_p == this)
				entity.func_70071_h_();
		field_72996_f.removeIf(entity -> entity.field_70128_L);
		field_73010_i.removeIf(player -> player.field_70128_L);
		for (Entity entity : new ArrayList<Entity>(field_73007_j))
			entity.func_70071_h_();
		field_73007_j.removeIf(entity -> entity.field_70128_L);
		this.updateTracking();
		for (Map.Entry<BlockPos, IBlockState> entry : new ArrayList<Map.Entry<BlockPos, IBlockState>>(getSetBlocks().entrySet()))
			if (entry.getValue().func_177230_c().func_149653_t() && field_73012_v.nextInt(4096) < 3)
				this.randomTick(entry.getKey());
	}

	/** Players come into and leave each entity's tracking range (its registered range, else 64); gone entities are dropped. */
	private void updateTracking() {
		for (Map.Entry<Entity, Set<EntityPlayerMP>> entry : new ArrayList<Map.Entry<Entity, Set<EntityPlayerMP>>>(trackingPlayers.entrySet()))
			if (!field_72996_f.contains(entry.getKey())) {
				for (EntityPlayerMP player : entry.getValue())
					entry.getKey().func_184203_c(player);
				trackingPlayers.remove(entry.getKey());
			}
		for (Entity entity : new ArrayList<Entity>(field_72996_f)) {
			int range = 64;
			for (EntityRegistry.EntityRegistration entry : EntityRegistry.getEntries())
				if (entry.entityClass == entity.getClass())
					range = entry.trackingRange;
			Set<EntityPlayerMP> watching = trackingPlayers.computeIfAbsent(entity, e -> new HashSet<EntityPlayerMP>());
			for (EntityPlayer player : new ArrayList<EntityPlayer>(field_73010_i)) {
				if (player == entity || !(player instanceof EntityPlayerMP))
					continue;
				boolean inRange = !player.field_70128_L && Math.abs(player.field_70165_t - entity.field_70165_t) <= range && Math.abs(player.field_70161_v - entity.field_70161_v) <= range;
				if (inRange && watching.add((EntityPlayerMP) player))
					entity.func_184178_b((EntityPlayerMP) player);
				else if (!inRange && watching.remove(player))
					entity.func_184203_c((EntityPlayerMP) player);
			}
		}
	}

	/** A random tick of the block at pos, as the game gives now and then. */
	public void randomTick(BlockPos pos) {
		IBlockState state = this.func_180495_p(pos);
		state.func_177230_c().func_180645_a(this, pos, state, field_73012_v);
	}

	/** A lightning strike, as weather brings. */
	public EntityLightningBolt strikeLightning(double x, double y, double z) {
		EntityLightningBolt bolt = new EntityLightningBolt(this, x, y, z, false);
		this.func_72942_c(bolt);
		return bolt;
	}

	/** A natural spawn: LivingSpawnEvent.CheckSpawn, then the mob joins with onInitialSpawn unless denied. */
	public boolean spawnNaturally(EntityLiving mob, double x, double y, double z) {
		mob.func_70012_b(x, y, z, field_73012_v.nextFloat() * 360.0F, 0.0F);
		mob.field_70170_p = this;
		mob.field_71093_bK = getDimension();
		if (ForgeEventFactory.canEntitySpawn(mob, this, (float) x, (float) y, (float) z, null) == Event.Result.DENY)
			return false;
		mob.func_180482_a(this.func_175649_E(new BlockPos(mob)), null);
		return this.func_72838_d(mob);
	}

	public void func_175739_a(EnumParticleTypes particleType, double xCoord, double yCoord, double zCoord, int numberOfParticles, double xOffset, double yOffset, double zOffset, double particleSpeed, int... particleArguments) {
		// A count of 0 is sent as one particle moving with the offsets times the speed.
		for (int i = 0; i < Math.max(1, numberOfParticles); i++)
			particles.add(particleType);
	}
}
