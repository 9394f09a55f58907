/*
 * Runs the Charged zombie, skeleton, creeper, enderman and wither in a live test world and checks
 * what they do to the player. Each test spawns a mob through spawnNaturally near the shared player
 * inherited from GameTest, then advances the world tick by tick. It checks what the world records:
 * health lost, thunder sounds, particles, dropped item entities, experience orbs, block changes
 * and packets sent to the player. Much of the mob behaviour is random, so tests poll for an
 * outcome within a tick budget and assert ranges rather than exact values. The helpers keep the
 * player pinned at full health and count drops and strikes so the checks stay readable.
 */
package com.rentanex.essencesmod.electric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Test;

import com.rentanex.essencesmod.EssencesMob;
import com.rentanex.essencesmod.GameTest;
import com.rentanex.essencesmod.ModItems;
import com.rentanex.essencesmod.electric.mob.ChargedWitherSkull;
import com.rentanex.essencesmod.electric.mob.EntityChargedCreeper;
import com.rentanex.essencesmod.electric.mob.EntityChargedEnderman;
import com.rentanex.essencesmod.electric.mob.EntityChargedSkeleton;
import com.rentanex.essencesmod.electric.mob.EntityChargedWither;
import com.rentanex.essencesmod.electric.mob.EntityChargedZombie;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.SPacketUpdateBossInfo;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Issue 6, jobs 12 to 16: the Charged mobs spawned as the game does, ticking beside a player. */
public class ElectricMobsTest extends GameTest {

	// ---- helpers ----

	private int tickUntil(BooleanSupplier done, int maxTicks) {
		// Advances one tick at a time and returns the 1-based tick on which the condition first
		// held. The check runs only after a tick, so a condition already true costs one tick. For
		// example, with a budget of 60 and the condition first true after the third tick, the
		// result is 3.
		for (int t = 1; t <= maxTicks; t++) {
			tick(1);
			if (done.getAsBoolean())
				return t;
		}
		// Running out of budget throws AssertionError, so the JUnit test fails and the message
		// carries the budget.
		throw new AssertionError("not within " + maxTicks + " ticks");
	}

	/**
	 * Runs the callback after every single tick, not once at the end, so setup it restores (such
	 * as standFirm) is in place before the next tick.
	 */
	private void tick(int ticks, Runnable each) {
		for (int t = 0; t < ticks; t++) {
			tick(1);
			each.run();
		}
	}

	/** Stone ground (top at y 60) beyond chunk 0,0, without generated ores (electric ore calls lightning). */
	private void ground(int x0, int x1, int z0, int z1) {
		// Bounds are inclusive and only the layer at y 60 is set. For example, ground(16, 40, -8,
		// 24) covers 25 by 33 columns, all with x above 15, so none of them is skipped.
		for (int x = x0; x <= x1; x++)
			for (int z = z0; z <= z1; z++)
				if (x < 0 || x > 15 || z < 0 || z > 15)
					overworld.func_175656_a(new BlockPos(x, 60, z), Blocks.field_150348_b.func_176223_P());
	}

	private int count(Item item) {
		// Adds each matching stack's count rather than 1 per entity, so two entities holding 2 and
		// 1 of an item count as 3.
		int n = 0;
		for (EntityItem e : all(overworld, EntityItem.class))
			if (e.func_92059_d().func_77973_b() == item)
				n += e.func_92059_d().func_190916_E();
		return n;
	}

	/**
	 * Passes when there are no item entities at all; a stray kind fails with that stack's string
	 * as the message.
	 */
	private void assertDropsOnly(Item... allowed) {
		for (EntityItem e : all(overworld, EntityItem.class))
			assertTrue(e.func_92059_d().toString(), Arrays.asList(allowed).contains(e.func_92059_d().func_77973_b()));
	}

	private int thunders(World world) {
		// The sound list is cumulative over the test, so callers compare against an earlier count
		// or test for above zero.
		return Collections.frequency(world.sounds, SoundEvents.field_187754_de);
	}

	/** The wither beam's preview: smoke every 0.2 blocks of its 50 in one tick, where a flying skull gives one. */
	private boolean beamPreview(World world) {
		// 50 blocks at one particle every 0.2 blocks gives the 250 threshold. Callers clear the
		// particle list every tick, so the count covers a single tick.
		return Collections.frequency(world.particles, EnumParticleTypes.SMOKE_NORMAL) >= 250;
	}

