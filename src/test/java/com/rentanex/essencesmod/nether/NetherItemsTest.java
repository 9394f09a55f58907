/*
 * Drives the mod's nether items, armour and blocks through the shared harness inherited from
 * GameTest, which supplies the player, the overworld and nether worlds, actions, spawn, all, tick
 * and cooldownTicks. Each test puts items in hand or on a player and triggers one action: a right
 * click, an attack, a repair, a harvest, a placement or random ticks. It then inspects the
 * entities found in the world, the stack's wear, the cooldown and two static fields. Those fields,
 * FireLineShooter.fireLines and NetherGemOre.balance, outlive a single test, so they are reset
 * before each one. Several outcomes are random, so assertions accept ranges or loop until every
 * outcome has been seen.
 */
package com.rentanex.essencesmod.nether;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.rentanex.essencesmod.GameTest;
import com.rentanex.essencesmod.ModBlocks;
import com.rentanex.essencesmod.ModItems;
import com.rentanex.essencesmod.enchantments.ModEnchantments;
import com.rentanex.essencesmod.nether.mob.EntityInfernoBeast;
import com.rentanex.essencesmod.nether.mob.EntityLavaWall;
import com.rentanex.essencesmod.nether.mob.FireLine;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/** Issue 7, jobs 1 to 10: the nether items, armour and blocks. */
public class NetherItemsTest extends GameTest {

	/**
	 * JUnit runs this before every test. Without it, lines left by an earlier test would break the
	 * size check on fireLines. A nonzero ore balance would also change whether regrowth happens.
	 */
	@Before
	public void clearSharedState() {
		FireLineShooter.fireLines.clear();
		NetherGemOre.balance = 0;
	}

	/**
	 * Returns the same stack instance it put in the main hand, so a test can read that stack's
	 * wear after the action.
	 */
	private ItemStack hold(Item item) {
		ItemStack stack = new ItemStack(item);
		player.func_184611_a(EnumHand.MAIN_HAND, stack);
		return stack;
	}

	private EntityZombie zombie(World world, double x, double y, double z) {
		return spawn(new EntityZombie(world), world, x, y, z);
	}

	/** The ground of the chunks around chunk 0, 0. */
	private void ground(WorldServer world) {
		// Generates the 3 by 3 chunks from -1, -1 to 1, 1, which cover blocks -16 to 31 on X and
		// Z. The lava wall and ore regrowth tests need this ground.
		for (int cx = -1; cx <= 1; cx++)
			for (int cz = -1; cz <= 1; cz++)
				world.generateChunk(cx, cz);
	}

	/**
	 * Builds a second player named P2 in the nether at 8.5, 101, 8.5 with both angles 0. Tests
	 * compare its behaviour with the overworld player's.
	 */
	private EntityPlayerMP netherPlayer() {
		EntityPlayerMP p = new EntityPlayerMP(nether, "P2");
		p.func_70012_b(8.5, 101, 8.5, 0, 0);
		nether.func_72838_d(p);
		return p;
	}

	/** EssencesMisc.roundChance rounds a value by chance to its floor or the next whole number. */
	private static void assertRoundedFrom(double value, int actual) {
		// Accepts floor(value) or floor(value) + 1. For 50 * 0.8 * 0.8 = 32.0, both 32 and 33
		// pass; for a whole value such as 3, both 3 and 4 pass.
		assertTrue(value + " rounded to " + actual, actual >= Math.floor(value) && actual <= Math.floor(value) + 1);
	}

	// ---- job 1: Nether Sword ----

	@Test
	public void netherSwordRightClickFiresFireballAndKeepsUserHealth() {
		// A plain sword with no enchantments must give exactly one fireball, owned by the player,
		// with damage 90 and explosion power 1 to 4. The stack gains about 3 wear and the cooldown
		// is about 50 ticks.
		ItemStack stack = hold(ModItems.netherSword);
		actions.processRightClick(EnumHand.MAIN_HAND);
		assertEquals(player.func_110138_aP(), player.func_110143_aJ(), 0.0F);
		List<EssencesFireball> balls = all(overworld, EssencesFireball.class);
		assertEquals(1, balls.size());
		EssencesFireball ball = balls.get(0);
		assertTrue(ball.shooter == player);
		assertEquals(90.0F, ball.damage, 0.0F);
		assertTrue(ball.explosionPower >= 1 && ball.explosionPower <= 4);
		// Two blocks ahead of the eyes (yaw 0 looks along +Z), accelerating along the look.
		assertEquals(player.field_70161_v + 2.0, ball.field_70161_v, 1.0E-6);
		assertTrue(ball.field_70230_d > 0 && ball.field_70232_b == 0);
		assertRoundedFrom(3, stack.func_77952_i());
		assertRoundedFrom(50, cooldownTicks(ModItems.netherSword));
	}

