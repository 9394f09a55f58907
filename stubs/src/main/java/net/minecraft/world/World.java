// Stand-in for Minecraft's net.minecraft.world.World (not the game): blocks in a map over a plain generated terrain,
// entities in a list, weather effects, time, difficulty, queries, ray traces, explosions; sounds and particles are recorded.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.annotation.Nullable;

import com.google.common.base.Predicate;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public class World implements IBlockAccess {
	public final boolean field_72995_K;
	public final WorldProvider field_73011_w;
	public final Random field_73012_v = new Random();
	public final List<Entity> field_72996_f = new ArrayList<Entity>();
	public final List<Entity> field_73007_j = new ArrayList<Entity>();
	public final List<EntityPlayer> field_73010_i = new ArrayList<EntityPlayer>();
	protected WorldInfo field_72986_A;
	private final GameRules gameRules = new GameRules();
	private final Map<BlockPos, IBlockState> blocks = new HashMap<BlockPos, IBlockState>();
	private final Map<BlockPos, TileEntity> tileEntities = new HashMap<BlockPos, TileEntity>();
	protected final Set<Long> generatedChunks = new HashSet<Long>();
	private final Map<String, List<BlockPos>> structures = new HashMap<String, List<BlockPos>>();
	public final List<SoundEvent> sounds = new ArrayList<SoundEvent>();
	public final List<EnumParticleTypes> particles = new ArrayList<EnumParticleTypes>();
	private int lastLightningBolt;

	public World(WorldInfo info, int dimension, boolean isRemote) {
		this.field_72986_A = info;
		this.field_73011_w = new WorldProvider(dimension);
		this.field_72995_K = isRemote;
	}

	public int getDimension() { return field_73011_w.getDimension(); }

	// ---- blocks ----

	public IBlockState func_180495_p(BlockPos pos) {
		IBlockState state = blocks.get(pos);
		return state != null ? state : this.terrainAt(pos);
	}

	/** The plain terrain of a generated chunk: a layer of the dimension's stone. */
	private IBlockState terrainAt(BlockPos pos) {
		if (!generatedChunks.contains(chunkKey(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4)))
			return Blocks.field_150350_a.func_176223_P();
		int y = pos.func_177956_o(), dim = getDimension();
		if (dim == -1 && y >= 1 && y <= 100)
			return Blocks.field_150424_aL.func_176223_P();
		if (dim == 1 && y >= 30 && y <= 60)
			return Blocks.field_150377_bs.func_176223_P();
		if (dim != -1 && dim != 1 && y >= 1 && y <= 60)
			return Blocks.field_150348_b.func_176223_P();
		return Blocks.field_150350_a.func_176223_P();
	}

	protected static long chunkKey(int chunkX, int chunkZ) {
		return ((long) chunkX << 32) ^ (chunkZ & 0xffffffffL);
	}

	/**
	 * Ignores the flags, updates no neighbours and always returns true, while the game returns
	 * false when the block cannot be set.
	 */
	public boolean func_180501_a(BlockPos pos, IBlockState newState, int flags) {
		blocks.put(pos, newState);
		return true;
	}

	public boolean func_175656_a(BlockPos pos, IBlockState state) {
		return this.func_180501_a(pos, state, 3);
	}

	public boolean func_175698_g(BlockPos pos) {
		return this.func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
	}

	public boolean func_175623_d(BlockPos pos) {
		return this.func_180495_p(pos).func_185904_a() == Material.field_151579_a;
	}

	public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
		// Unlike the game, plays no block-break event before the drop and removal.
		IBlockState state = this.func_180495_p(pos);
		if (state.func_185904_a() == Material.field_151579_a)
			return false;
		if (dropBlock)
			state.func_177230_c().func_176226_b(this, pos, state, 0);
		return this.func_175698_g(pos);
	}

	public Map<BlockPos, IBlockState> getSetBlocks() { return blocks; }

	@Nullable
	public TileEntity func_175625_s(BlockPos pos) { return tileEntities.get(pos); }

	public void func_175690_a(BlockPos pos, TileEntity tileEntityIn) { tileEntities.put(pos, tileEntityIn); }

	public boolean func_175678_i(BlockPos pos) {
		for (int y = pos.func_177956_o() + 1; y < 256; y++)
			if (!this.func_175623_d(new BlockPos(pos.func_177958_n(), y, pos.func_177952_p())))
				return false;
		return true;
	}

	public boolean func_175697_a(BlockPos center, int radius) {
		// Only the centre's chunk is checked and the radius is ignored, while the game requires
		// every chunk within the radius.
		return this.field_72995_K || generatedChunks.contains(chunkKey(center.func_177958_n() >> 4, center.func_177952_p() >> 4));
	}

	public boolean func_72829_c(AxisAlignedBB bb) {
		for (int x = (int) Math.floor(bb.field_72340_a); x < Math.ceil(bb.field_72336_d); x++)
			for (int y = (int) Math.floor(bb.field_72338_b); y < Math.ceil(bb.field_72337_e); y++)
				for (int z = (int) Math.floor(bb.field_72339_c); z < Math.ceil(bb.field_72334_f); z++)
					if (!this.func_175623_d(new BlockPos(x, y, z)))
						return true;
		return false;
	}

	// ---- ray traces ----

	@Nullable
	public RayTraceResult func_72933_a(Vec3d start, Vec3d end) {
		return this.func_147447_a(start, end, false, false, false);
	}

	/** Walks the segment in small steps and stops at the first block that is not air (liquids only when asked). */
	@Nullable
	public RayTraceResult func_147447_a(Vec3d start, Vec3d end, boolean stopOnLiquid, boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
		// Unlike the game's face-by-face trace against collision boxes, this samples every 0.05
		// blocks, treats whole cubes as solid and ignores the last two flags.
		if (Double.isNaN(start.field_72450_a) || Double.isNaN(end.field_72450_a))
			return null;
		Vec3d delta = end.func_178788_d(start);
		double length = delta.func_72433_c();
		int steps = (int) Math.ceil(length / 0.05D);
		BlockPos previous = new BlockPos(start);
		for (int i = 0; i <= steps; i++) {
			Vec3d point = steps == 0 ? start : start.func_178787_e(delta.func_186678_a((double) i / steps));
			BlockPos pos = new BlockPos(point);
			if (i > 0 && pos.equals(previous))
				continue;
			IBlockState state = this.func_180495_p(pos);
			Material material = state.func_185904_a();
			if (material != Material.field_151579_a && (stopOnLiquid || !material.func_76224_d()))
				return new RayTraceResult(RayTraceResult.Type.BLOCK, point, facing(previous, pos), pos);
			previous = pos;
		}
		return null;
	}

	private static EnumFacing facing(BlockPos from, BlockPos to) {
		if (from.func_177956_o() < to.func_177956_o()) return EnumFacing.DOWN;
		if (from.func_177956_o() > to.func_177956_o()) return EnumFacing.UP;
		if (from.func_177958_n() < to.func_177958_n()) return EnumFacing.WEST;
		if (from.func_177958_n() > to.func_177958_n()) return EnumFacing.EAST;
		if (from.func_177952_p() < to.func_177952_p()) return EnumFacing.NORTH;
		return EnumFacing.SOUTH;
	}

	// ---- entities ----

	/** Posts EntityJoinWorldEvent; the entity joins unless the event is cancelled. */
	public boolean func_72838_d(Entity entityIn) {
		// A cancelled event refuses players here too, while Forge's World still adds players and
		// force-spawned entities, and refuses others outside loaded chunks.
		entityIn.field_70170_p = this;
		entityIn.field_71093_bK = this.getDimension();
		if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entityIn, this)))
			return false;
		if (entityIn instanceof EntityPlayer)
			field_73010_i.add((EntityPlayer) entityIn);
		field_72996_f.add(entityIn);
		return true;
	}

	public boolean func_72942_c(Entity entityIn) {
		entityIn.field_70170_p = this;
		field_73007_j.add(entityIn);
		return true;
	}

	public void func_72900_e(Entity entityIn) {
		// The entity stays in the loaded list and is only marked dead, while the game removes dead
		// entities from that list in its entity update.
		entityIn.func_70106_y();
		if (entityIn instanceof EntityPlayer)
			field_73010_i.remove(entityIn);
	}

	@Nullable
	public Entity func_73045_a(int id) {
		for (Entity entity : field_72996_f)
			if (entity.func_145782_y() == id)
				return entity;
		return null;
	}

	public List<Entity> func_72839_b(@Nullable Entity entityIn, AxisAlignedBB bb) {
		return this.func_175674_a(entityIn, bb, null);
	}

	public List<Entity> func_175674_a(@Nullable Entity entityIn, AxisAlignedBB boundingBox, @Nullable Predicate<? super Entity> predicate) {
		List<Entity> list = new ArrayList<Entity>();
		for (Entity entity : new ArrayList<Entity>(field_72996_f)) {
			if (entity != entityIn && !entity.field_70128_L && entity.func_174813_aQ().func_72326_a(boundingBox) && (predicate == null || predicate.apply(entity)))
				list.add(entity);
			Entity[] parts = entity.func_70021_al();
			if (parts != null)
				for (Entity part : parts)
					if (part != entityIn && part.func_174813_aQ().func_72326_a(boundingBox) && (predicate == null || predicate.apply(part)))
						list.add(part);
		}
		return list;
	}

	public <T extends Entity> List<T> func_72872_a(Class<? extends T> classEntity, AxisAlignedBB bb) {
		return this.func_175647_a(classEntity, bb, null);
	}

	@SuppressWarnings("unchecked")
	public <T extends Entity> List<T> func_175647_a(Class<? extends T> clazz, AxisAlignedBB aabb, @Nullable Predicate<? super T> filter) {
		List<T> list = new ArrayList<T>();
		for (Entity entity : this.func_175674_a(null, aabb, null))
			if (clazz.isInstance(entity) && (filter == null || filter.apply((T) entity)))
				list.add((T) entity);
		return list;
	}

	@SuppressWarnings("unchecked")
	public <T extends Entity> List<T> func_175644_a(Class<? extends T> entityType, Predicate<? super T> filter) {
		List<T> list = new ArrayList<T>();
		for (Entity entity : new ArrayList<Entity>(field_72996_f))
			if (entityType.isInstance(entity) && filter.apply((T) entity))
				list.add((T) entity);
		return list;
	}

	/**
	 * The spectator flag is ignored here, while the game uses it to filter players.
	 */
	@Nullable
	public EntityPlayer func_184137_a(double x, double y, double z, double distance, boolean spectator) {
		EntityPlayer closest = null;
		double best = -1.0D;
		for (EntityPlayer player : field_73010_i) {
			double d = player.func_70011_f(x, y, z);
			if ((distance < 0.0D || d < distance) && (best < 0 || d < best)) {
				best = d;
				closest = player;
			}
		}
		return closest;
	}

	// ---- effects, sounds, particles ----

	public Explosion func_72876_a(@Nullable Entity entityIn, double x, double y, double z, float strength, boolean damagesTerrain) {
		return this.func_72885_a(entityIn, x, y, z, strength, false, damagesTerrain);
	}

	public Explosion func_72885_a(@Nullable Entity entityIn, double x, double y, double z, float strength, boolean isFlaming, boolean isSmoking) {
		// No ExplosionEvent.Start is posted, so unlike in Forge's World nothing can cancel the
		// blast, and the client side skips it.
		Explosion explosion = new Explosion(this, entityIn, x, y, z, strength, isFlaming, isSmoking);
		if (!this.field_72995_K)
			explosion.explode();
		this.func_184148_a(null, x, y, z, net.minecraft.init.SoundEvents.field_187539_bB, SoundCategory.BLOCKS, 4.0F, 1.0F);
		return explosion;
	}

	public void func_72960_a(Entity entityIn, byte state) { }

	public void func_184148_a(@Nullable EntityPlayer player, double x, double y, double z, SoundEvent soundIn, SoundCategory category, float volume, float pitch) {
		sounds.add(soundIn);
	}

	public void func_184134_a(double x, double y, double z, SoundEvent soundIn, SoundCategory category, float volume, float pitch, boolean distanceDelay) {
		sounds.add(soundIn);
	}

	public void func_175688_a(EnumParticleTypes particleType, double xCoord, double yCoord, double zCoord, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
		particles.add(particleType);
	}

	public void func_190523_a(int particleID, double xCoord, double yCoord, double zCoord, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
		for (EnumParticleTypes type : EnumParticleTypes.values())
			if (type.func_179348_c() == particleID)
				particles.add(type);
	}

	public void func_180498_a(@Nullable EntityPlayer player, int type, BlockPos pos, int data) { }
	public void func_175718_b(int type, BlockPos pos, int data) { }
	public void func_175669_a(int id, BlockPos pos, int data) { }

	public void func_175702_c(int flash) { this.lastLightningBolt = flash; }

	// ---- time, weather, rules ----

	public WorldInfo func_72912_H() { return field_72986_A; }
	public GameRules func_82736_K() { return gameRules; }
	public EnumDifficulty func_175659_aa() { return field_72986_A.func_176130_y(); }
	public long func_82737_E() { return field_72986_A.func_82573_f(); }
	public long func_72820_D() { return field_72986_A.func_76073_f(); }

	public DifficultyInstance func_175649_E(BlockPos pos) {
		// Inhabited time is zero and the moon factor is 1 here, while the game reads both from the
		// chunk and the moon phase.
		return new DifficultyInstance(this.func_175659_aa(), this.func_72820_D(), 0L, 1.0F);
	}

	/**
	 * The game judges daytime by sky light, which rain also dims, while here only the time of day
	 * counts.
	 */
	public boolean func_72935_r() { return this.func_72820_D() % 24000L < 12000L; }
	public boolean func_72896_J() { return field_72986_A.func_76059_o(); }
	public boolean func_72911_I() { return field_72986_A.func_76061_m(); }

	// ---- structures ----

	/** The host records where structures stand; this finds the nearest of a kind. */
	public void addStructure(String structureName, BlockPos pos) {
		if (!structures.containsKey(structureName))
			structures.put(structureName, new ArrayList<BlockPos>());
		structures.get(structureName).add(pos);
	}

	@Nullable
	public BlockPos func_190528_a(String structureName, BlockPos position, boolean findUnexplored) {
		BlockPos nearest = null;
		List<BlockPos> list = structures.get(structureName);
		if (list != null)
			for (BlockPos pos : list)
				if (nearest == null || distanceSq(pos, position) < distanceSq(nearest, position))
					nearest = pos;
		return nearest;
	}

	private static double distanceSq(BlockPos a, BlockPos b) {
		double dx = a.func_177958_n() - b.func_177958_n(), dy = a.func_177956_o() - b.func_177956_o(), dz = a.func_177952_p() - b.func_177952_p();
		return dx * dx + dy * dy + dz * dz;
	}
}