	private int experience() {
		// Sums each orb's value, not the number of orbs.
		int xp = 0;
		for (EntityXPOrb orb : all(overworld, EntityXPOrb.class))
			xp += orb.func_70526_d();
		return xp;
	}

	/** A player's killing blow, then the death animation to its end. */
	private void killByPlayer(EssencesMob mob, int deathTicks) {
		// The damage far exceeds any mob's health and is attributed to the player, so drops and
		// experience that need a player kill apply.
		mob.func_70097_a(DamageSource.func_76365_a(player), 100000f);
		assertTrue(mob.func_110143_aJ() <= 0);
		// One tick beyond deathTicks, so a death animation lasting exactly that long still
		// finishes within the budget.
		tickUntil(() -> mob.field_70128_L, deathTicks + 1);
	}

	private void toughPlayer(EntityPlayerMP p) {
		// The maximum is raised before health is set; healing to 100000 first would be capped by
		// the old maximum.
		p.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(100000);
		p.func_70606_j(100000);
	}

	// ---- job 12: Charged Zombie ----

	@Test
	public void chargedZombieTargetsShocksAndDiesWithItsDrops() {
		EntityChargedZombie zombie = new EntityChargedZombie(overworld);
		assertTrue(overworld.spawnNaturally(zombie, 12.5, 61, 8.5));
		// The player starts at 20 and is hurt only by this zombie, so any drop below 20 marks its
		// first attack.
		tickUntil(() -> player.func_110143_aJ() < 20, 60);
		assertSame(player, zombie.getRevengeTargetReal());
		// a 0.5 hit and 3 to 3 + difficulty (normal: 2) electric damage
		float lost = 20 - player.func_110143_aJ();
		// 0.5 + 3 = 3.5 up to 0.5 + 3 + 2 = 5.5, each widened by 0.01 for float rounding.
		assertTrue("lost " + lost, lost >= 3.49f && lost <= 5.51f);

		killByPlayer(zombie, 20);
		int fragments = count(ModItems.lightningFragment);
		// 1 to 3 fragments, and only the three listed kinds may drop.
		assertTrue("fragments " + fragments, fragments >= 1 && fragments <= 3);
		assertDropsOnly(ModItems.lightningFragment, Items.field_151137_ax, Items.field_151042_j);
		// The total experience must be exactly 12.
		assertEquals(12, experience());
	}

	@Test
	public void chargedZombieSparesUndeadAndCreativePlayersAndIsNotHurtByLightning() {
		// The player is made creative so it is no target. The plain zombie gets 100 health so that
		// a shock would show as a loss.
		player.field_71075_bZ.field_75098_d = true;
		EntityZombie undead = spawn(new EntityZombie(overworld), overworld, 10.5, 61, 8.5);
		undead.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(100);
		undead.func_70606_j(100);
		EntityChargedZombie zombie = new EntityChargedZombie(overworld);
		overworld.spawnNaturally(zombie, 11.5, 61, 8.5);
		tick(40);
		// After 40 ticks beside both, the Charged Zombie has picked no target and left the undead
		// zombie at full health.
		assertNull(zombie.getRevengeTargetReal());
		assertEquals(100f, undead.func_110143_aJ(), 0f);

		overworld.strikeLightning(zombie.field_70165_t, zombie.field_70163_u, zombie.field_70161_v);
		tick(1);
		// The strike must leave the zombie at 40 health, within half a point.
		assertEquals(40f, zombie.func_110143_aJ(), 0.5f);
	}

	@Test
	public void chargedZombieStrikesLightningAtItsTargetFromRange() {
		ground(16, 40, -8, 24);
		EntityChargedZombie zombie = new EntityChargedZombie(overworld);
		overworld.spawnNaturally(zombie, 28.5, 61, 8.5);
		tickUntil(() -> thunders(overworld) > 0, 70);
		// More than 4 blocks between them shows the damage came from the ranged strike and not
		// from a melee hit.
		assertTrue(zombie.func_70032_d(player) > 4);
		assertTrue(player.func_110143_aJ() < 20);
	}

	// ---- job 13: Charged Skeleton ----