	@Test
	public void netherSwordEnchantmentsSetCountDamageWearAndCooldown() {
		ItemStack stack = hold(ModItems.netherSword);
		// Multishot 2 yields 3 fireballs, one more per level. With these four enchantments, damage
		// per ball rises from 90 to 110. Quickcharge 2 multiplies the 50-tick cooldown by 0.8 per
		// level: 50 * 0.8 * 0.8 = 32.
		stack.func_77966_a(ModEnchantments.multishot, 2);
		stack.func_77966_a(ModEnchantments.explosive, 1);
		stack.func_77966_a(ModEnchantments.quickcharge, 2);
		stack.func_77966_a(Enchantments.field_185307_s, 3);
		actions.processRightClick(EnumHand.MAIN_HAND);
		List<EssencesFireball> balls = all(overworld, EssencesFireball.class);
		assertEquals(3, balls.size());
		for (EssencesFireball ball : balls)
			assertEquals(110.0F, ball.damage, 0.0F);
		// Unbreaking III: 3 / 4 is 0 wear per fireball before rounding (9 or more without it).
		assertTrue(stack.func_77952_i() <= 3);
		assertRoundedFrom(50 * 0.8 * 0.8, cooldownTicks(ModItems.netherSword));
	}

	@Test
	public void netherSwordBreaksWhenWornOut() {
		ItemStack stack = hold(ModItems.netherSword);
		// Wear is set one short of the maximum, so the wear from one use exceeds it. The held
		// stack must be empty afterwards.
		stack.func_77964_b(stack.func_77958_k() - 1);
		actions.processRightClick(EnumHand.MAIN_HAND);
		assertTrue(player.func_184614_ca().func_190926_b());
	}

	@Test
	public void netherSwordSwingSetsArcOnFireThenConeSwing() {
		hold(ModItems.netherSword);
		// With the player looking along +Z, the zombies sit at z 11.5 (ahead), 5.5 (behind) and
		// 20.5 (far ahead). Only the near zombie ahead may burn and lose health, which shows the
		// swing is limited both in direction and in reach.
		EntityZombie ahead = zombie(overworld, 8.5, 61, 11.5);
		EntityZombie behind = zombie(overworld, 8.5, 61, 5.5);
		EntityZombie far = zombie(overworld, 8.5, 61, 20.5);
		actions.attack(ahead);
		assertTrue(ahead.func_70027_ad());
		assertTrue(ahead.func_110143_aJ() < ahead.func_110138_aP());
		assertFalse(behind.func_70027_ad());
		assertEquals(behind.func_110138_aP(), behind.func_110143_aJ(), 0.0F);
		assertFalse(far.func_70027_ad());
	}

	// ---- job 2: Nether Pickaxe ----

