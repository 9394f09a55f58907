/*
 * Spawns vanilla and mod mobs in GameTest's worlds, ticks them or calls their methods directly,
 * and checks health, motion, targets, drops, sounds and particles. These checks cover the mod's
 * mob base class and the shared helpers in EssencesMisc, EssencesSolve and EssencesEntityArrow.
 * Most expectations are worked numbers derived from the helpers' damage and knockback rules, so a
 * change to one of those formulas should fail the matching test here.
 */
package com.rentanex.essencesmod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import com.rentanex.essencesmod.electric.EntityElectricArrow;
import com.rentanex.essencesmod.electric.mob.EntityChargedCreeper;
import com.rentanex.essencesmod.electric.mob.EntityChargedSkeleton;
import com.rentanex.essencesmod.electric.mob.EntityChargedWither;
import com.rentanex.essencesmod.electric.mob.EntityChargedZombie;
import com.rentanex.essencesmod.nether.EssencesFireball;
import com.rentanex.essencesmod.nether.mob.EntityFlamePig;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.GameType;

/** Issue 5, jobs 13 (mob base EssencesMob), 14 (shared helpers) and 15 (EssencesSolve.main). */
public class CoreMobTest extends GameTest {

	/**
	 * Sets the maximum-health attribute before setting health, since the game caps health at its
	 * maximum; otherwise a zombie asked for 200 would keep only 20.
	 */
	private EntityZombie zombie(double x, double z, float health) {
		EntityZombie zombie = spawn(new EntityZombie(overworld), overworld, x, 61, z);
		zombie.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(health);
		zombie.func_70606_j(health);
		return zombie;
	}

	@Test
	public void mobBaseTargetsByRuleAndIgnoresFriends() {
		// Ground is generated out to z 63, so every mob below stands on terrain.
		for (int cz = 1; cz < 4; cz++)
			overworld.generateChunk(0, cz);
		EntityChargedZombie mob = spawn(new EntityChargedZombie(overworld), overworld, 8.5, 61, 30.5);
		// Friends, each scoring more than the player (22 blocks x 20 health): same essence, undead, weak.
		spawn(new EntityChargedSkeleton(overworld), overworld, 8.5, 61, 53.5);
		spawn(new EntityZombie(overworld), overworld, 7.5, 61, 53.5);
		spawn(new EntityCreeper(overworld), overworld, 9.5, 61, 53.5);
		// An enemy of another essence: 20 blocks x 28 health beats the player's 440.
		EntityFlamePig pig = spawn(new EntityFlamePig(overworld), overworld, 8.5, 61, 50.5);
		// One tick is enough for the mob to choose a target.
		tick(1);
		assertSame(pig, mob.getRevengeTargetReal());
		pig.func_70106_y();
		// In creative the player cannot be targeted, so with the pig gone nothing is left.
		player.func_71033_a(GameType.CREATIVE);
		tick(1);
		assertNull(mob.getRevengeTargetReal());
		player.func_71033_a(GameType.SURVIVAL);
		tick(1);
		assertSame(player, mob.getRevengeTargetReal());
	}

	@Test
	public void mobBaseRefusesFriendsAndDividesHealthLossByArmour() {
		EntityChargedZombie mob = spawn(new EntityChargedZombie(overworld), overworld, 4.5, 61, 4.5);
		EntityChargedSkeleton friend = spawn(new EntityChargedSkeleton(overworld), overworld, 2.5, 61, 4.5);
		// The friend is given the mob as its revenge target first, so the null check below shows
		// that the refused hit clears it.
		friend.func_70604_c(mob);
		assertFalse(mob.func_70097_a(DamageSource.func_76358_a(friend), 8));
		assertEquals(40, mob.func_110143_aJ(), 0);
		assertNull(friend.func_70643_av());
		EntityFlamePig enemy = spawn(new EntityFlamePig(overworld), overworld, 6.5, 61, 4.5);
		assertTrue(mob.func_70097_a(DamageSource.func_76358_a(enemy), 8));
		// A hit of 8 from an enemy is divided by this mob's armour of 1.6: 40 - 5 = 35.
		assertEquals(40 - 8 / 1.6F, mob.func_110143_aJ(), 1e-4);
		assertSame(enemy, mob.getRevengeTargetReal());
	}