	@Test
	public void chargedSkeletonShootsElectricArrowsAtItsTarget() {
		// Every skeleton test sets this same 14000 value except the daylight one, which leaves it
		// unset.
		overworld.func_72912_H().func_76068_b(14000);
		ground(16, 40, -8, 24);
		EntityChargedSkeleton skeleton = new EntityChargedSkeleton(overworld);
		assertTrue(overworld.spawnNaturally(skeleton, 20.5, 61, 8.5));
		assertSame(ModItems.electricBow, skeleton.func_184582_a(EntityEquipmentSlot.MAINHAND).func_77973_b());
		// The first arrow must appear within 5 ticks of spawning.
		tickUntil(() -> !all(overworld, EntityElectricArrow.class).isEmpty(), 5);
		EntityElectricArrow arrow = all(overworld, EntityElectricArrow.class).get(0);
		assertSame(skeleton, arrow.field_70250_c);
		// The flag marks this arrow as fired by the skeleton itself.
		assertTrue(arrow.isShotBySkeleton);
		// aimed: it flies toward the player (at lower x)
		assertTrue(arrow.field_70159_w < 0);
		// Waiting for the hit confirms the arrow's shooter is then recorded as the skeleton's
		// target.
		tickUntil(() -> player.func_110143_aJ() < 20, 60);
		assertSame(player, skeleton.getRevengeTargetReal());
	}

	@Test
	public void chargedSkeletonShocksEnemiesNearbyButNotUndead() {
		overworld.func_72912_H().func_76068_b(14000);
		EntityZombie undead = spawn(new EntityZombie(overworld), overworld, 9.5, 61, 7.5);
		undead.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(100);
		undead.func_70606_j(100);
		EntityChargedSkeleton skeleton = new EntityChargedSkeleton(overworld);
		overworld.spawnNaturally(skeleton, 9.5, 61, 8.5);
		tickUntil(() -> player.func_110143_aJ() < 20, 18);
		// With no arrow in the world, the damage came from the close-range shock.
		assertTrue(all(overworld, EntityElectricArrow.class).isEmpty());
		// a 0.6 hit and 2 to 4 + difficulty (normal: 2) electric damage
		float lost = 20 - player.func_110143_aJ();
		// 0.6 + 2 = 2.6 up to 0.6 + 4 + 2 = 6.6, widened by 0.01.
		assertTrue("lost " + lost, lost >= 2.59f && lost <= 6.61f);
		assertEquals(100f, undead.func_110143_aJ(), 0f);
	}