	@Test
	public void netherPickaxeGivesHasteInTheNether() {
		// One tick is enough for the held pickaxe to give its effect to the nether player.
		EntityPlayerMP p2 = netherPlayer();
		p2.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.netherPickaxe));
		tick(1);
		assertTrue(p2.func_70644_a(MobEffects.field_76422_e));
	}

	@Test
	public void netherPickaxeGivesNoHasteElsewhereOrUnselected() {
		// Two negative cases at once: the overworld player holds the pickaxe outside the nether,
		// and P2 has it only at index 1 of its main inventory list, a slot it is not holding.
		hold(ModItems.netherPickaxe);
		EntityPlayerMP p2 = netherPlayer();
		p2.field_71071_by.field_70462_a.set(1, new ItemStack(ModItems.netherPickaxe));
		tick(1);
		assertFalse(player.func_70644_a(MobEffects.field_76422_e));
		assertFalse(p2.func_70644_a(MobEffects.field_76422_e));
	}

	// ---- job 3: repair ----

	@Test
	public void netherToolsAndArmourRepairWithNetherEssenceOnly() {
		Item[] items = { ModItems.netherSword, ModItems.netherPickaxe, ModItems.netherAxe, ModItems.netherShovel, ModItems.netherHoe, ModItems.netherHelmet, ModItems.netherChestplate, ModItems.netherLeggings, ModItems.netherBoots };
		// Runs the same check for each of the nine items. At half wear, 3 gems and 3 of the
		// vanilla item must leave the wear unchanged. Then 3 essence blocks at a quarter each
		// remove up to three quarters, so half wear drops to 0. For example, a maximum of 1000
		// starts at 500 wear, and 3 * 250 = 750 covers it.
		for (Item item : items) {
			ItemStack tool = new ItemStack(item);
			int max = tool.func_77958_k();
			tool.func_77964_b(max / 2);
			actions.repair(tool, new ItemStack(ModItems.netherGem, 3));
			actions.repair(tool, new ItemStack(Items.field_151042_j, 3));
			assertEquals(item.toString(), max / 2, tool.func_77952_i());
			actions.repair(tool, new ItemStack(ModBlocks.netherEssence, 3)); // a quarter of the durability per block
			assertEquals(item.toString(), 0, tool.func_77952_i());
		}
	}

	// ---- job 4: Nether armour ----

	private void wearSet(EntityPlayer p, boolean head, boolean chest, boolean legs, boolean feet) {
		if (head) p.func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(ModItems.netherHelmet));
		if (chest) p.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(ModItems.netherChestplate));
		if (legs) p.func_184201_a(EntityEquipmentSlot.LEGS, new ItemStack(ModItems.netherLeggings));
		if (feet) p.func_184201_a(EntityEquipmentSlot.FEET, new ItemStack(ModItems.netherBoots));
	}

	@Test
	public void netherArmourTickInTheNetherHealsExtinguishesAndBuffs() {
		EntityPlayerMP p2 = netherPlayer();
		// All four pieces are worn, with health 10 and fire set. The counter field is set to 349
		// so that one tick reaches 350. The next test shows that the third effect, with amplifier
		// 3, needs 700 outside the nether.
		wearSet(p2, true, true, true, true);
		p2.func_70606_j(10.0F);
		p2.func_70015_d(5);
		p2.field_70173_aa = 349;
		tick(1);
		assertFalse(p2.func_70027_ad());
		assertTrue(p2.func_70644_a(MobEffects.field_76420_g));
		assertTrue(p2.func_70644_a(MobEffects.field_76426_n));
		assertEquals(3, p2.func_70660_b(MobEffects.field_76444_x).func_76458_c());
	}

	@Test
	public void netherArmourPiecesAndPlacesGiveTheirOwnEffects() {
		EntityPlayerMP p2 = netherPlayer();
		// P2 wears head and legs (2 pieces) and P3 wears chest and feet; the overworld player
		// wears the full set. The first checked effect follows P2's pieces and the second follows
		// P3's. The full set gives neither outside the nether. Only P2 and the overworld player
		// have their health lowered, so only they are checked for healing.
		wearSet(p2, true, false, true, false);
		EntityPlayerMP p3 = new EntityPlayerMP(nether, "P3");
		p3.func_70012_b(8.5, 101, 8.5, 0, 0);
		nether.func_72838_d(p3);
		wearSet(p3, false, true, false, true);
		wearSet(player, true, true, true, true);
		player.func_70606_j(10.0F);
		p2.func_70606_j(10.0F);
		player.field_70173_aa = 349;
		p2.field_70173_aa = 349;
		tick(1);
		// 0.0175 a piece a tick in the nether, 0.001 elsewhere.
		assertEquals(10.0F + 2 * 0.0175F, p2.func_110143_aJ(), 1.0E-4F);
		assertEquals(10.0F + 4 * 0.001F, player.func_110143_aJ(), 1.0E-4F);
		assertTrue(p2.func_70644_a(MobEffects.field_76420_g));
		assertFalse(p2.func_70644_a(MobEffects.field_76426_n));
		assertFalse(p2.func_70644_a(MobEffects.field_76444_x));
		assertFalse(p3.func_70644_a(MobEffects.field_76420_g));
		assertTrue(p3.func_70644_a(MobEffects.field_76426_n));
		assertFalse(player.func_70644_a(MobEffects.field_76420_g));
		assertFalse(player.func_70644_a(MobEffects.field_76426_n));
		assertFalse(player.func_70644_a(MobEffects.field_76444_x));
		player.field_70173_aa = 699;
		tick(1);
		assertEquals(3, player.func_70660_b(MobEffects.field_76444_x).func_76458_c());
	}

	@Test
	public void netherArmourBurnsTheAttacker() {
		// Boots alone are enough. A 4-point hit from the zombie must set the attacker on fire and
		// take exactly 5 from its maximum health.
		player.func_184201_a(EntityEquipmentSlot.FEET, new ItemStack(ModItems.netherBoots));
		EntityZombie attacker = zombie(overworld, 8.5, 61, 10.5);
		player.func_70097_a(DamageSource.func_76358_a(attacker), 4.0F);
		assertTrue(attacker.func_70027_ad());
		assertEquals(attacker.func_110138_aP() - 5.0F, attacker.func_110143_aJ(), 1.0E-4F);
	}

	// ---- job 5: Inferno Beast Compass ----

	@Test
	public void infernoBeastCompassListsEachBeast() {
		// With no beasts, one fixed chat line appears. Of the three beasts spawned afterwards, the
		// two in the player's world are reported, one line each, in spawn order: one is 22 blocks
		// away and one is hundreds away, so distance does not filter. The beast in the nether is
		// left out. Coordinates print as doubles, so 61 becomes "61.0".
		hold(ModItems.infernoBeastCompass);
		actions.processRightClick(EnumHand.MAIN_HAND);
		assertEquals(1, player.chat.size());
		assertEquals("There are no Inferno Beasts around you.", player.chat.get(0).func_150260_c());
		EntityInfernoBeast a = spawn(new EntityInfernoBeast(overworld), overworld, 30.5, 61, 8.5);
		spawn(new EntityInfernoBeast(overworld), overworld, -200.5, 61, 400.5);
		spawn(new EntityInfernoBeast(nether), nether, 8.5, 101, 8.5);
		player.chat.clear();
		actions.processRightClick(EnumHand.MAIN_HAND);
		assertEquals(2, player.chat.size());
		assertEquals("Found an Inferno Beast at coordinates " + a.field_70165_t + ", " + a.field_70163_u + ", " + a.field_70161_v + ".", player.chat.get(0).func_150260_c());
		assertTrue(player.chat.get(1).func_150260_c().contains("-200.5, 61.0, 400.5"));
	}

	// ---- job 6: Fire Line Shooter ----

	@Test
	public void fireLineShooterStartsALineThatBurnsAhead() {
		// One use adds exactly one line, owned by the player, with a random damage from 100
		// inclusive to 260 exclusive. It adds 1 wear. Within 10 ticks, the line must have set the
		// zombie ahead on fire and hurt it.
		ItemStack stack = hold(ModItems.fireLineShooter);
		EntityZombie target = zombie(overworld, 8.5, 61, 14.5);
		actions.processRightClick(EnumHand.MAIN_HAND);
		assertEquals(1, FireLineShooter.fireLines.size());
		FireLine line = FireLineShooter.fireLines.get(0);
		assertTrue(line.shooter == player);
		assertTrue(line.damage >= 100 && line.damage < 260);
		assertEquals(1, stack.func_77952_i());
		tick(10);
		assertTrue(target.func_70027_ad());
		assertTrue(target.func_110143_aJ() < target.func_110138_aP());
	}

	@Test
	public void fireLineShooterCoolsDownAndBreaksWhenWornOut() {
		ItemStack stack = hold(ModItems.fireLineShooter);
		actions.processRightClick(EnumHand.MAIN_HAND);
		// Unlike the sword test, wear is set to the full maximum before the second use, and that
		// use must empty the hand.
		assertEquals(20, cooldownTicks(ModItems.fireLineShooter));
		stack.func_77964_b(stack.func_77958_k());
		actions.processRightClick(EnumHand.MAIN_HAND);
		assertTrue(player.func_184614_ca().func_190926_b());
	}

	// ---- job 7: Inferno Beast Fireball Launcher ----

	@Test
	public void infernoBeastFireballLauncherLaunchesAVolleyAhead() {
		ItemStack stack = hold(ModItems.infernoBeastFireballLauncher);
		actions.processRightClick(EnumHand.MAIN_HAND);
		List<EssencesFireball> balls = all(overworld, EssencesFireball.class);
		// The launcher picks one of two volleys: 2 balls with damage 130 and power 5, or 4 balls
		// with damage 85 and power 3. Every ball must start more than 3 blocks ahead and be pushed
		// along +Z by more than 0.3. Each use adds 1 wear and 7 ticks of cooldown.
		assertTrue(balls.size() == 2 || balls.size() == 4);
		for (EssencesFireball ball : balls) {
			assertTrue(ball.shooter == player);
			assertEquals(balls.size() == 2 ? 130.0F : 85.0F, ball.damage, 0.0F);
			assertEquals(balls.size() == 2 ? 5 : 3, ball.explosionPower);
			assertTrue(ball.field_70161_v > player.field_70161_v + 3.0);
			assertTrue(ball.field_70230_d > 0.3);
		}
		assertEquals(1, stack.func_77952_i());
		assertEquals(7, cooldownTicks(ModItems.infernoBeastFireballLauncher));
	}

	@Test
	public void infernoBeastFireballLauncherSparesItsUserAtAWallAhead() {
		// Fills the box from x 0 to 16, y 56 to 66 and z 14 to 30 with one block type, as a wall
		// in the fireballs' path. The test then waits up to 40 ticks for every fireball to be
		// gone. The player's health must still be 20 after the explosions.
		for (int x = 0; x <= 16; x++)
			for (int y = 56; y <= 66; y++)
				for (int z = 14; z <= 30; z++)
					overworld.func_175656_a(new BlockPos(x, y, z), Blocks.field_150348_b.func_176223_P());
		hold(ModItems.infernoBeastFireballLauncher);
		actions.processRightClick(EnumHand.MAIN_HAND);
		for (int i = 0; i < 40 && !all(overworld, EssencesFireball.class).isEmpty(); i++)
			tick(1);
		assertTrue(all(overworld, EssencesFireball.class).isEmpty());
		assertEquals(20.0F, player.func_110143_aJ(), 0.0F);
	}

	@Test
	public void infernoBeastFireballLauncherPicksEitherVolley() {
		// The cooldown is 7 ticks, so waiting 8 lets each click fire. Removing the old balls first
		// means the count covers only the new volley. The loop stops as soon as both sizes have
		// been seen, or after 64 tries.
		hold(ModItems.infernoBeastFireballLauncher);
		boolean two = false, four = false;
		for (int i = 0; i < 64 && !(two && four); i++) {
			for (EssencesFireball ball : all(overworld, EssencesFireball.class))
				ball.func_70106_y();
			tick(8);
			actions.processRightClick(EnumHand.MAIN_HAND);
			int n = all(overworld, EssencesFireball.class).size();
			two |= n == 2;
			four |= n == 4;
		}
		assertTrue(two && four);
	}

	// ---- job 8: Lava Wall Generator ----

	@Test
	public void lavaWallGeneratorSendsAWallThatHitsOnceAndSparesThePlayer() {
		// The zombie's maximum health and current health are raised to 2000. A hit of 250 or more
		// is then measured without killing it, and 20 further ticks must not lower it again. The
		// wall starts 5 below the player's y, and the use adds 1 wear.
		ground(overworld);
		ItemStack stack = hold(ModItems.lavaWallGenerator);
		EntityZombie target = zombie(overworld, 18.5, 61, 10.5);
		target.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(2000.0);
		target.func_70606_j(2000.0F);
		actions.processRightClick(EnumHand.MAIN_HAND);
		List<EntityLavaWall> walls = all(overworld, EntityLavaWall.class);
		assertEquals(1, walls.size());
		EntityLavaWall wall = walls.get(0);
		assertEquals(player.field_70163_u - 5.0, wall.field_70163_u, 1.0E-6);
		assertEquals(1, stack.func_77952_i());
		// Cooling down, the wall moves 0.2 a tick along +Z past the target, 10 blocks to its side.
		assertEquals(60, cooldownTicks(ModItems.lavaWallGenerator));
		assertEquals(player.field_70161_v + 60 * 0.2, wall.field_70161_v, 1.0E-6);
		float hit = target.func_110143_aJ();
		assertTrue(hit <= 2000.0F - 250.0F);
		tick(20);
		assertEquals(hit, target.func_110143_aJ(), 0.0F);
		assertEquals(player.func_110138_aP(), player.func_110143_aJ(), 0.0F);
	}

	@Test
	public void lavaWallGeneratorWallIsWideAcrossItsTravelOnly() {
		ground(overworld);
		hold(ModItems.lavaWallGenerator);
		// The zombie at x -1.5 lies ahead on the wall's path. The zombie at z 18.5 lies to the
		// side. After 2 ticks, the one beside must be dead while the one ahead is untouched: the
		// wall is wide across its travel but has not yet reached far ahead. After 60 more ticks,
		// the zombie ahead must be dead too.
		player.field_70177_z = 90.0F; // facing -X
		EntityZombie aheadFar = zombie(overworld, -1.5, 61, 8.5);
		EntityZombie beside = zombie(overworld, 8.5, 61, 18.5);
		actions.processRightClick(EnumHand.MAIN_HAND);
		tick(2);
		assertTrue(beside.func_110143_aJ() <= 0.0F);
		assertEquals(aheadFar.func_110138_aP(), aheadFar.func_110143_aJ(), 0.0F);
		tick(60);
		assertTrue(aheadFar.func_110143_aJ() <= 0.0F);
		// A yaw of 450 is 90 + 360, so the second wall, at index 1, must also move towards -X.
		player.field_70177_z = 450.0F; // turned once more, still facing -X
		actions.processRightClick(EnumHand.MAIN_HAND);
		assertTrue(all(overworld, EntityLavaWall.class).get(1).moveX < 0);
	}

	// ---- job 9: Nether Essence block ----

	private List<BlockPos> blocksOf(World world, net.minecraft.block.Block block) {
		// Scans every block recorded by the harness world's getSetBlocks map and keeps the
		// positions whose state belongs to the given block.
		List<BlockPos> found = new ArrayList<BlockPos>();
		for (java.util.Map.Entry<BlockPos, IBlockState> e : world.getSetBlocks().entrySet())
			if (e.getValue().func_177230_c() == block)
				found.add(e.getKey());
		return found;
	}

	@Test
	public void netherEssenceRandomTickSetsFireInAirAround() {
		// The essence block sits at y 70. It gets up to 20 random ticks, stopping once one block
		// of the checked type appears. Every such block must be offset from the essence on all
		// three axes and lie within 6 on each.
		BlockPos pos = new BlockPos(8, 70, 8);
		overworld.func_175656_a(pos, ModBlocks.netherEssence.func_176223_P());
		for (int i = 0; i < 20 && blocksOf(overworld, Blocks.field_150480_ab).isEmpty(); i++)
			overworld.randomTick(pos);
		List<BlockPos> fires = blocksOf(overworld, Blocks.field_150480_ab);
		assertFalse(fires.isEmpty());
		for (BlockPos f : fires) {
			int dx = f.func_177958_n() - 8, dy = f.func_177956_o() - 70, dz = f.func_177952_p() - 8;
			assertTrue(dx != 0 && dy != 0 && dz != 0 && Math.abs(dx) <= 6 && Math.abs(dy) <= 6 && Math.abs(dz) <= 6);
		}
	}

	@Test
	public void netherEssenceSetsNoFireInsideSolidBlocks() {
		// The same block at y 30 must produce none of the checked type even after all 20 random
		// ticks.
		BlockPos pos = new BlockPos(8, 30, 8);
		overworld.func_175656_a(pos, ModBlocks.netherEssence.func_176223_P());
		for (int i = 0; i < 20; i++)
			overworld.randomTick(pos);
		assertTrue(blocksOf(overworld, Blocks.field_150480_ab).isEmpty());
	}

	// ---- job 10: Nether Gem Ore ----

	private int gemsDropped() {
		// Adds up stack sizes rather than counting entities, so one entity holding 2 gems counts
		// as 2.
		int n = 0;
		for (EntityItem item : all(overworld, EntityItem.class))
			if (item.func_92059_d().func_77973_b() == ModItems.netherGem)
				n += item.func_92059_d().func_190916_E();
		return n;
	}

	@Test
	public void netherGemOreBrokenDropsGemAndXpAndBurnsNearestPlayer() {
		// Breaking the ore with the pickaxe must drop one gem and exactly one orb worth 3 to 6,
		// and set the nearby player on fire. Mining moves the balance from 0 to -1.
		BlockPos pos = new BlockPos(8, 60, 8);
		overworld.func_175656_a(pos, ModBlocks.netherGemOre.func_176223_P());
		hold(ModItems.netherPickaxe);
		actions.tryHarvestBlock(pos);
		assertEquals(1, gemsDropped());
		List<EntityXPOrb> orbs = all(overworld, EntityXPOrb.class);
		assertEquals(1, orbs.size());
		assertTrue(orbs.get(0).func_70526_d() >= 3 && orbs.get(0).func_70526_d() <= 6);
		assertTrue(player.func_70027_ad());
		assertEquals(-1, NetherGemOre.balance);
	}

	@Test
	public void netherGemOreFortuneDropsMoreAndFarPlayerIsNotBurnt() {
		// The stack carries a level 3 enchantment, and the player is moved to z 30.5, far from the
		// ore at z 8. Each pass clears old drops, ticks once and mines a fresh ore, which must
		// drop 1 to 4 gems. The loop ends once a drop of 2 or more is seen, or after 40 passes.
		// The distant player must not burn.
		ItemStack pick = hold(ModItems.netherPickaxe);
		pick.func_77966_a(Enchantments.field_185308_t, 3);
		player.func_70634_a(8.5, 61, 30.5);
		int most = 0;
		for (int i = 0; i < 40 && most < 2; i++) {
			for (EntityItem item : all(overworld, EntityItem.class))
				item.func_70106_y();
			tick(1);
			BlockPos pos = new BlockPos(8, 60, 8);
			overworld.func_175656_a(pos, ModBlocks.netherGemOre.func_176223_P());
			actions.tryHarvestBlock(pos);
			int n = gemsDropped();
			assertTrue(n >= 1 && n <= 4);
			most = Math.max(most, n);
		}
		assertTrue(most >= 2);
		assertFalse(player.func_70027_ad());
	}

	private void mineOre() {
		// Always the same overworld spot with a fresh pickaxe in hand. The earlier test shows each
		// call lowers the balance by one.
		BlockPos pos = new BlockPos(8, 60, 8);
		overworld.func_175656_a(pos, ModBlocks.netherGemOre.func_176223_P());
		hold(ModItems.netherPickaxe);
		actions.tryHarvestBlock(pos);
	}

	/** Random ticks of the ore at pos (20000, or until one more ore has grown); returns the ores grown. */
	private int regrow(WorldServer world, BlockPos pos, boolean untilOne) {
		// With untilOne false, the loop always runs all 20000 random ticks, so a result of 0 means
		// nothing grew in that many.
		int before = blocksOf(world, ModBlocks.netherGemOre).size();
		for (int i = 0; i < 20000 && !(untilOne && blocksOf(world, ModBlocks.netherGemOre).size() > before); i++)
			world.randomTick(pos);
		return blocksOf(world, ModBlocks.netherGemOre).size() - before;
	}

	private BlockPos netherOre() {
		// Generates the nether chunks around the ore at 8, 50, 8 before placing it there.
		ground(nether);
		BlockPos pos = new BlockPos(8, 50, 8);
		nether.func_175656_a(pos, ModBlocks.netherGemOre.func_176223_P());
		return pos;
	}

	@Test
	public void netherGemOreRegrowsInNetherrackOnlyWhileMoreWasMined() {
		// The order matters. At balance 0, the nether ore grows nothing. After one ore is mined,
		// the overworld ore at y 30 still grows nothing, while the nether ore grows exactly one
		// within 10 on each axis. After that, growth stops again, so one regrowth uses up the one
		// mined ore.
		BlockPos stoneOre = new BlockPos(8, 30, 8);
		overworld.func_175656_a(stoneOre, ModBlocks.netherGemOre.func_176223_P());
		BlockPos pos = netherOre();
		List<BlockPos> before = blocksOf(nether, ModBlocks.netherGemOre);
		assertEquals(0, regrow(nether, pos, false));
		mineOre();
		assertEquals(0, regrow(overworld, stoneOre, false));
		assertEquals(1, regrow(nether, pos, true));
		List<BlockPos> grown = blocksOf(nether, ModBlocks.netherGemOre);
		grown.removeAll(before);
		BlockPos at = grown.get(0);
		assertTrue(Math.abs(at.func_177958_n() - 8) <= 10 && Math.abs(at.func_177956_o() - 50) <= 10 && Math.abs(at.func_177952_p() - 8) <= 10);
		assertEquals(0, regrow(nether, pos, false));
	}

	@Test
	public void netherGemOrePlacedByPlayerEvensTheBalance() {
		BlockPos pos = netherOre();
		mineOre();
		// The player places an ore after mining one. With the balance evened, the nether ore must
		// not regrow at all in 20000 random ticks.
		actions.placeBlock(new BlockPos(8, 62, 8), ModBlocks.netherGemOre.func_176223_P(), new ItemStack(ModBlocks.netherGemOre));
		assertEquals(0, regrow(nether, pos, false));
	}
}
