package com.rentanex.essencesmod.nether;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;

import com.rentanex.essencesmod.GameTest;
import com.rentanex.essencesmod.ModItems;
import com.rentanex.essencesmod.nether.mob.*;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityBlaze;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Issue 7, jobs 11 to 16: the nether mobs, the Inferno Beast and the EssencesFireball, spawned in
 * the nether as the game spawns them, with a player (P2) standing on the netherrack at 8.5, 101, 8.5.
 */
public class NetherMobsTest extends GameTest {
	private EntityPlayerMP p2;

	private void enterNether(float yaw) {
		for (int x = -3; x < 3; x++)
			for (int z = -3; z < 3; z++)
				nether.generateChunk(x, z);
		p2 = new EntityPlayerMP(nether, "P2");
		p2.func_70012_b(8.5, 101, 8.5, yaw, 0);
		nether.func_72838_d(p2);
	}

	/** As the game brings a mob in: onInitialSpawn with the local difficulty, then the spawn; its rolls seeded. */
	private <T extends EntityLiving> T add(T mob, double x, double y, double z) {
		mob.func_70012_b(x, y, z, 0, 0);
		mob.func_180482_a(nether.func_175649_E(new BlockPos(mob)), null);
		assertTrue(nether.func_72838_d(mob));
		mob.func_70681_au().setSeed(5);
		return mob;
	}

	private <T extends Entity> List<T> all(Class<T> cls) {
		return all(nether, cls);
	}

	private BlockPos findBlock(Block block) {
		for (BlockPos pos : nether.getSetBlocks().keySet())
			if (nether.func_180495_p(pos).func_177230_c() == block)
				return pos;
		return null;
	}

	/** A killing hit from P2, then the death animation; returns the dropped item entities. */
	private List<EntityItem> killAndCollect(EntityLiving mob, float amount, int animTicks) {
		mob.func_70097_a(DamageSource.func_76365_a(p2), amount);
		assertTrue(mob.func_110143_aJ() <= 0);
		tick(animTicks);
		assertTrue(mob.field_70128_L);
		return all(EntityItem.class);
	}

	private EntityItem dropOf(List<EntityItem> items, Item item) {
		for (EntityItem e : items)
			if (e.func_92059_d().func_77973_b() == item)
				return e;
		fail("no drop of " + item);
		return null;
	}

	// ---- job 11: Flame Pig ----

	@Test
	public void flamePigBurnsAndHitsEnemiesAroundIt() {
		enterNether(0);
		add(new EntityFlamePig(nether), 11.5, 101, 8.5);
		tick(20);
		assertTrue(p2.func_110143_aJ() < 20);
		assertTrue(p2.func_70027_ad());
		assertTrue(nether.particles.contains(EnumParticleTypes.FLAME)); // sent through its own world
	}

	@Test
	public void flamePigLightsFireWhereItLandsAndDropsItsLoot() {
		enterNether(0);
		p2.func_70634_a(40.5, 101, 40.5); // out of its search range
		EntityFlamePig pig = add(new EntityFlamePig(nether), 0.5, 110, 0.5);
		tick(30);
		// the fire in its column; a generated Nether Essence at the edge of the generated chunks may
		// light fires of its own in the air of the chunks beyond (e.g. at z 48)
		BlockPos fire = null;
		for (int y = 0; y < 256 && fire == null; y++)
			if (nether.func_180495_p(new BlockPos(0, y, 0)).func_177230_c() == Blocks.field_150480_ab)
				fire = new BlockPos(0, y, 0);
		assertNotNull(fire);
		assertEquals(Blocks.field_150424_aL, nether.func_180495_p(fire.func_177977_b()).func_177230_c());
		EntityItem pork = dropOf(killAndCollect(pig, 1000, 20), Items.field_151157_am);
		assertTrue(pork.func_92059_d().func_190916_E() >= 1);
	}

	// ---- job 12: Fire Skeleton ----