	@Test
	public void mobBaseRegenerates() {
		player.func_71033_a(GameType.CREATIVE);
		EntityChargedZombie mob = spawn(new EntityChargedZombie(overworld), overworld, 4.5, 61, 4.5);
		mob.func_70097_a(DamageSource.field_76376_m, 10);
		float hurt = mob.func_110143_aJ();
		// Magic bypasses armour, so it is first raised by min(2, armour) and then divided by it: 10 lost.
		assertEquals(30, hurt, 1e-4);
		tick(20);
		// Twenty ticks restore 0.6 health.
		assertEquals(hurt + 0.6F, mob.func_110143_aJ(), 1e-3);
	}

	@Test
	public void mobBaseDiesWithDropsAndExperienceAfterItsDeathAnimation() {
		EntityChargedZombie mob = spawn(new EntityChargedZombie(overworld), overworld, 8.5, 61, 40.5);
		// The chunk under the mob at z 40.5 is generated only after it spawns.
		overworld.generateChunk(0, 2);
		mob.func_70097_a(DamageSource.func_76365_a(player), 100);
		// Damage of 100 leaves health at 0, not below it.
		assertEquals(0, mob.func_110143_aJ(), 0);
		AxisAlignedBB around = mob.func_174813_aQ().func_186662_g(3);
		// For 19 ticks the dying mob stays in the world with no drops or orbs; the twentieth tick
		// removes it and releases both.
		tick(19);
		assertFalse(mob.field_70128_L);
		assertTrue(overworld.func_72872_a(EntityItem.class, around).isEmpty());
		assertTrue(overworld.func_72872_a(EntityXPOrb.class, around).isEmpty());
		tick(1);
		assertTrue(mob.field_70128_L);
		int xp = 0;
		// Experience can split over several orbs, so their values are summed: 12 in all.
		for (EntityXPOrb orb : overworld.func_72872_a(EntityXPOrb.class, around))
			xp += orb.func_70526_d();
		assertEquals(12, xp);
		Set<Item> dropped = new HashSet<Item>();
		for (EntityItem item : overworld.func_72872_a(EntityItem.class, around)) {
			dropped.add(item.func_92059_d().func_77973_b());
			if (item.func_92059_d().func_77973_b() == ModItems.lightningFragment)
				assertTrue(item.func_92059_d().func_190916_E() >= 1 && item.func_92059_d().func_190916_E() <= 3);
		}
		// The player's kill always drops lightning fragments; redstone and iron come by chance.
		assertTrue(dropped.contains(ModItems.lightningFragment));
		// Redstone and iron are dropped only by chance, so they are removed and the lightning
		// fragment must be all that remains.
		dropped.remove(Items.field_151137_ax);
		dropped.remove(Items.field_151042_j);
		assertEquals(1, dropped.size());
	}

	@Test
	public void mobBaseKillCommandDealsItsTiersDamage() {
		EntityChargedZombie tier1 = spawn(new EntityChargedZombie(overworld), overworld, 4.5, 61, 4.5);
		EntityChargedCreeper tier2 = spawn(new EntityChargedCreeper(overworld), overworld, 4.5, 61, 12.5);
		// Tier 2 is raised to 1000 health so that its 500 of /kill damage leaves 500 to measure.
		tier2.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(1000);
		tier2.func_70606_j(1000);
		EntityChargedWither tier3 = spawn(new EntityChargedWither(overworld), overworld, 12.5, 61, 4.5);
		// /kill: tier 1 takes 1000, tier 2 500, tier 3 200, each out-of-world damage raised by min(2, armour) then divided by it.
		tier1.func_174812_G();
		tier2.func_174812_G();
		tier3.func_174812_G();
		// Tier 1's 1000 exceeds its 40 health, so it reaches 0.
		assertEquals(0, tier1.func_110143_aJ(), 0);
		assertEquals(500, tier2.func_110143_aJ(), 1e-3);
		assertEquals(900 - 100, tier3.func_110143_aJ(), 1e-3);
	}

