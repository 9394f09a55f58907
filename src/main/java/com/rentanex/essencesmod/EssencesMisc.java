/*
 * Static combat and world helpers. attack routes damage to an entity through several fallbacks,
 * and createFakeLightning and createEssencesExplosion feed it one hit per entity, scaled from the
 * square root of the damage. Those two methods, and callers outside this class, follow hits with a
 * push from knockback, which scales the push by the target's stats. damageCap is static state
 * keyed by the target's class; it persists across calls and is narrowed by attack itself. The
 * remaining methods are standalone block, position and math helpers.
 */
package com.rentanex.essencesmod;

import com.google.common.base.Predicate;
import com.rentanex.essencesmod.ender.mob.EntityEnderFireball;

import java.util.HashMap;
import java.util.List;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.MultiPartEntityPart;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.CombatRules;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

import org.apache.logging.log4j.Logger;

public class EssencesMisc
{
	/**
	 * Read once when the class initializes, so it is null if that happens before
	 * EssencesMod.preInit assigns the logger.
	 */
	static Logger logger = EssencesMod.getLogger();
	
	/**
	 * Largest amount passed to func_70097_a in one call for targets of a class; Float.MAX_VALUE
	 * means one chunk.
	 */
	static HashMap<Class, Float> damageCap = new HashMap<>();
	
	public static void attack(float damage, Entity targetEntity, DamageSource source)
	{
		// Infinite or NaN damage is dropped before any state changes.
		if (Float.isInfinite(damage) || Float.isNaN(damage))
			return;
		// A MultiPartEntityPart is replaced by the entity in its field_70259_a, so the hit lands
		// there.
		if (targetEntity instanceof MultiPartEntityPart)
			targetEntity = (Entity)((MultiPartEntityPart)targetEntity).field_70259_a;
		// Non-living targets take nothing, except EntityEnderFireball, which gets func_70097_a
		// directly.
		if (!(targetEntity instanceof EntityLivingBase))
		{
			if (targetEntity instanceof EntityEnderFireball)
				targetEntity.func_70097_a(source, damage);
			return;
		}
		EntityLivingBase target = (EntityLivingBase)targetEntity;
		if (target.func_110138_aP() > 299 && !damageCap.containsKey(target.getClass()))
			damageCap.put(target.getClass(), Float.MAX_VALUE);
		if (target.getClass().getName().equals("net.minecraft.entity.helpful.tier6.EntityWitherStorm"))
			damage *= 5;
		float healthOld = target.func_110143_aJ();
		float doDamage = damage;
		if (target != null)
		{
			if (source.func_76346_g() != null && source.func_76346_g() instanceof EntityLivingBase)
				target.func_70604_c((EntityLivingBase)source.func_76346_g());
			// Values of func_70658_aO above 30 divide the damage; at 60 it is divided by 30, and
			// the divisor never exceeds 1000.
			if (target.func_70658_aO() > 30)
				doDamage /= Math.min(1000, target.func_70658_aO()/2);
			// An field_76429_m amplifier of 4 or more divides the damage by 5 again.
			if (target.func_70660_b(MobEffects.field_76429_m) != null && target.func_70660_b(MobEffects.field_76429_m).func_76458_c() > 3)
				doDamage /= 5;
		}
		// The fresh DamageSource keeps only field_76373_n, so other settings of the original
		// source are not carried over.
		if ((source.equals(EssencesDamageSource.FIRE) || source.equals(EssencesDamageSource.LAVA_WALL)) && target.func_70660_b(MobEffects.field_76426_n) != null)
			source = new DamageSource(source.field_76373_n);
		// If any reduction applied, health is set directly instead of going through func_70097_a.
		if (Math.abs(doDamage - damage) > 0.001)
		{
			target.func_70606_j(target.func_110143_aJ()-doDamage);
		}
		else if (damageCap.containsKey(target.getClass()))
		{
			// deal the damage in chunks no larger than the per-class cap
			for (float dealt=0; dealt<damage; dealt+=damageCap.get(target.getClass()))
			{
				float chunk = Math.min(damageCap.get(target.getClass()), damage-dealt);
				// field_70172_ad is zeroed before every chunk and before the retry, so each call
				// starts from the same value.
				target.field_70172_ad = 0;
				// On refusal, the chunk is retried as DELETE at two thirds; if that is refused
				// too, half the chunk is taken from health and func_70645_a runs at zero. doDamage
				// records the fraction expected.
				if (! target.func_70097_a(source, chunk))
				{
					target.field_70172_ad = 0;
					doDamage = damage/1.5F;
					if (target.func_70097_a(EssencesDamageSource.DELETE, chunk/1.5F))
						;
					else
					{
						doDamage = damage/2;
						target.func_70606_j(target.func_110143_aJ()-chunk/2);
						if (target.func_110143_aJ() <= 0)
							target.func_70645_a(source);
					}
				}
			}
			// doDamage becomes the loss to expect. With field_76429_m amplifier 0, 5 of 25 parts
			// are resisted (80% kept); amplifier 4 keeps nothing.
			doDamage = CombatRules.func_189427_a(doDamage, target.func_70658_aO(), (float)target.func_110148_a(SharedMonsterAttributes.field_189429_h).func_111126_e());
			if (target.func_70644_a(MobEffects.field_76429_m))
			{
				int resisted = (target.func_70660_b(MobEffects.field_76429_m).func_76458_c() + 1) * 5;
				int kept = 25 - resisted;
				doDamage = doDamage * kept / 25.0F;
			}
			// A positive enchantment modifier from func_184193_aE lowers the expected loss
			// further.
			int protection = EnchantmentHelper.func_77508_a(target.func_184193_aE(), source);

			if (protection > 0)
				doDamage = CombatRules.func_188401_b(doDamage, protection);
			if (doDamage < 0)
				doDamage = 0;
			// If health fell over 0.01 less than expected, the cap becomes the observed loss,
			// floored at 20. A loss under 19 then differs from the cap by more than 1 and restores
			// the unlimited cap. Example: loss 40 gives cap 40; loss 5 gives 20, then MAX_VALUE.
			if (target.func_110143_aJ() > healthOld-doDamage+0.01F)
			{
				damageCap.put(target.getClass(), Math.max(healthOld - target.func_110143_aJ(), 20F));
				if (Math.abs(damageCap.get(target.getClass()) - (healthOld - target.func_110143_aJ())) > 1F)
					damageCap.put(target.getClass(), Float.MAX_VALUE);
			}
		}
		else
		{
			// Three tries in order; players never get the direct health subtraction.
			target.field_70172_ad = 0;
			if (target.func_70097_a(source, damage))
				;
			else if (target.func_70097_a(EssencesDamageSource.DELETE, damage/1.5F))
				;
			else if (! (target instanceof EntityPlayer))
				target.func_70606_j(target.func_110143_aJ()-damage/2);
		}
		// Every living-target path ends here, leaving field_70172_ad at 0 and field_70737_aN at
		// 10.
		target.field_70172_ad = 0;
		target.field_70737_aN = 10;
	}
	
