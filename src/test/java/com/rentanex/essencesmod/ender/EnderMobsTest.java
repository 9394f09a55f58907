package com.rentanex.essencesmod.ender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;

import com.rentanex.essencesmod.GameTest;
import com.rentanex.essencesmod.ModBlocks;
import com.rentanex.essencesmod.ModItems;
import com.rentanex.essencesmod.ender.mob.EnderPearlProjectile;
import com.rentanex.essencesmod.ender.mob.EntityEnderFireball;
import com.rentanex.essencesmod.ender.mob.EntityEnderIllusion;
import com.rentanex.essencesmod.ender.mob.EntityEnderMystic;
import com.rentanex.essencesmod.ender.mob.EntityEnderWizard;
import com.rentanex.essencesmod.ender.mob.EntityLevitator;
import com.rentanex.essencesmod.ender.mob.EntityLevitatorBullet;
import com.rentanex.essencesmod.ender.mob.EntityMagicMite;
import com.rentanex.essencesmod.ender.mob.EntityTelekinesisBlock;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.boss.EntityWither;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.BossInfoServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/** The ender mobs, the Ender Mystic and their projectiles, spawned in the end as the game spawns them. */
public class EnderMobsTest extends GameTest {
	/**
	 * Every attack the game posts, every lifted block as it joins the world (what it carries, its
	 * health and max health then, where it came from) and every volley (active) pearl as it joins, as seen by a listener on the event bus (registered once).
	 */
	public static class Hits {
		static final List<LivingAttackEvent> seen = new ArrayList<LivingAttackEvent>();
		static final List<Object[]> lifted = new ArrayList<Object[]>();
		static final List<EnderPearlProjectile> pearls = new ArrayList<EnderPearlProjectile>();
		static boolean registered;

		@SubscribeEvent
		public void onAttack(LivingAttackEvent e) {
			seen.add(e);
		}

		@SubscribeEvent
		public void onJoin(EntityJoinWorldEvent e) {
			if (e.getEntity() instanceof EnderPearlProjectile && (Boolean) read(e.getEntity(), EnderPearlProjectile.class, "isActive"))
				pearls.add((EnderPearlProjectile) e.getEntity());
			if (e.getEntity() instanceof EntityTelekinesisBlock) {
				EntityTelekinesisBlock tblock = (EntityTelekinesisBlock) e.getEntity();
				lifted.add(new Object[] { read(tblock, EntityTelekinesisBlock.class, "block"), tblock.func_110143_aJ(), tblock.func_110138_aP(), read(tblock, EntityTelekinesisBlock.class, "origin") });
			}
		}
	}

	private EntityPlayerMP p2;
	private final List<EntityLivingBase> held = new ArrayList<EntityLivingBase>();

	@Before
	public void endGround() {
		EntityEnderFireball.clouds.clear();
		Hits.seen.clear();
		Hits.lifted.clear();
		Hits.pearls.clear();
		if (!Hits.registered)
			MinecraftForge.EVENT_BUS.register(new Hits());
		Hits.registered = true;
		for (int x = -4; x <= 4; x++)
			for (int z = -4; z <= 4; z++)
				end.generateChunk(x, z);
	}

	private void endPlayer() {
		p2 = new EntityPlayerMP(end, "P2");
		p2.func_70012_b(8.5, 61, 8.5, 0, 0);
		end.func_72838_d(p2);
	}

	private <T extends EntityLiving> T mob(T mob, double x, double y, double z) {
		mob.func_70012_b(x, y, z, 0, 0);
		mob.func_180482_a(end.func_175649_E(new BlockPos(mob)), null);
		end.func_72838_d(mob);
		return mob;
	}

	/** A plain enemy that never fights back; after every tick it is healed and held in place so long fights go on. */
	private EntityWither target(double x, double y, double z) {
		return hold(mob(new EntityWither(end), x, y, z));
	}

	private <T extends EntityLivingBase> T hold(T entity) {
		held.add(entity);
		return entity;
	}