	@Test
	public void helpersExplosionOfAFireballHurtsByDistance() {
		overworld.generateChunk(0, 1);
		EntityZombie near = zombie(8.5, 20.5, 200);
		EntityZombie aside = zombie(11.5, 20.5, 200);
		EssencesFireball fireball = new EssencesFireball(overworld, 8.5, 62, 12.5, 0, 0, 0.1, player);
		// The fireball's motion is replaced by a pure +z motion of 0.5 per tick, so it flies
		// straight down the line toward the near zombie.
		fireball.field_70159_w = 0;
		fireball.field_70181_x = 0;
		fireball.field_70179_y = 0.5;
		fireball.damage = 100;
		overworld.func_72838_d(fireball);
		// Ticks until the fireball explodes, giving up after 40 ticks.
		for (int i = 0; i < 40 && !fireball.field_70128_L; i++)
			tick(1);
		assertTrue(fireball.field_70128_L);
		for (EntityZombie zombie : new EntityZombie[] {near, aside}) {
			// Distance is measured from where the fireball finally stood, and each zombie loses
			// 100 / (distance + 1).
			double distance = zombie.func_70011_f(fireball.field_70165_t, fireball.field_70163_u, fireball.field_70161_v);
			assertEquals(200 - 100 / (distance + 1), zombie.func_110143_aJ(), 0.01);
		}
	}

	@Test
	public void helpersExplosionRules() {
		EntityZombie centre = zombie(8.5, 38.5, 200);
		EntityZombie at3 = zombie(8.5, 41.5, 200);
		EntityZombie spared = zombie(5.5, 38.5, 200);
		EntityZombie outside = zombie(8.5, 48.5, 200);
		spared.func_184224_h(true);
		player.func_184224_h(true);
		// Radius sqrt(100) - 1 = 9; the game's own explosion of power 2 hurts no one in the box.
		EssencesMisc.createEssencesExplosion(100, 2, overworld, player, 8.5, 61, 38.5, false, false, e -> e != spared);
		// Who was invulnerable before stays so; the others lose the flag again.
		assertTrue(spared.func_190530_aW() && player.func_190530_aW());
		assertFalse(centre.func_190530_aW());
		// The centre zombie, at distance 0, loses the full 100; the one 3 blocks off loses 100 /
		// (3 + 1) = 25.
		assertEquals(100, centre.func_110143_aJ(), 1e-3);
		assertEquals(175, at3.func_110143_aJ(), 1e-3);
		assertEquals(200, spared.func_110143_aJ(), 0);
		// The zombie 10 blocks away is outside the radius of 9 and untouched; the spared one is
		// excluded by the filter.
		assertEquals(200, outside.func_110143_aJ(), 0);
	}

	@Test
	public void helpersAttackRules() {
		EntityZombie target = zombie(4.5, 4.5, 100);
		// NaN and infinite damage are both ignored, so health stays at 100.
		EssencesMisc.attack(Float.NaN, target, DamageSource.field_76376_m);
		EssencesMisc.attack(Float.POSITIVE_INFINITY, target, DamageSource.field_76376_m);
		assertEquals(100, target.func_110143_aJ(), 0);
		EssencesMisc.attack(10, target, DamageSource.func_76365_a(player));
		assertEquals(90, target.func_110143_aJ(), 1e-4);
		// A player's damage source makes the player the target's attacker.
		assertSame(player, target.func_70643_av());
		// The hurt-resistance time is cleared, so the next hit lands at once.
		EssencesMisc.attack(10, target, DamageSource.field_76376_m);
		assertEquals(80, target.func_110143_aJ(), 1e-4);
		// A hit the target refuses comes again as the unblockable DELETE source at two thirds.
		target.func_184224_h(true);
		EssencesMisc.attack(15, target, DamageSource.field_76376_m);
		// The refused hit of 15 returns at two thirds, 10, leaving 70.
		assertEquals(70, target.func_110143_aJ(), 1e-4);
	}