	/**
	 * Example: 2.3 gives 3 with chance 0.3, else 2; -1.5 floors to -2 and rises to -1 half the
	 * time.
	 */
	public static int roundChance(float num)
	{
		int ret = (int)Math.floor(num);
		// Rounds up with the chance of the fraction, so whole numbers stay as they are.
		if (Math.random() < (num - ret))
			ret ++;
		return ret;
	}

	public static boolean canTeleportTo(World worldIn, BlockPos pos)
	{
		// The block at pos must report air, and some block from pos.y down to y 0 inclusive must
		// pass func_185914_p.
		if (! worldIn.func_180495_p(pos).func_177230_c().isAir(worldIn.func_180495_p(pos), worldIn, pos))
			return false;
		for (int y=pos.func_177956_o(); y>-1; y--)
		{
			if (worldIn.func_180495_p(new BlockPos(pos.func_177958_n(), y, pos.func_177952_p())).func_185914_p())
				return true;
		}
		return false;
	}

	/**
	 * Returns vec with y moved by whole blocks, so the fraction of y is kept.
	 */
	public static Vec3d getToGround(World world, Vec3d vec)
	{
		int offset = 0;
		BlockPos pos = new BlockPos(vec);
		//bring positions outside the world's height range back inside it
		if (pos.func_177956_o() < 0)
			pos = pos.func_177982_a(0, 64 - pos.func_177956_o(), 0);
		if (pos.func_177956_o() > 255)
			pos = pos.func_177982_a(0, 192 - pos.func_177956_o(), 0);
		
		// In air, it steps down until a non-air block, then one back up. Example: air from 70 to
		// 65 and solid at 64 gives offset -5, landing at 65.
		if (world.func_175623_d(pos))
		{
			while (world.func_175623_d(pos) && pos.func_177956_o() > 0)
			{
				offset --;
				pos = pos.func_177982_a(0, -1, 0);
			}
			offset ++;
		}
		else
		{
			// Inside a block, it climbs to the first air block or y 256.
			while (! world.func_175623_d(pos) && pos.func_177956_o() < 256)
			{
				offset ++;
				pos = pos.func_177982_a(0, 1, 0);
			}
		}
		return new Vec3d(vec.field_72450_a, vec.field_72448_b + offset, vec.field_72449_c);
	}