	private void tickHealing(int ticks) {
		for (int i = 0; i < ticks; i++) {
			tick(1);
			for (EntityLivingBase w : held) {
				w.func_70606_j(w.func_110138_aP());
				w.func_70634_a(w.field_70142_S, w.field_70137_T, w.field_70136_U);
				w.func_70016_h(0, 0, 0);
			}
		}
	}

	private int tickUntil(BooleanSupplier done, int max) {
		for (int i = 1; i <= max; i++) {
			tickHealing(1);
			if (done.getAsBoolean())
				return i;
		}
		throw new AssertionError("not within " + max + " ticks");
	}

	private <T extends Entity> List<T> all(Class<T> type) {
		return all(end, type);
	}

	private int dropped(Item item) {
		int n = 0;
		for (EntityItem e : all(EntityItem.class))
			if (e.func_92059_d().func_77973_b() == item)
				n += e.func_92059_d().func_190916_E();
		return n;
	}

	private int experience() {
		int n = 0;
		for (EntityXPOrb orb : all(EntityXPOrb.class))
			n += orb.field_70530_e;
		return n;
	}

	private static boolean hit(Entity victim, String type) {
		for (LivingAttackEvent e : Hits.seen)
			if (e.getEntityLiving() == victim && e.getSource().field_76373_n.equals(type))
				return true;
		return false;
	}

	private static boolean hit(Entity victim, String type, Entity by, float least) {
		for (LivingAttackEvent e : Hits.seen)
			if (e.getEntityLiving() == victim && e.getSource().field_76373_n.equals(type) && e.getSource().func_76346_g() == by && e.getAmount() >= least)
				return true;
		return false;
	}

