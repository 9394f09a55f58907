// Stand-in for Minecraft's net.minecraft.world.Explosion (not the game): hurts the entities in its radius and,
// when asked, breaks the blocks in it (and lights some when flaming).
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Blocks;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;

public class Explosion {
	private final World world;
	private final Entity exploder;
	private final double x, y, z;
	private final float size;
	private final boolean flaming, damagesTerrain;
	private final List<BlockPos> affectedBlockPositions = new ArrayList<BlockPos>();

	public Explosion(World worldIn, Entity entityIn, double x, double y, double z, float size, boolean flaming, boolean damagesTerrain) {
		this.world = worldIn;
		this.exploder = entityIn;
		this.x = x;
		this.y = y;
		this.z = z;
		this.size = size;
		this.flaming = flaming;
		this.damagesTerrain = damagesTerrain;
	}

	public void explode() {
		float reach = this.size * 2.0F;
		AxisAlignedBB box = new AxisAlignedBB(x - reach - 1, y - reach - 1, z - reach - 1, x + reach + 1, y + reach + 1, z + reach + 1);
		EntityLivingBase placer = exploder instanceof EntityLivingBase ? (EntityLivingBase) exploder : null;
		for (Entity entity : world.func_72839_b(exploder, box)) {
			// Damage and push ignore how much of the entity the blast can reach, while the game
			// scales impact by block exposure.
			double distance = entity.func_70011_f(x, y, z) / reach;
			if (distance > 1.0D)
				continue;
			double dx = entity.field_70165_t - x, dy = entity.field_70163_u + entity.func_70047_e() - y, dz = entity.field_70161_v - z;
			double length = MathHelper.func_76133_a(dx * dx + dy * dy + dz * dz);
			double impact = 1.0D - distance;
			entity.func_70097_a(DamageSource.func_188405_b(placer), (float) ((int) ((impact * impact + impact) / 2.0D * 7.0D * reach + 1.0D)));
			if (length != 0.0D)
				entity.func_70024_g(dx / length * impact, dy / length * impact, dz / length * impact);
		}
		if (!damagesTerrain && !flaming)
			return;
		// Blocks come from a sphere of radius size and are removed without drops, unlike the
		// game's rays that fade through blast resistance.
		int r = (int) Math.ceil(size);
		for (int i = -r; i <= r; i++)
			for (int j = -r; j <= r; j++)
				for (int k = -r; k <= r; k++) {
					if (i * i + j * j + k * k > size * size)
						continue;
					BlockPos pos = new BlockPos(x + i, y + j, z + k);
					IBlockState state = world.func_180495_p(pos);
					if (damagesTerrain && !world.func_175623_d(pos) && state.func_185887_b(world, pos) >= 0.0F && state.func_185887_b(world, pos) < 50.0F) {
						affectedBlockPositions.add(pos);
						world.func_175698_g(pos);
					}
					if (flaming && world.func_175623_d(pos) && !world.func_175623_d(pos.func_177977_b()) && world.field_73012_v.nextInt(3) == 0)
						world.func_175656_a(pos, Blocks.field_150480_ab.func_176223_P());
				}
	}

	public List<BlockPos> func_180343_e() { return affectedBlockPositions; }
}