	public static void knockback(EntityLivingBase entity, double x, double y, double z, boolean amplify)
	{
		if (Double.isInfinite(x) || Double.isInfinite(y) || Double.isInfinite(z)
				|| Double.isNaN(x) || Double.isNaN(y) || Double.isNaN(z))
			return;
		// EssencesMob subclasses skip the scaling below.
		if (entity instanceof EssencesMob)
		{
			// Only tier 3 and higher with amplify set get seven times the push.
			if (((EssencesMob)entity).getTier() >= 3 && amplify)
				entity.func_70024_g(x*7, y*7, z*7);
			else
				entity.func_70024_g(x, y, z);
		}
		else
		{
			// Heavier targets move less. A non-player with func_110138_aP 100 and func_70658_aO 0
			// gets multiplier 1; a player with 10 gets 0.5 and is pushed twice as far.
			float multiplier = (float)Math.sqrt(entity.func_110138_aP() /
					(entity instanceof EntityPlayer ? 40F : 100F));
			if (multiplier < 0.04F)
				multiplier = 0.04F;
			if (! (entity instanceof EntityPlayer))
				multiplier *= Math.sqrt((entity.func_70658_aO()+2) / 2);
			entity.func_70024_g(x / multiplier, y / multiplier, z / multiplier);
		}
	}

	/**
	 * Never amplified.
	 */
	public static void knockback(EntityLivingBase entity, double x, double y, double z)
	{
		knockback(entity, x, y, z, false);
	}

	public static void createFakeLightning(World world, double x, double y, double z, EntityLivingBase firer, float damage, float knockback, int height, float thunderVolume, float impactVolume, Predicate<Entity> doDamageTo)
	{
		// Damage 16 gives inner radius 3 and outer 7. Inside, an entity takes 16/(distance+1),
		// which is 4 at distance 3. Past the inner radius, damage falls linearly from 4 to 0 at
		// distance 7.
		float radiusInner = (float) (Math.sqrt(damage) - 1);
		float radiusOuter = (float) (radiusInner + Math.sqrt(damage));
		List<Entity> entityList = world.func_72839_b(firer, new AxisAlignedBB(x-radiusOuter, y-radiusOuter, z-radiusOuter, x+radiusOuter, y+radiusOuter, z+radiusOuter));
		for (Entity entity : entityList)
		{
			if (!doDamageTo.apply(entity))
				continue;
			float distanceX = (float)Math.abs(entity.field_70165_t - x);
			float distanceY = (float)Math.abs(entity.field_70163_u - y);
			float distanceZ = (float)Math.abs(entity.field_70161_v - z);
			float distance = (float)Math.sqrt(distanceX*distanceX + distanceY*distanceY + distanceZ*distanceZ);
			if (distance > radiusOuter)
				continue;
			if (distance > radiusInner)
				attack((float)(Math.sqrt(damage) - (distance - radiusInner)), entity, DamageSource.field_180137_b);
			else
				attack(damage/(distance+1), entity, DamageSource.field_180137_b);
			// Each axis of the push shrinks with distance along that axis; the vertical part uses
			// the horizontal distance.
			if (entity instanceof EntityLivingBase)
				knockback((EntityLivingBase)entity, knockback/(distanceX+1), knockback/(Math.sqrt(distanceX*distanceX + distanceZ*distanceZ)+1), knockback/(distanceZ+1));
		}
		// The sounds play on both sides; only the particles are restricted to the server.
		world.func_184148_a(null, x, y, z, SoundEvents.field_187754_de, SoundCategory.WEATHER, thunderVolume, 0.9F);
		world.func_184148_a(null, x, y, z, SoundEvents.field_187752_dd, SoundCategory.WEATHER, impactVolume, 0.6F);
		if (! world.field_72995_K)
		{
			// A height of 10 spawns about 143 particles, one every 0.07 blocks, sent from the server
			// world to the players near it.
			for (float y1 = 0; y1 <= height; y1+=0.07d)
			{
				((WorldServer) world).func_175739_a(EnumParticleTypes.DRIP_WATER, x, y+y1, z, 1, 0.0D, 0.0D, 0.0D, 0.0D, new int[0]);
			}
		}
	}
	