	@Test
	public void chargedSkeletonBurnsInDaylightUnlessItWearsAHelmet() {
		player.field_71075_bZ.field_75098_d = true;
		boolean burned = false;
		// Burning is checked over up to ten fresh skeletons of 100 ticks each. The loops stop once
		// one is seen on fire or the current one dies.
		for (int i = 0; i < 10 && !burned; i++) {
			EntityChargedSkeleton bare = new EntityChargedSkeleton(overworld);
			overworld.spawnNaturally(bare, 4.5, 61, 4.5);
			for (int t = 0; t < 100 && !bare.field_70128_L && !burned; t++) {
				tick(1);
				burned = bare.func_70027_ad();
			}
			// Every bare skeleton, burned or not, must end below 35 health.
			assertTrue(bare.func_110143_aJ() < 35);
		}
		assertTrue(burned);

		boolean worn = false;
		for (int i = 0; i < 10 && !worn; i++) {
			EntityChargedSkeleton helmeted = new EntityChargedSkeleton(overworld);
			overworld.spawnNaturally(helmeted, 12.5, 61, 12.5);
			// The helmet is placed after spawnNaturally, so this skeleton wears exactly this item.
			helmeted.func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(ModItems.electricHelmet));
			for (int t = 0; t < 100 && !helmeted.field_70128_L && !worn; t++) {
				tick(1);
				// On every tick the helmeted skeleton must not be on fire.
				assertFalse(helmeted.func_70027_ad());
				// A damage value above zero on the head item shows the helmet took wear.
				worn = helmeted.func_184582_a(EntityEquipmentSlot.HEAD).func_77952_i() > 0;
			}
		}
		assertTrue(worn);
	}

	@Test
	public void chargedSkeletonDropsItsLoot() {
		player.field_71075_bZ.field_75098_d = true;
		EntityChargedSkeleton skeleton = new EntityChargedSkeleton(overworld);
		overworld.func_72912_H().func_76068_b(14000);
		overworld.spawnNaturally(skeleton, 12.5, 61, 8.5);
		// One tick passes before the kill, so the skeleton is active in the world when it dies.
		tick(1);
		killByPlayer(skeleton, 20);
		int fragments = count(ModItems.lightningFragment), bones = count(Items.field_151103_aS);
		assertTrue("fragments " + fragments, fragments >= 1 && fragments <= 5);
		assertTrue("bones " + bones, bones >= 1 && bones <= 4);
		// The electric bow and electric arrows are allowed as drops but not required.
		assertDropsOnly(ModItems.lightningFragment, ModItems.electricArrow, Items.field_151103_aS, Items.field_151137_ax, ModItems.electricBow);
		// Exactly 14 experience.
		assertEquals(14, experience());
	}

	// ---- job 14: Charged Creeper ----

	@Test
	public void chargedCreeperStrikesAfterWarningThenBlastsAnEnemyClose() {
		ground(16, 40, -8, 24);
		EntityChargedCreeper creeper = new EntityChargedCreeper(overworld);
		overworld.spawnNaturally(creeper, 20.5, 61, 8.5);
		tickUntil(() -> thunders(overworld) > 0, 60);
		// The warning particle must be recorded by the time the first thunder is heard.
		assertTrue(overworld.particles.contains(EnumParticleTypes.VILLAGER_ANGRY));
		float afterStrike = player.func_110143_aJ();
		assertTrue(afterStrike < 20);

		// The player is placed 2 blocks from the creeper and healed to 20, so only the blast
		// counts. At 2 blocks the formula gives 19.2 / 3 = 6.4, above the 4.8 bound.
		player.func_70634_a(creeper.field_70165_t - 2, 61, creeper.field_70161_v);
		player.func_70606_j(20);
		tick(1);
		// the 3-block blast: 19.2 / (distance + 1) on normal, so at least 19.2 / 4 within 3 blocks
		assertTrue("health " + player.func_110143_aJ(), player.func_110143_aJ() <= 20 - 19.2F / 4);
	}

	@Test
	public void chargedCreeperDiesWithLightningABlockBreakingBlastAndItsLoot() {
		ground(16, 40, -8, 24);
		player.field_71075_bZ.field_75098_d = true;
		EntityChargedCreeper creeper = new EntityChargedCreeper(overworld);
		overworld.spawnNaturally(creeper, 20.5, 61, 8.5);
		tick(1);
		// The kill starts the creeper's death sequence; stone ground lets the blast be seen
		// breaking a block.
		creeper.func_70097_a(DamageSource.func_76365_a(player), 100000f);
		tick(49);
		// 50 ticks after spawning, exactly five thunders have sounded and the stone under the
		// creeper is still there.
		assertEquals(5, thunders(overworld));
		BlockPos under = new BlockPos(creeper.field_70165_t, 60, creeper.field_70161_v);
		assertSame(Blocks.field_150348_b, overworld.func_180495_p(under).func_177230_c());
		tick(1);
		// The stone is gone one tick later, which pins the blast to that tick.
		assertSame(Blocks.field_150350_a, overworld.func_180495_p(under).func_177230_c());
		tickUntil(() -> creeper.field_70128_L, 6);
		int fragments = count(ModItems.lightningFragment);
		// 2 to 8 fragments, and at least one each of the next two items.
		assertTrue("fragments " + fragments, fragments >= 2 && fragments <= 8);
		assertTrue(count(Items.field_151016_H) >= 1);
		assertTrue(count(Items.field_151137_ax) >= 1);
		assertDropsOnly(ModItems.lightningFragment, Items.field_151016_H, Item.func_150898_a(Blocks.field_150335_W), Items.field_151137_ax, Items.field_151128_bU);
	}

	@Test
	public void chargedCreeperIgnoresFallAndExplosionDamage() {
		player.field_71075_bZ.field_75098_d = true;
		EntityChargedCreeper creeper = new EntityChargedCreeper(overworld);
		overworld.spawnNaturally(creeper, 12.5, 61, 8.5);
		// Both calls return false and health stays at 45, so neither source did any damage.
		assertFalse(creeper.func_70097_a(DamageSource.field_76379_h, 30));
		assertFalse(creeper.func_70097_a(DamageSource.func_188405_b(player), 30));
		assertEquals(45f, creeper.func_110143_aJ(), 0f);
	}

	// ---- job 15: Charged Enderman ----

	/**
	 * A Charged Enderman spawned as the game does, after its first tick. With no target yet, that tick
	 * may hop it up to 30 blocks away (a 1.5% Math.random roll, which no seed holds); one that hopped
	 * is removed and another spawned, so the target is picked from the spawn point.
	 */
	private EntityChargedEnderman enderman(double x, double y, double z) {
		// Up to ten attempts. A candidate counts only if it is within 1 block of the spawn point
		// after its first tick.
		for (int i = 0; i < 10; i++) {
			EntityChargedEnderman enderman = new EntityChargedEnderman(overworld);
			overworld.spawnNaturally(enderman, x, y, z);
			tick(1);
			if (enderman.func_70011_f(x, y, z) < 1)
				return enderman;
			// The candidate that hopped is removed before the next try, so only one enderman is
			// ever left in the world.
			enderman.func_70106_y();
		}
		throw new AssertionError("every enderman hopped away");
	}

	@Test
	public void chargedEndermanTeleportsAroundItsTargetStrikesAndShocks() {
		ground(16, 40, -8, 24);
		EntityChargedEnderman enderman = enderman(24.5, 61, 8.5);
		// A second tick lets it pick the player and teleport next to it.
		tick(1);
		assertSame(player, enderman.getRevengeTargetReal());
		// 7 blocks from the player, at 180 degrees from its facing
		assertEquals(7.0, enderman.func_70011_f(player.field_70165_t, enderman.field_70163_u, player.field_70161_v), 0.01);
		tickUntil(() -> thunders(overworld) > 0, 60);
		assertTrue(player.func_110143_aJ() < 20);
		assertTrue(overworld.particles.contains(EnumParticleTypes.SPELL_WITCH));
		assertTrue(overworld.particles.contains(EnumParticleTypes.VILLAGER_ANGRY));

		// beside it, the player is shocked (6.5 to 13, and a 0.1 hit unless the player is still
		// hurt-resistant from a strike) on a tick without a strike
		standFirm(player, enderman.field_70165_t + 1.5, enderman.field_70163_u, enderman.field_70161_v);
		// One-element arrays let the lambda keep state from tick to tick.
		int[] strikes = {thunders(overworld)};
		float[] lost = {0};
		tickUntil(() -> {
			// A tick counts as a shock only if health fell and no new thunder sounded on that same
			// tick.
			boolean shocked = thunders(overworld) == strikes[0] && player.func_110143_aJ() < 20;
			// Loss is recorded every tick, so when the loop ends it holds the shock tick's loss.
			lost[0] = 20 - player.func_110143_aJ();
			strikes[0] = thunders(overworld);
			// The player is moved back and healed after each check, so every tick's loss starts
			// from full health.
			standFirm(player, enderman.field_70165_t + 1.5, enderman.field_70163_u, enderman.field_70161_v);
			return shocked;
		}, 17);
		// 6.5 to 13.1, each widened by 0.01.
		assertTrue("lost " + lost[0], lost[0] >= 6.49f && lost[0] <= 13.11f);
	}

	@Test
	public void chargedEndermanStrikesOnlyWhereItAimed() {
		// The ground spans 80 by 80 columns around the spawn, leaving room for its teleports.
		ground(-32, 47, -32, 47);
		player.field_71075_bZ.field_75098_d = true;
		EntityChargedEnderman enderman = new EntityChargedEnderman(overworld);
		overworld.spawnNaturally(enderman, 12.5, 61, 8.5);
		tick(40);
		assertEquals("no target, no strike", 0, thunders(overworld));

		player.field_71075_bZ.field_75098_d = false;
		// Creative mode is turned off here, so the strike has a target to aim at.
		tickUntil(() -> thunders(overworld) > 0, 200);
		// the player leaves the aiming range (not so far that it despawns): no strike at the old aim
		player.func_70634_a(enderman.field_70165_t + 60, 61, enderman.field_70161_v);
		tick(120);
		// Exactly one thunder: the first strike, with none at the old aim.
		assertEquals(1, thunders(overworld));
	}

	@Test
	public void chargedEndermanJoinsAChargedWithersTarget() {
		// A second player 52 blocks further in z than the enderman's spawn point, placed for the
		// wither to target.
		EntityPlayerMP far = new EntityPlayerMP(overworld, "P2");
		far.func_70012_b(8.5, 61, 60.5, 0, 0);
		overworld.func_72838_d(far);
		EntityChargedWither wither = new EntityChargedWither(overworld);
		overworld.spawnNaturally(wither, 8.5, 63, 12.5);
		EntityChargedEnderman enderman = enderman(10.5, 61, 8.5);
		assertSame(far, wither.getRevengeTargetReal());
		assertSame(player, enderman.getRevengeTargetReal());
		// Within 20 ticks the enderman switches from the nearby player to the wither's target.
		tickUntil(() -> enderman.getRevengeTargetReal() == far, 20);
	}

	@Test
	public void chargedEndermanRisesAndIsStruckAtDeath() {
		player.field_71075_bZ.field_75098_d = true;
		EntityChargedEnderman enderman = new EntityChargedEnderman(overworld);
		overworld.spawnNaturally(enderman, 12.5, 61, 8.5);
		tick(1);
		double y = enderman.field_70163_u;
		enderman.func_70097_a(DamageSource.func_76365_a(player), 100000f);
		// 65 ticks after the killing blow the enderman must stand more than a block higher.
		tick(65);
		assertTrue(enderman.field_70163_u > y + 1);
		int before = thunders(overworld);
		tick(1);
		// Exactly five thunders on the single following tick.
		assertEquals(before + 5, thunders(overworld));
		tickUntil(() -> enderman.field_70128_L, 5);
		int pockets = count(ModItems.pocketLightning);
		assertTrue("pocket lightning " + pockets, pockets >= 1 && pockets <= 2);
		// At least three of that item, 1 or 2 pocket lightning, and exactly 45 experience.
		assertTrue(count(Items.field_151137_ax) >= 3);
		assertEquals(45, experience());
	}

	// ---- job 16: Charged Wither ----

	@Test
	public void chargedWitherSpawnPhaseEndsInAnExplosionAtFullHealth() {
		toughPlayer(player);
		EntityChargedWither wither = new EntityChargedWither(overworld);
		overworld.spawnNaturally(wither, 8.5, 62, 4.5);
		// At spawn its health is 180, and a 500-point hit is refused.
		assertEquals(180f, wither.func_110143_aJ(), 0f);
		assertFalse(wither.func_70097_a(DamageSource.func_76365_a(player), 500));
		tick(100);
		// After 100 ticks health lies strictly between 300 and 900, and no block has been set yet.
		assertTrue(wither.func_110143_aJ() > 300 && wither.func_110143_aJ() < 900);
		assertTrue(overworld.getSetBlocks().isEmpty());
		tick(140);
		assertEquals(900f, wither.func_110143_aJ(), 0f);
		// After 240 ticks health is exactly 900. The block under the spawn point is now air, left
		// by the spawn explosion.
		assertSame(Blocks.field_150350_a, overworld.func_180495_p(new BlockPos(8, 60, 4)).func_177230_c());
		// Past the spawn phase, damage is accepted and lowers health.
		assertTrue(wither.func_70097_a(DamageSource.func_76365_a(player), 40));
		assertTrue(wither.func_110143_aJ() < 900);
	}

	@Test
	public void chargedWitherSpawnPhaseOutlastsASaveAndReload() {
		toughPlayer(player);
		EntityChargedWither wither = new EntityChargedWither(overworld);
		overworld.spawnNaturally(wither, 8.5, 62, 4.5);
		tick(100);
		NBTTagCompound saved = new NBTTagCompound();
		wither.func_70014_b(saved);
		wither.func_70106_y();
		EntityChargedWither reloaded = new EntityChargedWither(overworld);
		// The new entity is loaded from the saved compound before it joins the world through
		// spawn, not spawnNaturally.
		reloaded.func_70037_a(saved);
		assertEquals(wither.func_110143_aJ(), reloaded.func_110143_aJ(), 0.0F); // as saved, below full
		spawn(reloaded, overworld, 8.5, 62, 4.5);
		tick(1);
		// still spawning: no damage taken and no spawn explosion yet
		assertFalse(reloaded.func_70097_a(DamageSource.func_76365_a(player), 500));
		assertTrue(overworld.getSetBlocks().isEmpty());
	}

	/** The player stands its ground at full health, so the wither's learning keeps every attack in play. */
	private void standFirm(EntityPlayerMP p, double x, double y, double z) {
		p.func_70634_a(x, y, z);
		// Motion is zeroed along with the move, so momentum from a hit does not carry the player
		// off between ticks.
		p.func_70016_h(0, 0, 0);
		p.func_70606_j(p.func_110138_aP());
	}

	@Test
	public void chargedWitherFightsWithSkullsAimedLightningAndBeams() {
		toughPlayer(player);
		EntityChargedWither wither = new EntityChargedWither(overworld);
		overworld.spawnNaturally(wither, 8.5, 66, 36.5);
		// 240 ticks carry the wither through its spawn phase, with the player held in place
		// throughout.
		tick(240, () -> standFirm(player, 8.5, 61, 8.5));
		// Particles from the spawn phase are cleared so they cannot count as attacks.
		overworld.particles.clear();
		// skull, hurt, aimed lightning (warning, then thunder), beam (preview, then the beam)
		boolean[] seen = new boolean[5];
		tickUntil(() -> {
			// A skull counts only when the first one found has this wither as its shooter.
			seen[0] |= !all(overworld, ChargedWitherSkull.class).isEmpty() && all(overworld, ChargedWitherSkull.class).get(0).field_70235_a == wither;
			seen[1] |= player.func_110143_aJ() < player.func_110138_aP();
			seen[2] |= overworld.particles.contains(EnumParticleTypes.VILLAGER_ANGRY) && thunders(overworld) > 0;
			seen[3] |= beamPreview(overworld);
			// The beam counts only once its preview has been seen, on this tick or an earlier one.
			seen[4] |= seen[3] && overworld.particles.contains(EnumParticleTypes.EXPLOSION_NORMAL);
			// Clearing every tick keeps beamPreview's count to a single tick.
			overworld.particles.clear();
			standFirm(player, 8.5, 61, 8.5);
			// The preview flag is not listed on its own because the beam flag already requires it.
			return seen[0] && seen[1] && seen[2] && seen[4];
		}, 8000);
	}

	/** A tough player held at 8.5, 61, 8.5 and a Charged Wither past its spawn phase. */
	private EntityChargedWither witherPastSpawn() {
		toughPlayer(player);
		EntityChargedWither wither = new EntityChargedWither(overworld);
		overworld.spawnNaturally(wither, 8.5, 66, 36.5);
		// 241 ticks, one more than the spawn test needed to reach full health.
		tick(241, () -> standFirm(player, 8.5, 61, 8.5));
		return wither;
	}

	@Test
	public void chargedWitherStormsWhenArmoredBelowHalfHealth() {
		EntityChargedWither wither = witherPastSpawn();
		assertFalse(overworld.func_72912_H().func_76061_m());
		// 2000 damage from 900 health leaves it below half.
		wither.func_70097_a(DamageSource.func_76365_a(player), 2000);
		assertTrue(wither.isArmored());
		int before = thunders(overworld);
		float armored = wither.func_110143_aJ();
		// the player right at the wither: too close for its aimed attacks, so any bolt is the storm.
		// Its health is held below half: left alone, its regeneration lifts it out of the armoured
		// state within about 120 ticks, before the 1 in 22 roll has surely come up.
		tickUntil(() -> {
			standFirm(player, wither.field_70165_t, wither.field_70163_u, wither.field_70161_v);
			wither.func_70606_j(armored);
			assertTrue(wither.isArmored());
			return thunders(overworld) > before;
		}, 400);
		// Both world-info flags that are false before the armoured phase must be true once the
		// storm strikes.
		assertTrue(overworld.func_72912_H().func_76059_o());
		assertTrue(overworld.func_72912_H().func_76061_m());
	}

	@Test
	public void chargedWitherAimsItsBeamWhileArmored() {
		EntityChargedWither wither = witherPastSpawn();
		wither.func_70097_a(DamageSource.func_76365_a(player), 2000);
		float armored = wither.func_110143_aJ();
		Runnable hold = () -> {
			standFirm(player, 8.5, 61, 8.5);
			wither.func_70606_j(armored);
			assertTrue(wither.isArmored());
		};
		// a beam timer set before the armour lapses within 25 ticks; after that only an armoured one is aimed
		tick(25, hold);
		overworld.particles.clear();
		// The preview can only appear after the first 25 ticks, so it must have been aimed while
		// armoured; the budget is 8000 ticks.
		tickUntil(() -> {
			hold.run();
			boolean aimed = beamPreview(overworld);
			overworld.particles.clear();
			return aimed;
		}, 8000);
	}

	@Test
	public void chargedWitherMeleeLeavesAWitheringEffect() {
		EntityChargedWither wither = witherPastSpawn();
		// The player is held 2 blocks from the wither in x until a melee hit lands, within 20
		// ticks.
		standFirm(player, wither.field_70165_t + 2, wither.field_70163_u, wither.field_70161_v);
		tickUntil(() -> {
			boolean hit = player.func_110143_aJ() < player.func_110138_aP();
			if (!hit)
				standFirm(player, wither.field_70165_t + 2, wither.field_70163_u, wither.field_70161_v);
			return hit;
		}, 20);
		// out of the wither's reach the effect alone wears at the player: amplifier 6 / 10, so 0.6 a tick
		player.func_70634_a(8.5, 61, 300.5);
		float before = player.func_110143_aJ();
		tick(10);
		// 10 ticks at 0.6 is 6.0 lost, within 0.01.
		assertEquals(before - 10 * 0.6F, player.func_110143_aJ(), 0.01F);
	}

	@Test
	public void chargedWitherBossBarShowsItsHealthShare() {
		player.field_71075_bZ.field_75098_d = true;
		EntityChargedWither wither = new EntityChargedWither(overworld);
		overworld.spawnNaturally(wither, 8.5, 66, 36.5);
		tick(241);
		// 400 damage from full health; the next tick sends boss bar updates.
		wither.func_70097_a(DamageSource.func_76365_a(player), 400);
		tick(1);
		SPacketUpdateBossInfo last = null;
		boolean added = false;
		// Scans every packet sent to the player, keeping the last boss update and noting whether
		// any was an ADD.
		for (Packet<?> packet : player.field_71135_a.sentPackets)
			if (packet instanceof SPacketUpdateBossInfo) {
				last = (SPacketUpdateBossInfo) packet;
				added |= last.getOperation() == SPacketUpdateBossInfo.Operation.ADD;
			}
		assertTrue(added);
		assertNotNull(last);
		// the share set before this tick's regeneration
		assertEquals(wither.func_110143_aJ() / 900f, last.getPercent(), 0.001f);
		assertTrue(last.getPercent() < 0.9f);
	}

	@Test
	public void chargedWitherDeathClearsTheWeatherAndDropsItsLoot() {
		player.field_71075_bZ.field_75098_d = true;
		EntityChargedWither wither = new EntityChargedWither(overworld);
		overworld.spawnNaturally(wither, 8.5, 66, 36.5);
		tick(241);
		// The 2000-point hit brings on the storm, confirmed one tick later.
		wither.func_70097_a(DamageSource.func_76365_a(player), 2000);
		tick(1);
		assertTrue(overworld.func_72912_H().func_76061_m());
		// The death allows up to 141 ticks to finish, after which both weather flags must be
		// false.
		killByPlayer(wither, 140);
		assertFalse(overworld.func_72912_H().func_76059_o());
		assertFalse(overworld.func_72912_H().func_76061_m());
		int pockets = count(ModItems.pocketLightning);
		// 24 to 48 pocket lightning and at least one of the next item.
		assertTrue("pocket lightning " + pockets, pockets >= 24 && pockets <= 48);
		assertTrue(count(Items.field_151156_bN) >= 1);
		for (EntityItem item : all(overworld, EntityItem.class)) {
			Item kind = item.func_92059_d().func_77973_b();
			boolean kept = kind == ModItems.pocketLightning || kind == ModItems.chargedSkullShooter
					|| kind == ModItems.chargedWitherLightningStaff || kind == ModItems.chargedWitherBeamBlaster;
			// For each item entity, that damage-source check must be true exactly for the four
			// listed kinds and false for all others.
			assertEquals(kind.toString(), kept, item.func_180431_b(DamageSource.field_76372_a));
		}
		// Exactly 1125 experience.
		assertEquals(1125, experience());
	}
}