	@Test
	public void helpersFakeLightningHurtsAndPushesByDistance() {
		EntityZombie centre = zombie(8.5, 8.5, 200);
		EntityZombie ring = zombie(8.5, 13.5, 200);
		EntityZombie outside = zombie(8.5, 16.5, 200);
		int sounds = overworld.sounds.size();
		// Damage 16: 16 / (d + 1) within 3 blocks, 4 - (d - 3) out to 7.
		EssencesMisc.createFakeLightning(overworld, 8.5, 61, 8.5, player, 16, 0.5F, 10, 1, 1, e -> true);
		// Centre: 16 / (0 + 1) = 16 lost. The ring, 5 blocks off, loses 4 - (5 - 3) = 2. Outside,
		// at 8 blocks, is beyond 7 and unharmed.
		assertEquals(184, centre.func_110143_aJ(), 1e-3);
		assertEquals(198, ring.func_110143_aJ(), 1e-3);
		assertEquals(200, outside.func_110143_aJ(), 0);
		// The push lifts the centre zombie but leaves the outside one still.
		assertTrue(centre.field_70181_x > 0);
		assertEquals(0, outside.field_70181_x, 0);
		// The strike plays two sounds and shows dripping-water particles.
		assertEquals(sounds + 2, overworld.sounds.size());
		assertTrue(overworld.particles.contains(EnumParticleTypes.DRIP_WATER));
	}

	@Test
	public void arrowBaseHitIsTheShootersAndFallingOutOfTheWorldEndsIt() {
		EntityZombie target = zombie(8.5, 14.5, 200);
		EssencesEntityArrow arrow = new EssencesEntityArrow(overworld, player);
		arrow.damageMultiplier = 2;
		// Fired along +z at speed 1.5 with no spread, at the zombie 14 blocks ahead.
		arrow.func_70186_c(0, 0, 1, 1.5F, 0);
		overworld.func_72838_d(arrow);
		for (int i = 0; i < 20 && !arrow.field_70128_L; i++)
			tick(1);
		// The hit is credited to the shooting player.
		assertTrue(target.func_110143_aJ() < 200);
		assertSame(player, target.func_70643_av());
		// An arrow far below the world's floor, falling 2 blocks a tick, is removed within 5
		// ticks.
		EssencesEntityArrow falling = spawn(new EssencesEntityArrow(overworld), overworld, 100.5, -60, 100.5);
		falling.field_70181_x = -2;
		tick(5);
		assertTrue(falling.field_70128_L);
	}

	@Test
	public void helpersKnockbackByKind() {
		EntityZombie zombie = zombie(4.5, 4.5, 20);
		EssencesMisc.knockback(zombie, 1, 0, 0);
		// Strength 1 moves a zombie 1 / sqrt(0.2) ≈ 2.236 and a player 1 / sqrt(0.5) ≈ 1.414
		// blocks per tick.
		assertEquals(1 / Math.sqrt(0.2), zombie.field_70159_w, 1e-4);
		EssencesMisc.knockback(player, 1, 0, 0);
		assertEquals(1 / Math.sqrt(0.5), player.field_70159_w, 1e-4);
		EntityChargedWither wither = spawn(new EntityChargedWither(overworld), overworld, 12.5, 61, 4.5);
		EssencesMisc.knockback(wither, 1, 0, 0, true);
		// With the flag set, the wither moves 7 / sqrt(90) ≈ 0.738.
		assertEquals(7 / Math.sqrt(900 * 4 / 40.0), wither.field_70159_w, 1e-4);
		EssencesMisc.knockback(wither, Double.NaN, 1, 0, true);
		// A NaN strength leaves vertical motion at 0.
		assertEquals(0, wither.field_70181_x, 0);
	}

