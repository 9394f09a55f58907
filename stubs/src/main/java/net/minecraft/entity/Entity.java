// Stand-in for Minecraft's net.minecraft.entity.Entity (not the game): position, motion, box, fire, data and the base tick.
package net.minecraft.entity;

import java.util.Random;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.util.ITeleporter;

/**
 * Keeps an entity's position, motion, bounding box, fire ticks and flags in plain fields;
 * func_70107_b rebuilds the box from width and height, and each tick stores the previous position,
 * burns the entity and kills it below y -64.
 */
public abstract class Entity {
	private static int nextEntityID;
	private static double renderDistanceWeight = 1.0D;

	private int entityId = nextEntityID++;
	public double field_70165_t, field_70163_u, field_70161_v;
	public double field_70142_S, field_70137_T, field_70136_U;
	public double field_70159_w, field_70181_x, field_70179_y;
	public float field_70177_z, field_70125_A;
	public boolean field_70128_L;
	public float field_70130_N = 0.6F, field_70131_O = 1.8F;
	public float field_70138_W;
	public float field_70143_R;
	public boolean field_70145_X;
	public boolean field_70122_E;
	protected Random field_70146_Z = new Random();
	public World field_70170_p;
	public int field_70172_ad;
	public int field_70173_aa;
	protected EntityDataManager field_70180_af;
	public int field_71088_bW;
	public int field_71093_bK;
	protected UUID field_96093_i = UUID.randomUUID();
	protected boolean field_70178_ae;
	protected boolean field_70134_J;
	/** Forge: while set, the world does not update this entity. */
	public boolean updateBlocked;
	private int fire;
	private AxisAlignedBB boundingBox = new AxisAlignedBB(0, 0, 0, 0, 0, 0);
	private boolean invulnerable, silent, noGravity, invisible;
	private Entity ridingEntity;
	private String customName = "";

	public Entity(World worldIn) {
		this.field_70170_p = worldIn;
		if (worldIn != null)
			this.field_71093_bK = worldIn.getDimension();
		this.field_70180_af = new EntityDataManager(this);
		this.func_70088_a();
		this.func_70107_b(0, 0, 0);
	}

	protected abstract void func_70088_a();
	protected abstract void func_70037_a(NBTTagCompound compound);
	protected abstract void func_70014_b(NBTTagCompound compound);

	public int func_145782_y() { return entityId; }
	public UUID func_110124_au() { return field_96093_i; }
	public void func_184221_a(UUID id) { field_96093_i = id; }
	public World func_130014_f_() { return field_70170_p; }
	public EntityDataManager func_184212_Q() { return field_70180_af; }
	public void func_184206_a(DataParameter<?> key) { }

	/** One tick: previous position, age, fire, portal counter, the void. */
	public void func_70071_h_() {
		this.field_70142_S = this.field_70165_t;
		this.field_70137_T = this.field_70163_u;
		this.field_70136_U = this.field_70161_v;
		this.field_70173_aa++;
		if (fire > 0) {
			if (field_70178_ae) {
				fire -= 4;
				if (fire < 0) fire = 0;
			} else {
				if (fire % 20 == 0)
					this.func_70097_a(DamageSource.field_76370_b, 1.0F);
				--fire;
			}
		}
		if (this.field_71088_bW > 0)
			this.func_184173_H();
		if (this.field_70163_u < -64.0D)
			this.func_70076_C();
	}

	/** Moves by the given offset; stops on non-air blocks below (a plain ground test). */
	public void move(double x, double y, double z) {
		if (this.field_70145_X || field_70170_p == null) {
			this.func_70107_b(field_70165_t + x, field_70163_u + y, field_70161_v + z);
			return;
		}
		double ny = field_70163_u + y;
		this.field_70122_E = false;
		if (y < 0) {
			BlockPos below = new BlockPos(field_70165_t + x, ny, field_70161_v + z);
			IBlockState state = field_70170_p.func_180495_p(below);
			if (state.func_185904_a().func_76220_a()) {
				ny = below.func_177956_o() + 1;
				this.field_70181_x = 0;
				this.field_70122_E = true;
				if (this.field_70143_R > 0) {
					this.func_180430_e(this.field_70143_R, 1.0F);
					this.field_70143_R = 0;
				}
			} else
				this.field_70143_R -= y;
		}
		this.func_70107_b(field_70165_t + x, ny, field_70161_v + z);
		if (this.field_70122_E && (x != 0 || z != 0) && this.func_70041_e_()) {
			BlockPos below = new BlockPos(field_70165_t, field_70163_u - 0.2D, field_70161_v);
			this.func_180429_a(below, field_70170_p.func_180495_p(below).func_177230_c());
		}
	}