	@SuppressWarnings("unchecked")
	private static <T> T read(Object owner, Class<?> type, String name) {
		try {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static void write(Object owner, Class<?> type, String name, Object value) {
		try {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			f.set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static boolean hidden(EntityEnderIllusion illusion) {
		DataParameter<Boolean> key = read(null, EntityEnderIllusion.class, "IS_INVISIBLE");
		return illusion.func_184212_Q().func_187225_a(key);
	}

	private static float hardness(IBlockState state) {
		return state.func_185887_b(null, BlockPos.field_177992_a);
	}

	/**
	 * The first lifted block, as it joined the world, must carry the world block it came from (the end's
	 * end stone, or the enderium ore that generation and random ticks put in it) and have
	 * the health its spawner gives (checked at joining: later on, explosions such as the Levitator
	 * bullets' may already have hurt it).
	 */
	private static void assertLifted(float healthPerHardness) {
		Object[] first = Hits.lifted.get(0);
		IBlockState carried = (IBlockState) first[0];
		assertTrue(carried.toString(), carried.func_177230_c() == Blocks.field_150377_bs || carried.func_177230_c() == ModBlocks.enderiumOre);
		assertEquals(hardness(carried) * healthPerHardness, (Float) first[1], 0.001F);
		assertEquals((Float) first[2], (Float) first[1], 0.001F);
	}

	// ---- 11. Magic Mite ----

	@Test
	public void magicMiteShootsFireballsClosesInHurtsAndDropsItsLoot() {
		endPlayer();
		EntityMagicMite mite = mob(new EntityMagicMite(end), 18.5, 61, 8.5);
		tick(2);
		assertTrue(end.particles.contains(EnumParticleTypes.PORTAL));
		EntityEnderFireball fireball = all(EntityEnderFireball.class).get(0);
		assertEquals(mite, fireball.shooter);
		tickUntil(() -> p2.func_110143_aJ() < 20, 80);
		assertTrue(mite.func_70032_d(p2) < 10);

		mite.func_174812_G();
		tick(20);
		assertTrue(mite.field_70128_L);
		assertTrue(dropped(Items.field_151079_bi) >= 1);
		assertEquals(15, experience());
	}

	@Test
	public void magicMitePulseHitsOnlyEnemiesAndHoldsFireClose() {
		endPlayer();
		EntityEnderman friend = mob(new EntityEnderman(end), 10.5, 61, 8.5);
		mob(new EntityMagicMite(end), 9.5, 61, 8.5);
		tick(16);
		assertTrue(p2.func_110143_aJ() < 20);
		assertEquals(friend.func_110138_aP(), friend.func_110143_aJ(), 0.001F);
		assertTrue(all(EntityEnderFireball.class).isEmpty());
	}

	// ---- 12. Ender Illusion ----

	@Test
	public void enderIllusionTeleportsBehindItsTargetAndHurtsIt() {
		endPlayer();
		EntityEnderIllusion illusion = mob(new EntityEnderIllusion(end), 23.5, 61, 8.5);
		tick(2);
		// p2 looks along +z, so 5 blocks behind it is z 3.5
		assertEquals(8.5, illusion.field_70165_t, 0.01);
		assertEquals(3.5, illusion.field_70161_v, 0.01);
		assertTrue(end.particles.contains(EnumParticleTypes.SPELL_WITCH));
		tickUntil(() -> p2.func_110143_aJ() < 20, 100);
	}

	@Test
	public void enderIllusionClonesIntoFourAndHidesUntilTheyAreGone() {
		EntityWither wither = target(8.5, 61, 8.5);
		EntityEnderIllusion illusion = mob(new EntityEnderIllusion(end), 8.5, 61, 16.5);
		tickUntil(() -> all(EntityEnderIllusion.class).size() > 1, 12000);
		assertTrue(end.particles.contains(EnumParticleTypes.SMOKE_LARGE)); // its beams
		List<EntityEnderIllusion> clones = all(EntityEnderIllusion.class);
		clones.remove(illusion);
		assertEquals(4, clones.size());
		for (EntityEnderIllusion clone : clones) {
			assertEquals(9.0, clone.func_70032_d(illusion), 1.0);
			for (EntityEnderIllusion other : clones)
				assertTrue(clone == other || clone.func_70032_d(other) > 6);
		}
		assertTrue(hidden(illusion));
		tickHealing(100);
		assertEquals(5, all(EntityEnderIllusion.class).size());
		assertTrue(hidden(illusion));

		for (EntityEnderIllusion clone : clones)
			clone.func_174812_G();
		tickHealing(21);
		assertFalse(hidden(illusion));
		assertEquals(0, dropped(ModItems.illusionPearl));
		illusion.func_174812_G();
		tick(21);
		assertTrue(dropped(ModItems.illusionPearl) >= 1);
		assertTrue(wither.func_70089_S());
	}

	// ---- 13. Levitator ----

	@Test
	public void levitatorRamsAlongOneAxisAndExplodesAtDeath() {
		endPlayer();
		EntityLevitator levitator = mob(new EntityLevitator(end), 18.5, 61, 8.5);
		tickUntil(() -> p2.func_110143_aJ() < 20, 100);
		assertTrue(levitator.field_70165_t < 18);
		assertEquals(8.5, levitator.field_70161_v, 1e-9);
		assertEquals(61, levitator.field_70163_u, 1e-9);

		p2.func_70606_j(20);
		levitator.func_174812_G();
		p2.func_70634_a(levitator.field_70165_t + 3, 61, levitator.field_70161_v);
		p2.func_70016_h(0, 0, 0);
		tick(1);
		assertTrue("pushed away", p2.field_70159_w > 0);
		tick(53);
		assertFalse(end.sounds.contains(SoundEvents.field_187539_bB));
		tick(6);
		assertTrue(end.sounds.contains(SoundEvents.field_187539_bB));
		assertTrue(levitator.field_70128_L);
		assertTrue(dropped(ModItems.levitatorShell) >= 2);
		assertEquals(40, experience());
	}

	@Test
	public void levitatorShootsHomingBulletsAndLiftsBlocks() {
		EntityWither wither = target(8.5, 61, 8.5);
		mob(new EntityLevitator(end), 8.5, 61, 18.5);
		tickUntil(() -> !all(EntityLevitatorBullet.class).isEmpty(), 20000);
		tickUntil(() -> wither.func_70644_a(MobEffects.field_188424_y), 200);
		tickUntil(() -> !all(EntityTelekinesisBlock.class).isEmpty(), 20000);
		assertLifted(8);
	}

	// ---- 14. Ender Wizard ----

	/**
	 * An Ender Wizard after its first tick. With no target yet, that tick may hop it up to 20 blocks
	 * away (a 1% Math.random roll, which no seed holds); one that hopped is removed and another spawned.
	 */
	private EntityEnderWizard wizard(double x, double y, double z) {
		for (int i = 0; i < 10; i++) {
			EntityEnderWizard wizard = mob(new EntityEnderWizard(end), x, y, z);
			tickHealing(1);
			if (wizard.func_70011_f(x, y, z) < 1)
				return wizard;
			wizard.func_70106_y();
		}
		throw new AssertionError("every wizard hopped away");
	}

	@Test
	public void enderWizardTeleportsShootsLiftsBlocksAndDropsItsLoot() {
		EntityWither wither = target(8.5, 61, 8.5);
		EntityEnderWizard wizard = wizard(28.5, 61, 8.5);
		tickHealing(1);
		assertTrue(wizard.func_70032_d(wither) < 12);
		assertTrue(end.particles.contains(EnumParticleTypes.SPELL_WITCH));
		assertEquals(wizard, all(EnderPearlProjectile.class).get(0).field_70192_c);
		tickUntil(() -> !all(EntityTelekinesisBlock.class).isEmpty(), 30);
		assertLifted(10);

		wizard.func_174812_G();
		tick(20);
		assertTrue(dropped(ModItems.wizardCore) >= 3);
		assertEquals(75, experience());
	}

	@Test
	public void enderWizardFireballAndItsCloudSpareFriends() {
		EntityWither wither = target(8.5, 61, 8.5);
		EntityEnderman friend = hold(mob(new EntityEnderman(end), 9.5, 61, 8.5));
		EntityEnderWizard wizard = mob(new EntityEnderWizard(end), 28.5, 61, 8.5);
		tickUntil(() -> !EntityEnderFireball.clouds.isEmpty(), 20000);
		assertEquals(wizard, EntityEnderFireball.clouds.get(0).owner);
		assertTrue(end.sounds.contains(SoundEvents.field_187539_bB));
		tickUntil(() -> hit(wither, "enderMagic"), 20000);
		tickHealing(40);
		assertFalse(hit(friend, "enderMagic") || hit(friend, "explosion.player"));
	}

	// ---- 15. Ender Mystic ----

	@Test
	public void enderMysticFliesFightsAndKeepsItsBossBarAtItsHealthShare() {
		EntityWither wither = target(28.5, 61, 8.5);
		EntityEnderMystic mystic = mob(new EntityEnderMystic(end), 8.5, 61, 8.5);
		BossInfoServer bar = read(mystic, EntityEnderMystic.class, "bossInfo");
		// a volley of 25 pearls waits beside it, then flies at the wither
		// (volley pearls counted as they join: one placed inside the ground is gone at once)
		tickUntil(() -> Hits.pearls.size() >= 25, 20);
		assertEquals(25, Hits.pearls.size());
		// its teleport takes it to the other side of the wither
		tickUntil(() -> mystic.field_70165_t > 40, 20);
		assertTrue(end.particles.contains(EnumParticleTypes.DRAGON_BREATH));
		tickUntil(() -> hit(wither, "thrown"), 60);
		assertTrue(mystic.field_70163_u > 63);

		mystic.func_174812_G();
		tick(1);
		assertTrue(mystic.func_110143_aJ() < mystic.func_110138_aP());
		assertEquals(mystic.func_110143_aJ() / mystic.func_110138_aP(), bar.func_186738_f(), 0.001F);
	}

	@Test
	public void enderMysticLiftsBlocksBelowHalfHealth() {
		target(28.5, 61, 8.5);
		EntityEnderMystic mystic = mob(new EntityEnderMystic(end), 8.5, 61, 8.5);
		mystic.func_70681_au().setSeed(1); // no vortex (1 in 2280 a tick at full health) in these ticks
		tickHealing(9);
		assertTrue(all(EntityTelekinesisBlock.class).isEmpty());
		while (mystic.func_110143_aJ() >= mystic.func_110138_aP() / 2)
			mystic.func_174812_G();
		tickUntil(() -> !all(EntityTelekinesisBlock.class).isEmpty(), 16);
		assertLifted(80);
	}

	@Test
	public void enderMysticDiesWithBeamsAndSharesOutItsExperience() {
		EntityEnderMystic mystic = mob(new EntityEnderMystic(end), 8.5, 61, 8.5);
		EntityWither above = mob(new EntityWither(end), 10.5, 75, 8.5);
		while (mystic.func_110143_aJ() > 0)
			mystic.func_174812_G();
		tick(8);
		assertTrue(hit(above, "beam"));
		tick(180);
		assertTrue(mystic.field_70128_L);
		assertTrue(dropped(ModItems.enderium) >= 18);
		List<EntityXPOrb> orbs = all(EntityXPOrb.class);
		assertEquals(2000, experience());
		int big = 0;
		for (EntityXPOrb orb : orbs)
			big += orb.field_70530_e == 250 ? 1 : 0;
		assertEquals(4, big);
		assertEquals(14, orbs.size());
	}

	/**
	 * The Mystic picks its attack on every 300th tick; its first pick (no health recorded yet, so no
	 * learning) takes the only mode given a chance. Its clock is put just before that pick.
	 */
	private EntityEnderMystic mysticFor(int mode) {
		EntityEnderMystic mystic = mob(new EntityEnderMystic(end), 8.5, 61, 8.5);
		Map<Integer, Float> chance = read(mystic, EntityEnderMystic.class, "attackChance");
		for (Map.Entry<Integer, Float> e : chance.entrySet())
			e.setValue(e.getKey() == mode ? 1f : 0f);
		tickHealing(1);
		mystic.func_70681_au().setSeed(mode);
		mystic.field_70173_aa = 299;
		return mystic;
	}

	@Test
	public void enderMysticMeleeClosesInAndHitsItsTarget() {
		EntityWither wither = target(28.5, 61, 8.5);
		EntityEnderMystic mystic = mysticFor(0);
		// its magic strikes (45 + 20 x difficulty) within 12 blocks, its melee (from 120) within 6.7
		int dif = end.func_175659_aa().func_151525_a();
		tickUntil(() -> hit(wither, "enderMagic", mystic, 45 + 20 * dif), 100);
		assertTrue(mystic.func_70032_d(wither) < 12);
		tickUntil(() -> hit(wither, "mob", mystic, 120), 100);
		assertTrue(mystic.func_70032_d(wither) < 6.7);
	}

	@Test
	public void enderMysticShootsHomingFireballs() {
		EntityWither wither = target(28.5, 61, 8.5);
		EntityEnderMystic mystic = mysticFor(2);
		tickUntil(() -> !all(EntityEnderFireball.class).isEmpty(), 5);
		EntityEnderFireball fireball = all(EntityEnderFireball.class).get(0);
		assertEquals(mystic, fireball.shooter);
		assertEquals(wither, fireball.target);
		assertTrue(fireball.isHoming);
		// they burst at the wither: the blast, or the cloud they leave, hurts it
		tickUntil(() -> hit(wither, "explosion.player", mystic, 1) || hit(wither, "enderMagic", mystic, 1), 250);
	}

	@Test
	public void enderMysticFiresBeams() {
		EntityWither wither = target(28.5, 61, 8.5);
		EntityEnderMystic mystic = mysticFor(3);
		tickUntil(() -> hit(wither, "beam", mystic, 1), 25);
		assertTrue(end.particles.contains(EnumParticleTypes.SPELL_WITCH));
	}

	@Test
	public void enderMysticBlasts() {
		EntityWither wither = target(28.5, 61, 8.5);
		EntityEnderMystic mystic = mysticFor(4);
		tickUntil(() -> hit(wither, "explosion.player", mystic, 1), 25);
		assertTrue(end.particles.contains(EnumParticleTypes.PORTAL));
	}

	@Test
	public void enderMysticStrafesWhenNotCircling() {
		target(28.5, 61, 8.5);
		EntityEnderMystic mystic = mob(new EntityEnderMystic(end), 8.5, 61, 8.5);
		write(mystic, EntityEnderMystic.class, "isCircle", 0);
		write(mystic, EntityEnderMystic.class, "distance", 20);
		// with its target from the second tick: 12/20 radians a step, a twentieth of it each tick
		tickHealing(5);
		assertEquals(4 * 0.6 / 20, mystic.getMeleeAng(), 0.001);
	}

	@Test
	public void enderMysticVolleyPullsItsTargetOnlyToWhereItAimed() {
		EntityWither wither = mob(new EntityWither(end), 28.5, 61, 8.5);
		mob(new EntityEnderMystic(end), 8.5, 61, 8.5);
		// not pulled before the first volley; after it, toward where the volley was aimed: at the
		// wither itself, standing still (it was pulled toward 0, 0, 0)
		tickUntil(() -> !Hits.pearls.isEmpty() && Hits.pearls.get(0).field_70159_w != 0, 30);
		tick(10);
		assertEquals(28.5, wither.field_70165_t, 1e-9);
	}

	@Test
	public void enderMysticVortexLiftsBlocksAndSweepsItsTarget() {
		EntityWither wither = target(28.5, 61, 8.5);
		EntityEnderMystic mystic = mob(new EntityEnderMystic(end), 8.5, 61, 8.5);
		mystic.func_70681_au().setSeed(5); // its vortex starts (1 in 2280 a tick) on tick 108
		// at full health only the vortex lifts blocks: through the terrain, at 50 health per hardness
		tickUntil(() -> !all(EntityTelekinesisBlock.class).isEmpty(), 3000);
		EntityTelekinesisBlock tblock = all(EntityTelekinesisBlock.class).get(0);
		assertLifted(50);
		assertTrue(tblock.field_70145_X);
		// Two more enemies 15 blocks out along the vortex plane, 8 in front of it and 3 behind: each is
		// hit as the front (radius vortexTimer / 2 before its step) passes its distance within the
		// plane, its effects lasting 1200 / (|dist| + 1) ticks.
		Vec3d center = read(mystic, EntityEnderMystic.class, "vortexCenter"), normal = read(mystic, EntityEnderMystic.class, "vortexVec");
		Vec3d out = center.func_178787_e(normal.func_72431_c(new Vec3d(0, 1, 0)).func_72432_b().func_186678_a(15));
		List<EntityWither> sides = new ArrayList<EntityWither>();
		for (double dist : new double[] { 8, -3 }) {
			Vec3d at = out.func_178787_e(normal.func_186678_a(dist));
			sides.add(target(at.field_72450_a, at.field_72448_b, at.field_72449_c));
		}
		for (int i = 0; i < 200 && !sides.isEmpty(); i++) {
			tickHealing(1);
			for (EntityWither side : new ArrayList<EntityWither>(sides)) {
				if (!hit(side, "enderMagic", mystic, 1))
					continue;
				sides.remove(side);
				Vec3d v = new Vec3d(side.field_70165_t, side.field_70163_u, side.field_70161_v).func_178788_d(center);
				double dist = v.func_72430_b(normal), r = ((Integer) read(mystic, EntityEnderMystic.class, "vortexTimer") - 1) / 2.0;
				assertEquals(r - 0.25, Math.sqrt(v.func_189985_c() - dist * dist), 0.3);
				assertEquals((int) (1200 / (Math.abs(dist) + 1)), side.func_70660_b(MobEffects.field_76431_k).func_76459_b(), 1);
			}
		}
		assertTrue(sides.isEmpty());
		// its cut reaches all over its plane, not only the lines where it meets x = 0, y = 0, z = 0,
		// x = z or y = z around its centre
		BlockPos c = new BlockPos(center);
		boolean offLines = false;
		for (Object[] lifted : Hits.lifted) {
			BlockPos o = (BlockPos) lifted[3];
			int x = o.func_177958_n() - c.func_177958_n(), y = o.func_177956_o() - c.func_177956_o(), z = o.func_177952_p() - c.func_177952_p();
			offLines |= x != 0 && y != 0 && z != 0 && x != z && y != z;
		}
		assertTrue(offLines);
		tickUntil(() -> hit(wither, "enderMagic", mystic, 1), 200);
	}

	// ---- 16. Ender projectiles ----

	@Test
	public void enderProjectilesFireballLeavesItsCloudForItsDuration() {
		EntityWither wither = target(8.5, 61, 8.5);
		EntityMagicMite mite = mob(new EntityMagicMite(end), 24.5, 61, 8.5);
		tickUntil(() -> hit(wither, "enderMagic"), 20000);
		EntityEnderFireball.EnderMagicCloud cloud = null;
		for (EntityEnderFireball.EnderMagicCloud c : EntityEnderFireball.clouds)
			if (cloud == null || wither.func_70011_f(c.x, c.y, c.z) < wither.func_70011_f(cloud.x, cloud.y, cloud.z))
				cloud = c;
		assertEquals(mite, cloud.owner);
		tickHealing(cloud.duration - cloud.ticksExisted - 1);
		assertTrue(EntityEnderFireball.clouds.contains(cloud));
		tick(1);
		assertFalse(EntityEnderFireball.clouds.contains(cloud));
	}

	@Test
	public void enderMagicCloudHurtsMostAtItsCentre() {
		EntityWither wither = target(8.5, 61, 8.5);
		new EntityEnderFireball.EnderMagicCloud(end, 8.5, 61, 8.5, 4, 80, 10, 1, null, e -> false).tick();
		assertTrue(hit(wither, "enderMagic", null, 10));
		assertTrue(end.particles.contains(EnumParticleTypes.DRAGON_BREATH));
	}

	@Test
	public void levitatorBulletBurstsOnceOnTwoEntities() {
		target(8.5, 62, 8.5);
		target(8.7, 62, 8.5);
		spawn(new EntityLevitatorBullet(end), end, 8.6, 63, 8.5);
		tick(1);
		assertEquals(1, Hits.seen.stream().filter(e -> e.getSource().field_76373_n.equals("enderMagic")).count());
	}

	@Test
	public void enderPearlPushesModeratelyJustOnItsNegativeSide() {
		EntityWither wither = mob(new EntityWither(end), 7.6, 61, 8.5);
		EnderPearlProjectile pearl = spawn(new EnderPearlProjectile(end), end, 8.5, 61.5, 8.5);
		pearl.func_70016_h(0, -1, 0);
		tick(1);
		assertTrue(pearl.field_70128_L);
		// away from the pearl: -1 / (0.9 + 1) before the wither's weight, not 1 / (-0.9 + 1)
		assertTrue(wither.field_70159_w < 0 && wither.field_70159_w > -1);
	}

	@Test
	public void enderPearlCreditsItsThrower() {
		EntityWither wither = target(8.5, 61, 8.5);
		EntityEnderWizard wizard = wizard(28.5, 61, 8.5);
		// the first hit by a pearl (a pearl may miss; lifted blocks hit too)
		LivingAttackEvent[] pearlHit = new LivingAttackEvent[1];
		tickUntil(() -> {
			for (LivingAttackEvent e : Hits.seen)
				if (e.getEntityLiving() == wither && e.getSource().func_76364_f() instanceof EnderPearlProjectile)
					pearlHit[0] = e;
			return pearlHit[0] != null;
		}, 200);
		assertEquals(wizard, pearlHit[0].getSource().func_76346_g());
	}

	@Test
	public void telekinesisBlockFliesAtItsTargetAndPutsItsBlockBack() {
		EntityWither wither = target(8.5, 61, 8.5);
		mob(new EntityEnderWizard(end), 28.5, 61, 8.5);
		tickUntil(() -> !all(EntityTelekinesisBlock.class).isEmpty(), 30);
		EntityTelekinesisBlock tblock = all(EntityTelekinesisBlock.class).get(0);
		double closest = tblock.func_70032_d(wither);
		// The block is put down where the entity stood when its last tick began (it moves after).
		BlockPos at = new BlockPos(tblock);
		for (int i = 0; i < 260 && !tblock.field_70128_L; i++) {
			at = new BlockPos(tblock);
			tickHealing(1);
			closest = Math.min(closest, tblock.func_70032_d(wither));
		}
		assertTrue(tblock.field_70128_L);
		assertTrue(closest < 2);
		boolean placed = end.func_180495_p(at).func_177230_c() == Blocks.field_150377_bs;
		assertTrue(placed || dropped(Item.func_150898_a(Blocks.field_150377_bs)) > 0);
	}
}