	public static void createEssencesExplosion(float damage, int power, World world, EntityLivingBase shooter, double x, double y, double z, boolean doFire, boolean doDestroyBlocks, Predicate<Entity> doDamageTo)
	{
		if (! world.field_72995_K)
		{
			// Damage 25 gives radius 4, with 25 at the centre and 5 at the edge.
			float radius = (float) (Math.sqrt(damage) - 1);
			List<Entity> entityList = world.func_72839_b(shooter, new AxisAlignedBB(x-radius, y-radius, z-radius, x+radius, y+radius, z+radius));
			boolean[] wasInvulnerable = new boolean[entityList.size()];
			for (int i=0; i<entityList.size(); i++)
			{
				if (doDamageTo.apply(entityList.get(i)))
				{
					float distanceX = (float)Math.abs(entityList.get(i).field_70165_t - x);
					float distanceY = (float)Math.abs(entityList.get(i).field_70163_u - y);
					float distanceZ = (float)Math.abs(entityList.get(i).field_70161_v - z);
					if (Math.sqrt(distanceX*distanceX + distanceY*distanceY + distanceZ*distanceZ) > radius)
						continue;
					// damage / (distance + 1): the full damage at the centre, as elsewhere in the mod.
					attack((float)(damage / (Math.sqrt(distanceX*distanceX + distanceY*distanceY + distanceZ*distanceZ) + 1)), entityList.get(i), DamageSource.func_188405_b(shooter));
				}
				// Every entity in the box gets func_184224_h set, including those the predicate
				// rejected, and so does the shooter. It holds only for the func_72885_a call; then each
				// gets back the state it had before.
				wasInvulnerable[i] = entityList.get(i).func_190530_aW();
				entityList.get(i).func_184224_h(true);
			}
			boolean shooterWasInvulnerable = shooter != null && shooter.func_190530_aW();
			if (shooter != null)
				shooter.func_184224_h(true);
			world.func_72885_a(null, x, y, z, power, doFire, doDestroyBlocks);
			for (int i=0; i<entityList.size(); i++)
				entityList.get(i).func_184224_h(wasInvulnerable[i]);
			if (shooter != null)
				shooter.func_184224_h(shooterWasInvulnerable);
		}
	}

	/**
	 * Server only. Steps one block at a time from the min corner to the max inclusive; blocks with
	 * func_185887_b from 0 to hardness are passed to func_175655_b, with true about one time in
	 * six.
	 */
	public static void destroyBlocksIn(World worldIn, AxisAlignedBB bb, float hardness)
	{
		if (worldIn.field_72995_K)
			return;
		for (double i=bb.field_72340_a; i<=bb.field_72336_d; i++)
		{
			for (double j=bb.field_72338_b; j<=bb.field_72337_e; j++)
			{
				for (double k=bb.field_72339_c; k<=bb.field_72334_f; k++)
				{
					BlockPos at = new BlockPos(i, j, k);
					float hard = worldIn.func_180495_p(at).func_185887_b(worldIn, at);
					if (hard >= 0 && hard <= hardness)
						worldIn.func_175655_b(new BlockPos(i, j, k), Math.random()*6 < 1);
				}
			}
		}
	}

	/**
	 * Takes two cosines and derives the sines as non-negative roots, so each angle is read as
	 * lying between 0 and π; a cosine outside [-1, 1] gives NaN. Both cosines 1 give the identity.
	 */
	public static Vec3d applyRotationMatrix(Vec3d from, double cphi, double cpsi)
	{
		double sphi = Math.sqrt(1-cphi*cphi), spsi = Math.sqrt(1-cpsi*cpsi);
		return new Vec3d(
				from.field_72450_a*cpsi*cphi - from.field_72448_b*spsi - from.field_72449_c*cpsi*sphi,
				from.field_72450_a*spsi*cphi + from.field_72448_b*cpsi - from.field_72449_c*spsi*sphi,
				from.field_72450_a*sphi + from.field_72449_c*cphi
				);
	}

	/**
	 * Traces from the entity's position along func_70676_i(1).
	 */
	public static Vec3d rayTraceToBlock(Entity from, double reach)
	{
		return rayTraceToBlock(
				from.func_130014_f_(),
				new Vec3d(from.field_70165_t, from.field_70163_u, from.field_70161_v),
				from.func_70676_i(1),
				reach);
	}
	
	public static Vec3d rayTraceToBlock(World worldIn, Vec3d start, Vec3d dir, double reach)
	{
		// The trace goes reach times the length of dir, so dir is not assumed to be unit length.
		RayTraceResult result = worldIn.func_147447_a(
				start,
				start.func_178787_e(dir.func_186678_a(reach)),
				false,
				false,
				true);
		// Returns the hit point, or the full-reach end point if nothing was hit.
		if (result != null)
			return result.field_72307_f;
		return start.func_178787_e(dir.func_186678_a(reach));
	}
	
	/**
	 * Moves the input one unit away from zero, treating 0 as positive: 0 gives 1, 2 gives 3, -0.5
	 * gives -1.5.
	 */
	public static double maxOne(double input)
	{
		if (input >= 0)
			input++;
		else
			input--;
		return input;
	}
}