	@Test
	public void fireSkeletonShootsFireballsFromAheadOfItself() {
		enterNether(0);
		EntityFireSkeleton skeleton = add(new EntityFireSkeleton(nether), 18.5, 101, 8.5);
		EssencesFireball fireball = null;
		for (int i = 0; i < 20 && fireball == null; i++) {
			tick(1);
			if (!all(EssencesFireball.class).isEmpty())
				fireball = all(EssencesFireball.class).get(0);
		}
		assertNotNull(fireball);
		assertSame(skeleton, fireball.shooter);
		assertEquals(9 + 4 * nether.func_175659_aa().func_151525_a(), fireball.damage, 0.001);
		// 2 blocks out toward the player, at half the eye height, not at the skeleton's feet
		assertEquals(2.0, Math.hypot(fireball.field_70165_t - skeleton.field_70165_t, fireball.field_70161_v - skeleton.field_70161_v), 0.5);
		assertTrue(fireball.field_70165_t < skeleton.field_70165_t - 1);
		assertTrue(fireball.field_70163_u > skeleton.field_70163_u + 0.5);
		assertTrue(fireball.field_70232_b < 0);
		for (int i = 0; i < 40 && !fireball.field_70128_L; i++)
			tick(1);
		assertTrue(fireball.field_70128_L);
		assertTrue(p2.func_110143_aJ() < 20);
	}

	@Test
	public void fireSkeletonSwingsAtNearTargetsAndDropsItsLoot() {
		enterNether(0);
		EntityFireSkeleton skeleton = add(new EntityFireSkeleton(nether), 10.5, 101, 8.5);
		assertEquals(ModItems.netherSword, skeleton.func_184614_ca().func_77973_b());
		tick(3);
		assertNotNull(p2.func_70660_b(MobEffects.field_82731_v));
		assertTrue(all(EssencesFireball.class).isEmpty());
		EntityItem bone = dropOf(killAndCollect(skeleton, 1000, 20), ModItems.fireBone);
		assertTrue(bone.func_180431_b(DamageSource.field_76371_c));
	}

	// ---- job 13: Infused Blaze ----

	@Test
	public void infusedBlazeShootsFireballsAndPutsLavaUnderItsTargetThenClearsIt() {
		enterNether(0);
		EntityInfusedBlaze blaze = add(new EntityInfusedBlaze(nether), 20.5, 102, 8.5);
		tick(2);
		assertTrue(nether.particles.contains(EnumParticleTypes.SMOKE_LARGE)); // its own world's smoke
		assertFalse(all(EssencesFireball.class).isEmpty());
		assertSame(blaze, all(EssencesFireball.class).get(0).shooter);
		BlockPos lava = null;
		for (int i = 0; i < 45 && lava == null; i++) {
			tick(1);
			lava = findBlock(Blocks.field_150353_l);
		}
		assertNotNull(lava);
		assertEquals(101, lava.func_177956_o());
		for (int i = 0; i < 75 && nether.func_180495_p(lava).func_177230_c() == Blocks.field_150353_l; i++)
			tick(1);
		assertEquals(Blocks.field_150350_a, nether.func_180495_p(lava).func_177230_c());
		assertTrue(p2.func_110143_aJ() < 20);
	}

	@Test
	public void infusedBlazeBlastsAroundItselfAndDropsItsLoot() {
		enterNether(0);
		EntityInfusedBlaze blaze = add(new EntityInfusedBlaze(nether), 10.5, 101.5, 8.5);
		tick(2);
		assertTrue(p2.func_110143_aJ() < 20);
		assertTrue(all(EssencesFireball.class).isEmpty());
		// its death throws one fireball along each of +X, -X, +Z and -Z when its counter reads 35
		blaze.func_70097_a(DamageSource.func_76365_a(p2), 1000);
		tick(35);
		List<EssencesFireball> before = all(EssencesFireball.class);
		tick(1);
		List<EssencesFireball> thrown = all(EssencesFireball.class);
		thrown.removeAll(before);
		assertEquals(4, thrown.size());
		tick(4);
		EntityItem powder = dropOf(all(EntityItem.class), ModItems.infusedBlazePowder);
		assertTrue(powder.func_180431_b(DamageSource.field_76371_c));
	}