	protected boolean func_70041_e_() { return true; }

	protected void func_184173_H() {
		if (this.field_71088_bW > 0)
			--this.field_71088_bW;
	}

	protected void func_70076_C() { this.func_70106_y(); }
	public void func_174812_G() { this.func_70106_y(); }
	public void func_70106_y() { this.field_70128_L = true; }
	public boolean func_70089_S() { return !this.field_70128_L; }

	public void func_70107_b(double x, double y, double z) {
		this.field_70165_t = x;
		this.field_70163_u = y;
		this.field_70161_v = z;
		float f = this.field_70130_N / 2.0F;
		this.boundingBox = new AxisAlignedBB(x - f, y, z - f, x + f, y + this.field_70131_O, z + f);
	}

	public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
		this.field_70142_S = x;
		this.field_70137_T = y;
		this.field_70136_U = z;
		this.field_70177_z = yaw;
		this.field_70125_A = pitch;
		this.func_70107_b(x, y, z);
	}

	public void func_70634_a(double x, double y, double z) {
		this.func_70012_b(x, y, z, this.field_70177_z, this.field_70125_A);
	}

	protected void func_70105_a(float width, float height) {
		this.field_70130_N = width;
		this.field_70131_O = height;
		this.func_70107_b(field_70165_t, field_70163_u, field_70161_v);
	}

	public AxisAlignedBB func_174813_aQ() { return boundingBox; }
	public BlockPos func_180425_c() { return new BlockPos(this); }
	public float func_70047_e() { return this.field_70131_O * 0.85F; }

	public double func_70011_f(double x, double y, double z) {
		double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	public float func_70032_d(Entity entityIn) {
		return (float) func_70011_f(entityIn.field_70165_t, entityIn.field_70163_u, entityIn.field_70161_v);
	}

	public double func_174818_b(BlockPos pos) {
		double dx = field_70165_t - pos.func_177958_n(), dy = field_70163_u - pos.func_177956_o(), dz = field_70161_v - pos.func_177952_p();
		return dx * dx + dy * dy + dz * dz;
	}

	public Vec3d func_70040_Z() { return this.func_70676_i(1.0F); }

	/**
	 * partialTicks is ignored here, unlike Minecraft, which blends the previous and current
	 * rotation when it is not 1.
	 */
	public Vec3d func_70676_i(float partialTicks) {
		float pitch = this.field_70125_A * 0.017453292F, yaw = -this.field_70177_z * 0.017453292F;
		float cosPitch = MathHelper.func_76134_b(pitch);
		return new Vec3d(MathHelper.func_76126_a(yaw) * cosPitch, -MathHelper.func_76126_a(pitch), MathHelper.func_76134_b(yaw) * cosPitch);
	}

	/**
	 * This stub returns true whenever the entity is not invulnerable, whereas Minecraft's base
	 * Entity returns false in every case.
	 */
	public boolean func_70097_a(DamageSource source, float amount) {
		return !this.func_180431_b(source);
	}

	public boolean func_180431_b(DamageSource source) {
		return this.invulnerable && source != DamageSource.field_76380_i && !source.func_76357_e();
	}

	public void func_184224_h(boolean isInvulnerable) { this.invulnerable = isInvulnerable; }

	/** getIsInvulnerable */
	public boolean func_190530_aW() { return this.invulnerable; }

	/**
	 * Unlike Minecraft, fire protection is not applied to living entities' burn time here.
	 */
	public void func_70015_d(int seconds) {
		if (this.fire < seconds * 20)
			this.fire = seconds * 20;
	}

	public void func_70066_B() { this.fire = 0; }
	public boolean func_70027_ad() { return this.fire > 0; }

	public void func_70016_h(double x, double y, double z) {
		this.field_70159_w = x;
		this.field_70181_x = y;
		this.field_70179_y = z;
	}

	public void func_70024_g(double x, double y, double z) {
		this.field_70159_w += x;
		this.field_70181_x += y;
		this.field_70179_y += z;
	}

	/**
	 * Empty in this stub; Minecraft sets the velocity-changed flag.
	 */
	public void func_70018_K() { }
	public void func_70110_aj() { this.field_70134_J = true; }

	public boolean func_70026_G() {
		return field_70170_p != null && field_70170_p.func_72896_J() && field_70170_p.func_175678_i(this.func_180425_c());
	}

	public boolean func_180799_ab() {
		return field_70170_p != null && field_70170_p.func_180495_p(func_180425_c()).func_177230_c() == Blocks.field_150353_l;
	}

	/**
	 * Only the one block at eye height is tested, and noClip is not checked, unlike Minecraft,
	 * which tests points around the eyes.
	 */
	public boolean func_70094_T() {
		return field_70170_p != null && field_70170_p.func_180495_p(new BlockPos(field_70165_t, field_70163_u + func_70047_e(), field_70161_v)).func_185914_p();
	}

	public boolean func_70028_i(Entity entityIn) { return this == entityIn; }
	public boolean func_70067_L() { return false; }

	/** The parts of a multi-part entity, or null. */
	public Entity[] func_70021_al() { return null; }
	/**
	 * Fixed values here, where Minecraft reads the world's light at the entity.
	 */
	public float func_70013_c() { return 1.0F; }
	public int func_70070_b() { return 15728880; }

	public void func_70077_a(EntityLightningBolt lightningBolt) {
		this.func_70097_a(DamageSource.field_180137_b, 5.0F);
		this.func_70015_d(8);
	}

	/**
	 * Unlike Minecraft, no pickup delay is set on the dropped item.
	 */
	public EntityItem func_70099_a(ItemStack stack, float offsetY) {
		if (stack.func_190926_b() || field_70170_p.field_72995_K)
			return null;
		EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + offsetY, field_70161_v, stack);
		field_70170_p.func_72838_d(item);
		return item;
	}

	public void func_180430_e(float distance, float damageMultiplier) { }
	public int func_82143_as() { return 3; }

	public static double func_184183_bd() { return renderDistanceWeight; }

	/**
	 * A NaN edge length is not replaced by 1 here, as it is in Minecraft.
	 */
	public boolean func_70112_a(double distance) {
		double d0 = this.func_174813_aQ().func_72320_b() * 64.0D * renderDistanceWeight;
		return distance < d0 * d0;
	}

	public boolean func_174814_R() { return silent; }
	public boolean func_189652_ae() { return noGravity; }
	public void func_82142_c(boolean invisibleIn) { invisible = invisibleIn; }

	public SoundCategory func_184176_by() { return SoundCategory.NEUTRAL; }

	public void func_184185_a(SoundEvent soundIn, float volume, float pitch) {
		if (!this.func_174814_R() && field_70170_p != null)
			field_70170_p.func_184148_a(null, field_70165_t, field_70163_u, field_70161_v, soundIn, this.func_184176_by(), volume, pitch);
	}

	protected void func_180429_a(BlockPos pos, Block blockIn) { }

	public void func_184178_b(EntityPlayerMP player) { }
	public void func_184203_c(EntityPlayerMP player) { }

	public boolean func_184218_aH() { return ridingEntity != null; }
	public void func_184210_p() { ridingEntity = null; }
	public boolean func_184222_aU() { return true; }

	/** Forge: moves this entity into the world of another dimension of the same server. */
	public Entity changeDimension(int dimensionIn, ITeleporter teleporter) {
		// The same instance is moved and returned, whereas Forge spawns a copy in the target world
		// and marks this one dead.
		if (!(field_70170_p instanceof WorldServer) || this.field_70128_L)
			return null;
		WorldServer target = ((WorldServer) field_70170_p).func_73046_m().func_71218_a(dimensionIn);
		field_70170_p.field_72996_f.remove(this);
		teleporter.placeEntity(target, this, this.field_70177_z);
		target.func_72838_d(this);
		return this;
	}

	public void func_145747_a(ITextComponent component) { }
	public boolean func_145818_k_() { return !customName.isEmpty(); }
	/**
	 * Without a custom name this gives the class's simple name, unlike Minecraft, which gives the
	 * translated entity name.
	 */
	public ITextComponent func_145748_c_() { return new TextComponentString(func_145818_k_() ? customName : getClass().getSimpleName()); }

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + entityId + " at " + field_70165_t + "," + field_70163_u + "," + field_70161_v + "]";
	}
}