	@Test
	public void helpersGroundAndTeleportSpots() {
		// A spot in open air at y 70 passes; one inside the ground at y 50 or one at x 300 fails.
		assertTrue(EssencesMisc.canTeleportTo(overworld, new BlockPos(3, 70, 3)));
		assertFalse(EssencesMisc.canTeleportTo(overworld, new BlockPos(3, 50, 3)));
		assertFalse(EssencesMisc.canTeleportTo(overworld, new BlockPos(300, 70, 3)));
		// Both points, from above and from inside the ground, end on the surface at 61, keeping
		// the fractional part of y: 70.4 to 61.4 and 50.2 to 61.2.
		assertEquals(61.4, EssencesMisc.getToGround(overworld, new Vec3d(3.5, 70.4, 3.5)).field_72448_b, 1e-9);
		assertEquals(61.2, EssencesMisc.getToGround(overworld, new Vec3d(3.5, 50.2, 3.5)).field_72448_b, 1e-9);
	}

	@Test
	public void helpersAimArrowHitsItsMark() {
		player.func_71033_a(GameType.CREATIVE);
		overworld.generateChunk(0, 1);
		EntityChargedSkeleton skeleton = new EntityChargedSkeleton(overworld);
		overworld.spawnNaturally(skeleton, 8.5, 61, 8.5);
		EntityCreeper target = spawn(new EntityCreeper(overworld), overworld, 8.5, 61, 22.5);
		// The skeleton's ranged attack aims its arrow with EssencesAI.aimArrow at the target's feet, 12.5 blocks on.
		skeleton.func_82196_d(target, 1.0F);
		List<EntityElectricArrow> arrows = overworld.func_72872_a(EntityElectricArrow.class, skeleton.func_174813_aQ().func_186662_g(3));
		// One attack fires exactly one arrow, launched upward to arc over the distance.
		assertEquals(1, arrows.size());
		assertTrue(arrows.get(0).field_70181_x > 0);
		// Ticks until the creeper's 20 health drops, for at most 60 ticks.
		for (int i = 0; i < 60 && target.func_110143_aJ() == 20; i++)
			tick(1);
		assertTrue(target.func_110143_aJ() < 20);
	}

	@Test
	public void helpersSolveAndRoundChance() {
		// Root 2 of x² - 4 on [0, 5]; a root on an endpoint is returned exactly; x² + 1 has no
		// root, giving NaN.
		assertEquals(2, EssencesSolve.solveFor(x -> x * x - 4, 0, 5, 1e-5F), 1e-5);
		assertEquals(0, EssencesSolve.solveFor(x -> x, 0, 5, 1e-5F), 0);
		assertTrue(Float.isNaN(EssencesSolve.solveFor(x -> x * x + 1, -3, 3, 1e-5F)));
		Set<Integer> rounded = new HashSet<Integer>();
		// 5.0 always rounds to 5, while 2.5 should give 2 and 3 over 200 tries.
		for (int i = 0; i < 200; i++) {
			assertEquals(5, EssencesMisc.roundChance(5.0F));
			rounded.add(EssencesMisc.roundChance(2.5F));
		}
		assertEquals(new HashSet<Integer>(java.util.Arrays.asList(2, 3)), rounded);
	}

	@Test
	public void solveMainPrintsTheRoot() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured and restored in finally, so a throwing main cannot leave System.out
		// redirected.
		System.setOut(new PrintStream(printed));
		try {
			EssencesSolve.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		float root = Float.parseFloat(printed.toString().trim());
		// main prints the root 4 of x² - 2x - 8, whose roots are 4 and -2.
		assertEquals(4, root, 1e-4);
		assertTrue(Math.abs(root * root - 2 * root - 8) <= 1e-4);
	}
}