	@Test
	public void infusedBlazeSendsTheBurstBeforeItsBlastThroughItsWorld() {
		enterNether(0);
		add(new EntityInfusedBlaze(nether), 10.5, 101.5, 8.5);
		tickUntil(() -> nether.particles.contains(EnumParticleTypes.SMOKE_NORMAL), 50, p2);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void infusedBlazeLearnsItsCirclingRadiusOnceItTakesToCircling() throws ReflectiveOperationException {
		enterNether(0);
		EntityInfusedBlaze blaze = add(new EntityInfusedBlaze(nether), 20.5, 102, 8.5);
		tick(1);
		blaze.field_70173_aa = 199; // a round while chasing: only the mode is learned, both healths noted
		tick(1);
		Field attack = EntityInfusedBlaze.class.getDeclaredField("attack");
		attack.setAccessible(true);
		attack.set(blaze, 1); // then circling, at its starting radius
		p2.func_70606_j(p2.func_110143_aJ() / 2);
		blaze.field_70173_aa = 399;
		tick(1);
		Field f = EntityInfusedBlaze.class.getDeclaredField("distanceChance");
		f.setAccessible(true);
		// the radius in use rose to its cap
		assertTrue(((Map<Integer, Float>) f.get(blaze)).containsValue(0.74f));
	}

	// ---- job 14: Lava Ghast ----

	/** The lava the tears placed in the column x, z: its lowest y, or 0. */
	private int lavaIn(int x, int z) {
		for (int y = 90; y < 112; y++)
			if (nether.func_180495_p(new BlockPos(x, y, z)).func_177230_c() == Blocks.field_150353_l)
				return y;
		return 0;
	}

	@Test
	public void lavaGhastCriesTearsThatTurnAirToLavaAndClearsThemAtDeath() {
		enterNether(0);
		// first tears drop 3.55 ahead (+Z) of the ghast, 0.77 to each side, aimed at P2
		p2.func_70634_a(11.27, 101, 8.55);
		EntityLavaGhast ghast = add(new EntityLavaGhast(nether), 10.5, 112, 5.0);
		for (int i = 0; i < 40 && lavaIn(11, 8) == 0; i++)
			tick(1);
		assertTrue(lavaIn(11, 8) >= 103); // a tear that struck P2: the air it was in, above P2's head
		assertEquals(90, ghast.func_110143_aJ(), 0.001); // its own tears spare it
		assertTrue(p2.func_110143_aJ() < 20);
		ghast.func_70097_a(DamageSource.field_76380_i, 1000);
		assertEquals(0, lavaIn(11, 8));
		// a roof over P2: the next ghast's tears strike that block and fill the air above it
		for (int x = 9; x <= 12; x++)
			for (int z = 7; z <= 9; z++)
				nether.func_175656_a(new BlockPos(x, 105, z), Blocks.field_150424_aL.func_176223_P());
		ghast = add(new EntityLavaGhast(nether), 10.5, 112, 5.0);
		for (int i = 0; i < 40 && lavaIn(11, 8) == 0; i++)
			tick(1);
		assertTrue(lavaIn(11, 8) == 106 || lavaIn(11, 8) == 107);
		ghast.func_70097_a(DamageSource.field_76380_i, 1000);
		assertEquals(0, lavaIn(11, 8));
	}

	@Test
	public void lavaGhastShootsFireballsAtFarTargets() {
		enterNether(0);
		EntityLavaGhast ghast = add(new EntityLavaGhast(nether), 30.5, 112, 8.5);
		for (int i = 0; i < 40 && all(EssencesFireball.class).isEmpty(); i++)
			tick(1);
		assertFalse(all(EssencesFireball.class).isEmpty());
		EssencesFireball fireball = all(EssencesFireball.class).get(0);
		assertSame(ghast, fireball.shooter);
		assertTrue(fireball.damage == 36 || fireball.damage == 120);
		assertTrue(all(EntityLavaTear.class).isEmpty());
	}

	@Test
	public void lavaGhastDeathBlastSparesItsFriends() {
		enterNether(0);
		// a wall hides P2 from the ghast, so it has no target and stays put
		for (int y = 101; y <= 106; y++)
			for (int z = -5; z <= 1; z++)
				nether.func_175656_a(new BlockPos(3, y, z), Blocks.field_150424_aL.func_176223_P());
		p2.func_70634_a(4.5, 101, -3.5);
		EntityGhast friend = new EntityGhast(nether);
		friend.func_70012_b(-5.5, 101, -2.5, 0, 0);
		nether.func_72838_d(friend);
		EntityLavaGhast ghast = add(new EntityLavaGhast(nether), 0.0, 101, 0.0);
		ghast.func_70097_a(DamageSource.field_76380_i, 1000);
		tick(50); // the blast comes on the tick its death counter reads 50
		assertEquals(20, p2.func_110143_aJ(), 0.001);
		tick(1);
		assertTrue(p2.func_110143_aJ() < 20);
		assertEquals(10, friend.func_110143_aJ(), 0.001);
		tick(4);
		dropOf(all(EntityItem.class), ModItems.lavaTear);
	}

	// ---- job 15: Inferno Beast ----

	private EntityInfernoBeast wakeBeast(int sleep) {
		enterNether(-90); // P2 faces +X
		EntityInfernoBeast beast = add(new EntityInfernoBeast(nether), 11.5, 101, 8.5);
		tick(sleep);
		assertEquals(20, p2.func_110143_aJ(), 0.001);
		p2.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.netherSword));
		new PlayerInteractionManager(p2).attack(beast);
		// asleep, the hit is counted toward waking instead of taken from its health
		assertEquals(1000, beast.func_110143_aJ(), 0.001);
		tick(1);
		return beast;
	}

	@Test
	public void infernoBeastSleepsUntilDisturbedThenFights() {
		EntityInfernoBeast beast = wakeBeast(100);
		new PlayerInteractionManager(p2).attack(beast);
		assertTrue(beast.func_110143_aJ() < 1000);
		tick(20);
		assertTrue(nether.particles.contains(EnumParticleTypes.FLAME)); // its waking fire lines
		assertTrue(p2.func_110143_aJ() < 20);
		assertTrue(p2.func_70027_ad());
	}

	@Test
	public void infernoBeastDeathBlastHitsEvenFriendsAndDropsItsLoot() {
		EntityInfernoBeast beast = wakeBeast(100);
		EntityBlaze friend = new EntityBlaze(nether);
		friend.func_70012_b(beast.field_70165_t, beast.field_70163_u, beast.field_70161_v + 4, 0, 0);
		nether.func_72838_d(friend);
		beast.func_70097_a(DamageSource.field_76380_i, 100000);
		tick(120);
		assertEquals(20, friend.func_110143_aJ(), 0.001); // its death rings spare friends
		tick(1);
		assertTrue(friend.func_110143_aJ() < 20); // the last blast spares no one
		tick(4);
		assertTrue(beast.field_70128_L);
		List<EntityItem> items = all(EntityItem.class);
		for (Item item : new Item[] {ModItems.netherGem, ModItems.fireBone, ModItems.infusedBlazePowder, ModItems.lavaTear}) {
			EntityItem drop = dropOf(items, item);
			assertTrue(drop.func_92059_d().func_190916_E() >= 12);
			assertTrue(drop.func_180431_b(DamageSource.field_76371_c));
		}
	}

	/** Every attack the game posts (registered once on the bus). */
	public static class Hits {
		static final List<LivingAttackEvent> seen = new ArrayList<LivingAttackEvent>();
		static boolean registered;

		@SubscribeEvent
		public void onAttack(LivingAttackEvent e) {
			seen.add(e);
		}
	}

	private static boolean hit(Entity victim, String type, Entity by, float most) {
		for (LivingAttackEvent e : Hits.seen)
			if (e.getEntityLiving() == victim && e.getSource().field_76373_n.equals(type) && e.getSource().func_76346_g() == by && e.getAmount() > 0 && e.getAmount() <= most)
				return true;
		return false;
	}

	/** Ticks, healing the held entities and putting them back after each tick. */
	private void hold(int ticks, EntityLivingBase... held) {
		for (int i = 0; i < ticks; i++) {
			tick(1);
			for (EntityLivingBase e : held) {
				e.func_70606_j(e.func_110138_aP());
				e.func_70634_a(e.field_70142_S, e.field_70137_T, e.field_70136_U);
				e.func_70016_h(0, 0, 0);
			}
		}
	}

	private void tickUntil(BooleanSupplier done, int max, EntityLivingBase... held) {
		for (int i = 0; i < max && !done.getAsBoolean(); i++)
			hold(1, held);
		assertTrue("not within " + max + " ticks", done.getAsBoolean());
	}

	/**
	 * The beast picks its attack mode from its chance map on every 300th tick; the first pick (no
	 * health recorded yet, so no learning) takes the only mode given a chance. It wakes on tick 299.
	 */
	@SuppressWarnings("unchecked")
	private EntityInfernoBeast wakeBeastFor(int mode) throws ReflectiveOperationException {
		Hits.seen.clear();
		if (!Hits.registered)
			MinecraftForge.EVENT_BUS.register(new Hits());
		Hits.registered = true;
		EntityInfernoBeast beast = wakeBeast(298);
		Field f = EntityInfernoBeast.class.getDeclaredField("attackChance");
		f.setAccessible(true);
		for (Map.Entry<Integer, Float> e : ((Map<Integer, Float>) f.get(beast)).entrySet())
			e.setValue(e.getKey() == mode ? 1f : 0f);
		return beast;
	}

	@Test
	public void infernoBeastFiresFireballVolleysAtItsTarget() throws Exception {
		EntityInfernoBeast beast = wakeBeastFor(2);
		tickUntil(() -> !all(EssencesFireball.class).isEmpty(), 40, p2);
		List<EssencesFireball> volley = all(EssencesFireball.class);
		assertTrue(volley.size() == 2 || volley.size() == 4);
		for (EssencesFireball f : volley) {
			assertSame(beast, f.shooter);
			assertEquals(volley.size() == 2 ? 140 : 90, f.damage, 0.001);
			assertEquals(volley.size() == 2 ? 5 : 3, f.explosionPower);
		}
		tickUntil(() -> hit(p2, "explosion.player", beast, Float.MAX_VALUE), 40, p2);
	}

	@Test
	public void infernoBeastThrowsFireRingsAroundItsTarget() throws Exception {
		EntityInfernoBeast beast = wakeBeastFor(1);
		tickUntil(() -> beast.func_70032_d(p2) > 6, 40, p2); // out of its melee reach
		Hits.seen.clear();
		tickUntil(() -> hit(p2, "mob", beast, Float.MAX_VALUE), 60, p2);
		assertTrue(beast.func_70032_d(p2) > 4);
	}

	@Test
	public void infernoBeastFansFireLinesAtFarTargets() throws Exception {
		EntityInfernoBeast beast = wakeBeastFor(1);
		hold(1, p2); // its charge ends, mode 1 is picked
		p2.func_70634_a(beast.field_70165_t - 14, beast.field_70163_u, beast.field_70161_v);
		Hits.seen.clear();
		// a line of the volley (120 or more), not one of its waking lines (at most 40)
		tickUntil(() -> Hits.seen.stream().anyMatch(e -> e.getEntityLiving() == p2 && e.getSource().func_76346_g() == beast && e.getAmount() > 40), 60, p2, beast);
	}

	@Test
	public void infernoBeastSendsLavaWallsAtItsTarget() throws Exception {
		EntityInfernoBeast beast = wakeBeastFor(3);
		tickUntil(() -> !all(EntityLavaWall.class).isEmpty(), 5, p2);
		EntityLavaWall wall = all(EntityLavaWall.class).get(0);
		assertSame(beast, wall.shooter);
		// P2 is on the beast's -X side: the wall runs along -X, widened along Z
		assertTrue(wall.moveX < 0);
		assertEquals(14.5f, wall.growZ, 0.001);
		double startX = wall.field_70165_t;
		tickUntil(() -> hit(p2, "lavaWall", null, Float.MAX_VALUE), 40, p2);
		assertTrue(wall.field_70165_t < startX - 2);
		// near death the next wall moves at most 1 a tick, still toward its target
		beast.func_70606_j(beast.func_110143_aJ() - 6.5f * (beast.func_110143_aJ() - 30)); // armour 6.5 divides the drop
		tickUntil(() -> all(EntityLavaWall.class).size() > 1, 60, p2);
		EntityLavaWall next = all(EntityLavaWall.class).get(1);
		assertEquals(1, Math.abs(next.moveX) + Math.abs(next.moveZ), 1e-6);
	}

	@Test
	public void infernoBeastRageBlastsBelowHalfHealthHitEvenFriends() throws Exception {
		EntityInfernoBeast beast = wakeBeastFor(0);
		// its friends all around: in its charge only the rage blasts (up to 40 damage) reach them
		List<EntityLivingBase> held = new ArrayList<EntityLivingBase>();
		for (int x = -14; x <= 31; x += 5)
			for (int y = 92; y <= 112; y += 5)
				for (int z = -14; z <= 31; z += 5)
					held.add(add(new EntityBlaze(nether), x + 0.5, y, z + 0.5));
		EntityLivingBase[] blazes = held.toArray(new EntityLivingBase[0]);
		held.add(p2);
		EntityLivingBase[] all = held.toArray(new EntityLivingBase[0]);
		BooleanSupplier blasted = () -> {
			for (EntityLivingBase b : blazes)
				if (hit(b, "explosion.player", beast, 40))
					return true;
			return false;
		};
		hold(60, all);
		assertFalse(blasted.getAsBoolean());
		beast.func_70097_a(DamageSource.func_76365_a(p2), 4550);
		assertTrue(beast.func_110143_aJ() < 400);
		tickUntil(blasted, 230, all);
	}

	// ---- job 16: EssencesFireball ----

	@Test
	public void essencesFireballExplodesOnBlocksAndEntitiesSparingItsShooter() {
		enterNether(-90); // P2 faces +X, toward a thick wall with a zombie before it
		for (int x = 16; x <= 19; x++)
			for (int y = 101; y <= 112; y++)
				for (int z = 2; z <= 15; z++)
					nether.func_175656_a(new BlockPos(x, y, z), Blocks.field_150424_aL.func_176223_P());
		EntityZombie target = add(new EntityZombie(nether), 15.3, 101, 8.5);
		EntityZombie bystander = add(new EntityZombie(nether), 8.5, 101, 10.5);
		p2.func_70681_au().setSeed(19999); // the volley of four: damage 85, power 3
		p2.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.infernoBeastFireballLauncher));
		new PlayerInteractionManager(p2).processRightClick(EnumHand.MAIN_HAND);
		List<EssencesFireball> fireballs = all(EssencesFireball.class);
		assertEquals(4, fireballs.size());
		for (EssencesFireball f : fireballs)
			assertSame(p2, f.shooter);
		for (int i = 0; i < 20 && !all(EssencesFireball.class).isEmpty(); i++)
			tick(1);
		assertTrue(all(EssencesFireball.class).isEmpty());
		assertTrue(target.func_110143_aJ() <= 0);
		// beside P2, the bystander takes the essences blast that P2 is spared
		assertTrue(bystander.func_110143_aJ() < 20);
		assertTrue(p2.func_110143_aJ() > bystander.func_110143_aJ() + 5);
	}
}
