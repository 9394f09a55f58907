/*
 * Drives the mod's event handlers through a live single-player game set up fresh by GameTest:
 * natural spawns in all three dimensions, lightning on a zombie, the altar completed by placing
 * skulls, skull drops, the player health guard, the per-tick fire lines and ender clouds, and the
 * sword's cone swing. Each test builds its scene, triggers the handler by spawning, placing,
 * attacking, posting an event or ticking the server, and then reads the outcome through all(),
 * which skips entities flagged removed. Where the handler rolls a chance, the test repeats the
 * trigger up to a cap and stops as soon as the expected entity appears.
 */
package com.rentanex.essencesmod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.rentanex.essencesmod.electric.mob.EntityChargedCreeper;
import com.rentanex.essencesmod.electric.mob.EntityChargedSkeleton;
import com.rentanex.essencesmod.electric.mob.EntityChargedWither;
import com.rentanex.essencesmod.electric.mob.EntityChargedZombie;
import com.rentanex.essencesmod.ender.mob.EntityEnderFireball;
import com.rentanex.essencesmod.ender.mob.EntityEnderMystic;
import com.rentanex.essencesmod.ender.mob.EntityLevitator;
import com.rentanex.essencesmod.nether.FireLineShooter;
import com.rentanex.essencesmod.nether.mob.EntityInfernoBeast;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntityMagmaCube;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.tileentity.MobSpawnerBaseLogic;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * EssencesEvent's spawn, lightning, altar, drops, health guard and tick jobs, the sword's cone swing, the older
 * EntityEvent's creeper strike and EssencesAttack's retry of a canceled hurt.
 */
public class EventsTest extends GameTest {

	/**
	 * Sets the overworld's time value to 18000 so that the night-only spawn rules apply; nothing
	 * in this class sets it back, so every spawn after this call in the same test happens at that
	 * time.
	 */
	private void night(World world) {
		world.func_72912_H().func_76068_b(18000L);
	}

	@Test
	public void naturalSpawnReplacesMobAtNightWithInitialSpawn() {
		night(overworld);
		EntitySkeleton replaced = null;
		// Replacement is by chance, so up to 600 skeletons are spawned, x cycling through 4.5 to
		// 12.5 by i % 9, and the loop stops at the first charged skeleton; replaced therefore
		// holds the one that was swapped.
		for (int i = 0; i < 600 && all(overworld, EntityChargedSkeleton.class).isEmpty(); i++) {
			replaced = new EntitySkeleton(overworld);
			overworld.spawnNaturally(replaced, 4.5 + i % 9, 61, 3.5);
		}
		List<EntityChargedSkeleton> charged = all(overworld, EntityChargedSkeleton.class);
		// Exactly one, because the loop ends as soon as the first conversion shows up.
		assertEquals(1, charged.size());
		// The original skeleton carries the flag that all() filters on, so it has been taken out
		// of play rather than kept beside the new mob.
		assertTrue(replaced.field_70128_L);
		// The charged skeleton takes the replaced mob's x and z exactly (delta 0).
		assertEquals(replaced.field_70165_t, charged.get(0).field_70165_t, 0);
		assertEquals(replaced.field_70161_v, charged.get(0).field_70161_v, 0);
		// onInitialSpawn arms the charged skeleton with its bow.
		assertEquals(ModItems.electricBow, charged.get(0).func_184614_ca().func_77973_b());
	}

	@Test
	public void naturalSpawnLeavesMobsByDaySpawnerOrOverworldEnderman() {
		// An anonymous spawner logic passed to canEntitySpawn makes this a spawner spawn, which
		// must stay untouched even at night.
		MobSpawnerBaseLogic spawner = new MobSpawnerBaseLogic() {};
		// First 300 rounds run before night() is called, so neither skeletons nor overworld
		// endermen may be replaced at the starting time.
		for (int i = 0; i < 300; i++) {
			overworld.spawnNaturally(new EntitySkeleton(overworld), 8.5, 61, 3.5);
			overworld.spawnNaturally(new EntityEnderman(overworld), 8.5, 61, 3.5);
		}
		night(overworld);
		for (int i = 0; i < 300; i++) {
			EntitySkeleton skeleton = new EntitySkeleton(overworld);
			ForgeEventFactory.canEntitySpawn(skeleton, overworld, 8.5F, 61F, 3.5F, spawner);
			// The skeleton checked against the spawner keeps its removed flag clear.
			assertFalse(skeleton.field_70128_L);
			overworld.spawnNaturally(new EntityEnderman(overworld), 8.5, 61, 3.5);
		}
		// No mob of any EssencesMob kind appears after 600 spawns in each phase.
		assertTrue(all(overworld, EssencesMob.class).isEmpty());
	}

	@Test
	public void naturalSpawnInNetherAddsInfernoBeastWhenNoneWithin400() {
		// With no beast anywhere yet, a single magma cube spawn adds one at once, without a chance
		// loop, at the cube's x of 0.5.
		nether.spawnNaturally(new EntityMagmaCube(nether), 0.5, 101, 0.5);
		List<EntityInfernoBeast> beasts = all(nether, EntityInfernoBeast.class);
		assertEquals(1, beasts.size());
		assertEquals(0.5, beasts.get(0).field_70165_t, 0);
		EntityMagmaCube near = new EntityMagmaCube(nether);
		// 390.5 lies 390 blocks from the beast at 0.5, inside 400, so no second beast appears and
		// the cube itself is left alive.
		nether.spawnNaturally(near, 390.5, 101, 0.5);
		assertEquals(1, all(nether, EntityInfernoBeast.class).size());
		assertFalse(near.field_70128_L);
		// 410.5 lies 410 blocks away, beyond 400, so a second beast is added.
		nether.spawnNaturally(new EntityMagmaCube(nether), 410.5, 101, 0.5);
		assertEquals(2, all(nether, EntityInfernoBeast.class).size());
	}

	@Test
	public void naturalSpawnInEndAddsEnderMysticWhenNoneWithin800() {
		// The mystic is added by chance, so up to 50 endermen are tried until one exists.
		for (int i = 0; i < 50 && all(end, EntityEnderMystic.class).isEmpty(); i++)
			end.spawnNaturally(new EntityEnderman(end), 0.5, 61, 0.5);
		assertEquals(1, all(end, EntityEnderMystic.class).size());
		// At 790.5 the endermen are 790 blocks from the mystic at 0.5, inside 800, so 20 tries add
		// none.
		for (int i = 0; i < 20; i++)
			end.spawnNaturally(new EntityEnderman(end), 790.5, 61, 0.5);
		assertEquals(1, all(end, EntityEnderMystic.class).size());
		for (int i = 0; i < 50 && all(end, EntityEnderMystic.class).size() < 2; i++)
			end.spawnNaturally(new EntityEnderman(end), 810.5, 61, 0.5);
		// get(1) takes the newer mystic as second in the list; its x of 810.5 is 810 blocks off,
		// beyond 800.
		assertEquals(810.5, all(end, EntityEnderMystic.class).get(1).field_70165_t, 0);
	}

	@Test
	public void naturalSpawnNearEndCityMakesLevitatorWithin36Horizontally() {
		// An EndCity structure is registered at 100, 40, 100; the spawn checks below run at y 61,
		// so only horizontal distance decides.
		end.addStructure("EndCity", new BlockPos(100, 40, 100));
		for (int i = 0; i < 150; i++) {
			// The first spot is 35.5 blocks off along x (0.5 along z), inside 36; the second is
			// 37.5 off along z, outside it, so 150 tries at each should convert only the first.
			end.spawnNaturally(new EntityEnderman(end), 135.5, 61, 100.5);
			end.spawnNaturally(new EntityEnderman(end), 100.5, 61, 137.5);
		}
		List<EntityLevitator> levitators = all(end, EntityLevitator.class);
		assertFalse(levitators.isEmpty());
		// Every levitator must stand at x 135.5, which rules out any made from the farther spot.
		for (EntityLevitator levitator : levitators)
			assertEquals(135.5, levitator.field_70165_t, 0);
	}

	@Test
	public void lightningConvertsNaturallySpawnedZombie() {
		EntityZombie zombie = null;
		// Each try spawns a fresh zombie 10 blocks further along x (40.5, 50.5, ...) so earlier
		// bolts and mobs stay apart, strikes it, and ticks once for the handler to run.
		for (int i = 0; i < 40 && all(overworld, EntityChargedZombie.class).isEmpty(); i++) {
			zombie = new EntityZombie(overworld);
			overworld.spawnNaturally(zombie, 40.5 + 10 * i, 61, 8.5);
			// The natural spawn itself must keep the zombie, so only the strike can convert it.
			assertFalse(zombie.field_70128_L);
			overworld.strikeLightning(zombie.field_70165_t, 61, 8.5);
			tick(1);
		}
		List<EntityChargedZombie> charged = all(overworld, EntityChargedZombie.class);
		assertEquals(1, charged.size());
		assertTrue(zombie.field_70128_L);
		// Half a block of tolerance on x between the struck zombie and its replacement.
		assertEquals(zombie.field_70165_t, charged.get(0).field_70165_t, 0.5);
	}

	/**
	 * Every altar position in the tests below is an offset from this one essence block.
	 */
	private final BlockPos essence = new BlockPos(12, 64, 12);

	/**
	 * Puts the electric essence block at essence and the same block at the offset below and at two
	 * side offsets (the second side only when westSoulSand), then places three skulls through
	 * actions.placeBlock, the centre one last.
	 */
	private void buildAltar(boolean westSoulSand) {
		overworld.func_175656_a(essence, ModBlocks.electricEssence.func_176223_P());
		overworld.func_175656_a(essence.func_177977_b(), Blocks.field_150425_aM.func_176223_P());
		overworld.func_175656_a(essence.func_177974_f(), Blocks.field_150425_aM.func_176223_P());
		if (westSoulSand)
			overworld.func_175656_a(essence.func_177976_e(), Blocks.field_150425_aM.func_176223_P());
		actions.placeBlock(essence.func_177984_a().func_177974_f(), Blocks.field_150465_bP.func_176203_a(1), new ItemStack(Items.field_151144_bL, 3, 1));
		actions.placeBlock(essence.func_177984_a().func_177976_e(), Blocks.field_150465_bP.func_176203_a(1), new ItemStack(Items.field_151144_bL, 3, 1));
		// Two skulls must not be enough; only the third placement may complete the pattern.
		assertTrue(all(overworld, EntityChargedWither.class).isEmpty());
		actions.placeBlock(essence.func_177984_a(), Blocks.field_150465_bP.func_176203_a(1), new ItemStack(Items.field_151144_bL, 3, 1));
	}

	@Test
	public void chargedWitherAltarSpawnsWitherAndClearsPattern() {
		// A block made with -1 given to func_149711_c, set at offset (2, -2, 2) from the essence,
		// to check that clearing the pattern area spares it.
		Block unbreakable = new Block(Material.field_151576_e).func_149711_c(-1.0F);
		overworld.func_175656_a(essence.func_177982_a(2, -2, 2), unbreakable.func_176223_P());
		buildAltar(true);
		List<EntityChargedWither> withers = all(overworld, EntityChargedWither.class);
		assertEquals(1, withers.size());
		// BlockPos built from the wither's doubles floors them, so the wither must stand within
		// the essence block's own cell.
		assertEquals(new BlockPos(12, 64, 12), new BlockPos(withers.get(0).field_70165_t, withers.get(0).field_70163_u, withers.get(0).field_70161_v));
		// Blocks under hardness 10 go: the skulls and the soul sand.
		assertTrue(overworld.func_175623_d(essence.func_177984_a()));
		assertTrue(overworld.func_175623_d(essence.func_177984_a().func_177976_e()));
		// The position below the essence is emptied as well.
		assertTrue(overworld.func_175623_d(essence.func_177977_b()));
		// Unbreakable blocks (hardness -1) stay.
		assertEquals(unbreakable, overworld.func_180495_p(essence.func_177982_a(2, -2, 2)).func_177230_c());
	}

	@Test
	public void chargedWitherAltarNeedsEssenceAndSoulSandBelowForNorthSouthToo() {
		// This layout uses the other pair of side offsets and has neither the essence block nor
		// the block beneath it, so three placed skulls must not complete anything.
		overworld.func_175656_a(essence.func_177978_c(), Blocks.field_150425_aM.func_176223_P());
		overworld.func_175656_a(essence.func_177968_d(), Blocks.field_150425_aM.func_176223_P());
		for (BlockPos skull : new BlockPos[] {essence.func_177984_a().func_177978_c(), essence.func_177984_a().func_177968_d(), essence.func_177984_a()})
			actions.placeBlock(skull, Blocks.field_150465_bP.func_176203_a(1), new ItemStack(Items.field_151144_bL, 3, 1));
		assertTrue(all(overworld, EntityChargedWither.class).isEmpty());
	}

	@Test
	public void chargedWitherAltarNotByBreakingASkull() {
		// Here the full pattern, skulls included, is written straight with func_175656_a instead
		// of through actions.placeBlock, and then the centre skull is broken; breaking it must not
		// spawn a wither.
		overworld.func_175656_a(essence, ModBlocks.electricEssence.func_176223_P());
		for (BlockPos sand : new BlockPos[] {essence.func_177977_b(), essence.func_177974_f(), essence.func_177976_e()})
			overworld.func_175656_a(sand, Blocks.field_150425_aM.func_176223_P());
		for (BlockPos skull : new BlockPos[] {essence.func_177984_a().func_177974_f(), essence.func_177984_a().func_177976_e(), essence.func_177984_a()})
			overworld.func_175656_a(skull, Blocks.field_150465_bP.func_176203_a(1));
		actions.tryHarvestBlock(essence.func_177984_a());
		assertTrue(all(overworld, EntityChargedWither.class).isEmpty());
	}

	@Test
	public void olderEntityEventChargesCreeperOnTheNextServerTick() {
		EntityCreeper creeper = spawn(new EntityCreeper(overworld), overworld, 8.5, 61, 14.5);
		// processCreeper runs on a new EntityEvent instance; func_70830_n is read only after one
		// server tick, where the test name puts the charge.
		new EntityEvent().processCreeper(creeper);
		tick(1);
		assertTrue(creeper.func_70830_n());
	}

	@Test
	public void canceledHurtOnHeavilyArmouredPlayerComesAgainFromEssencesSword() {
		EntityPlayerMP victim = spawn(new EntityPlayerMP(overworld, "victim"), overworld, 10.5, 61, 8.5);
		// A material built with 100 and four protection values of 10, together with the attribute
		// raised to 30, stands for heavy armour on the victim.
		ItemArmor.ArmorMaterial heavy = EnumHelper.addArmorMaterial("HEAVY", "heavy", 100, new int[] {10, 10, 10, 10}, 0, SoundEvents.field_187752_dd, 0);
		victim.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(30);
		victim.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(new ItemArmor(heavy, 0, EntityEquipmentSlot.CHEST)));
		player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.electricSword));
		LivingHurtEvent hurt = new LivingHurtEvent(victim, DamageSource.func_76365_a(player), 6);
		// The event is posted already canceled, yet the victim's health must still drop below 20,
		// so a handler must act on the canceled hurt and apply it again from the held sword.
		hurt.setCanceled(true);
		MinecraftForge.EVENT_BUS.post(hurt);
		assertTrue(victim.func_110143_aJ() < 20);
	}

	@Test
	public void chargedWitherAltarOneBlockShortSpawnsNothing() {
		// Without the second side block the pattern is one block short: nothing spawns and the
		// essence block remains.
		buildAltar(false);
		assertTrue(all(overworld, EntityChargedWither.class).isEmpty());
		assertEquals(ModBlocks.electricEssence, overworld.func_180495_p(essence).func_177230_c());
	}

	/**
	 * Collects the stacks of every live item entity of that skull item, in the world's list order,
	 * which the drop test relies on.
	 */
	private List<ItemStack> droppedSkulls() {
		List<ItemStack> skulls = new ArrayList<ItemStack>();
		for (EntityItem item : all(overworld, EntityItem.class))
			if (item.func_92059_d().func_77973_b() == Items.field_151144_bL)
				skulls.add(item.func_92059_d());
		return skulls;
	}

	@Test
	public void skullDropsWhenKilledByChargedCreeper() {
		EntityChargedCreeper creeper = spawn(new EntityChargedCreeper(overworld), overworld, 8.5, 61, 14.5);
		EntityZombie zombie = spawn(new EntityZombie(overworld), overworld, 8.5, 61, 15.5);
		EntitySkeleton skeleton = spawn(new EntitySkeleton(overworld), overworld, 9.5, 61, 15.5);
		// The mob damage a charged creeper deals (its lightning strike hits with this source).
		zombie.func_70097_a(DamageSource.func_76358_a(creeper), 100);
		skeleton.func_70097_a(DamageSource.func_76358_a(creeper), 100);
		List<ItemStack> skulls = droppedSkulls();
		assertEquals(2, skulls.size());
		assertEquals(2, skulls.get(0).func_77960_j());
		assertEquals(0, skulls.get(1).func_77960_j());
	}

	@Test
	public void skullDropsNotWhenKilledByPlayer() {
		EntityZombie zombie = spawn(new EntityZombie(overworld), overworld, 8.5, 61, 10.5);
		// A player-sourced kill must drop no skull, even though the zombie reaches 0 health.
		zombie.func_70097_a(DamageSource.func_76365_a(player), 100);
		assertTrue(zombie.func_110143_aJ() <= 0);
		assertTrue(droppedSkulls().isEmpty());
	}

	@Test
	public void playerHealthGuardGivesBackLossByWornSetAndWears() {
		// The full electric set is put on through actions.wear and one tick runs so the worn set
		// counts before the loss.
		ItemStack[] pieces = {new ItemStack(ModItems.electricHelmet), new ItemStack(ModItems.electricChestplate),
				new ItemStack(ModItems.electricLeggings), new ItemStack(ModItems.electricBoots)};
		EntityEquipmentSlot[] slots = {EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET};
		for (int i = 0; i < 4; i++)
			actions.wear(slots[i], pieces[i]);
		tick(1);
		float before = player.func_110143_aJ();
		player.func_70606_j(before - 8);
		tick(1);
		// reduce is 1 plus every ARMOR entry, and the guard gives back all but 8 / reduce of the
		// loss; with entries summing to 3, reduce is 4 and health ends 2 below before.
		float reduce = 1;
		for (float armor : com.rentanex.essencesmod.electric.ElectricArmor.ARMOR)
			reduce += armor;
		assertEquals(before - 8 / reduce, player.func_110143_aJ(), 0.05);
		for (ItemStack piece : pieces)
			assertTrue(piece.func_77952_i() >= 2 && piece.func_77952_i() <= 3);
	}

	@Test
	public void playerHealthGuardLeavesLossFromAttackEvents() {
		actions.wear(EntityEquipmentSlot.CHEST, new ItemStack(ModItems.enderChestplate));
		tick(1);
		// This loss comes through func_70097_a, the attack path, so on the next tick the guard
		// must not give any of it back.
		player.func_70097_a(DamageSource.field_76367_g, 15);
		float hurt = player.func_110143_aJ();
		assertTrue(hurt < 20);
		tick(1);
		// Only the worn piece's small heal comes on top; no part of the hurt is given back.
		assertEquals(hurt, player.func_110143_aJ(), 0.1);
	}

	@Test
	public void playerHealthGuardResetsInfiniteMotion() {
		// Infinite motion on two axes must be zeroed within one tick, and the unchanged x of 8.5
		// shows the player was never moved by it.
		player.field_70159_w = Double.POSITIVE_INFINITY;
		player.field_70179_y = Double.NEGATIVE_INFINITY;
		tick(1);
		assertEquals(0, player.field_70159_w, 0);
		assertEquals(0, player.field_70179_y, 0);
		assertEquals(8.5, player.field_70165_t, 0);
	}

	@Test
	public void serverTickAdvancesFireLineBurnsAndEndsAtLength() {
		// fireLines is a static list read through the class, so it is cleared here; lines left by
		// earlier tests would otherwise still tick.
		FireLineShooter.fireLines.clear();
		// Chunks 0 to 3 on each axis cover blocks 0 to 63, the whole stretch the line crosses.
		for (int c = 0; c < 4; c++)
			for (int d = 0; d < 4; d++)
				overworld.generateChunk(c, d);
		player.field_70177_z = -45F;
		// With the player's field_70177_z at -45 the line runs along the diagonal from 8.5, 8.5;
		// stepping sqrt(0.5) on each axis moves one block along it, so the zombies stand 10, 59
		// and 61 blocks out.
		double step = Math.sqrt(0.5);
		EntityZombie near = spawn(new EntityZombie(overworld), overworld, 8.5 + 10 * step, 61, 8.5 + 10 * step);
		EntityZombie last = spawn(new EntityZombie(overworld), overworld, 8.5 + 59 * step, 61, 8.5 + 59 * step);
		EntityZombie beyond = spawn(new EntityZombie(overworld), overworld, 8.5 + 61 * step, 61, 8.5 + 61 * step);
		EntityZombie aside = spawn(new EntityZombie(overworld), overworld, 8.5 + 75 * step, 61, 8.5 + 5 * step); // 40 along, 35 to the side
		player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.fireLineShooter));
		actions.processRightClick(EnumHand.MAIN_HAND);
		// One right-click starts exactly one line.
		assertEquals(1, FireLineShooter.fireLines.size());
		// 12 ticks reach 9.6 blocks, the 13th reaches 10.4.
		tick(12);
		// After 12 ticks at 0.8 blocks each the head is at 9.6, short of the zombie 10 blocks out,
		// so it is untouched.
		assertEquals(near.func_110138_aP(), near.func_110143_aJ(), 0);
		tick(1);
		// The 13th tick takes the head to 10.4, past that zombie, which is hurt and set on fire.
		assertTrue(near.func_110143_aJ() < near.func_110138_aP());
		assertTrue(near.func_70027_ad());
		assertTrue(overworld.particles.contains(EnumParticleTypes.FLAME));
		// 93 ticks in all move the head 74.4 blocks; the zombie at 59 is hurt and the one at 61 is
		// not, so the line stops between them and removes itself.
		tick(80);
		assertTrue(last.func_110143_aJ() < last.func_110138_aP());
		assertEquals(beyond.func_110138_aP(), beyond.func_110143_aJ(), 0);
		// The side zombie is 40 blocks along but 35 off the line, and stays unhurt.
		assertEquals(aside.func_110138_aP(), aside.func_110143_aJ(), 0);
		assertTrue(FireLineShooter.fireLines.isEmpty());
	}

	@Test
	public void serverTickTicksEnderCloudsUntilTheyExpire() {
		// clouds is another static list, cleared for the same reason as fireLines.
		EntityEnderFireball.clouds.clear();
		// A stone column at x 13, y 61 to 64, gives the fireball set off at x 8.5 something to hit
		// within the 40-tick wait below.
		for (int y = 61; y <= 64; y++)
			overworld.func_175656_a(new BlockPos(13, y, 12), Blocks.field_150348_b.func_176223_P());
		EntityEnderFireball fireball = new EntityEnderFireball(overworld);
		fireball.func_70107_b(8.5, 62.5, 12.5);
		fireball.field_70232_b = 0.1;
		fireball.shooter = player;
		// 40 damage within radius 4 for 20 ticks; the sturdy zombie below stands a few blocks from
		// the column, inside that radius.
		fireball.damage = 40;
		fireball.radius = 4;
		fireball.duration = 20;
		overworld.func_72838_d(fireball);
		EntityZombie zombie = spawn(new EntityZombie(overworld), overworld, 10.5, 61, 13.5);
		zombie.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(1000);
		zombie.func_70606_j(1000);
		// Ticks until the impact leaves a cloud, at most 40.
		for (int i = 0; i < 40 && EntityEnderFireball.clouds.isEmpty(); i++)
			tick(1);
		assertEquals(1, EntityEnderFireball.clouds.size());
		tick(5);
		assertTrue(zombie.func_110143_aJ() < 1000);
		// 5 plus 15 ticks reach the duration of 20, so the cloud is gone; the next 5 ticks must
		// leave the zombie's health exactly where it was.
		tick(15);
		assertTrue(EntityEnderFireball.clouds.isEmpty());
		float health = zombie.func_110143_aJ();
		tick(5);
		assertEquals(health, zombie.func_110143_aJ(), 0);
	}

	/**
	 * Maximum health attribute and health both set to 1000 so that damage reads as 1000 minus
	 * health and no swing kills the zombie; the attribute is raised before the health is set.
	 */
	private EntityZombie sturdyZombie(double x, double z) {
		EntityZombie zombie = spawn(new EntityZombie(overworld), overworld, x, 61, z);
		zombie.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(1000);
		zombie.func_70606_j(1000);
		return zombie;
	}

	@Test
	public void coneSwingDamagesInsideConeAndRangeAndCancelsPlainHit() {
		EssencesSword sword = (EssencesSword) ModItems.electricSword;
		ItemStack stack = new ItemStack(sword);
		player.func_184611_a(EnumHand.MAIN_HAND, stack);
		EntityZombie aimed = sturdyZombie(8.5, 11.5);
		// The aimed zombie stands 3 blocks ahead on +z, the side one 3 blocks out at 30 degrees,
		// the behind one 3 blocks back, and the far one range + 1 ahead, just outside reach.
		EntityZombie side = sturdyZombie(8.5 + 3 * Math.sin(Math.toRadians(30)), 8.5 + 3 * Math.cos(Math.toRadians(30)));
		EntityZombie behind = sturdyZombie(8.5, 5.5);
		EntityZombie far = sturdyZombie(8.5, 8.5 + sword.range + 1);
		actions.attack(aimed);
		// Dead ahead the falloff factor is 5/3; at 30 degrees of 40 it is 5/3 * (1 - (30/40)^2).
		assertEquals(sword.damage * 1.6666666F, 1000 - aimed.func_110143_aJ(), 0.01);
		// With a base damage of 9, the aimed zombie loses 15.0 and the one at 30 degrees 15.0 *
		// 0.4375, about 6.56.
		assertEquals(sword.damage * 1.6666666F * (1 - 0.5625F), 1000 - side.func_110143_aJ(), 0.01);
		// The aimed zombie is pushed away along +z and lifted.
		assertTrue(aimed.field_70179_y > 0 && aimed.field_70181_x > 0);
		assertEquals(1000, behind.func_110143_aJ(), 0);
		assertEquals(1000, far.func_110143_aJ(), 0);
		// The zombie behind gets neither damage nor push.
		assertEquals(0, behind.field_70179_y, 0);
		// A swing wears the sword by at least 2 points.
		assertTrue(stack.func_77952_i() >= 2);
	}

	@Test
	public void coneSwingEnchantmentBonuses() {
		EssencesSword sword = (EssencesSword) ModItems.electricSword;
		ItemStack stack = new ItemStack(sword);
		stack.func_77966_a(Enchantments.field_185302_k, 2);
		stack.func_77966_a(Enchantments.field_185303_l, 1);
		stack.func_77966_a(Enchantments.field_191530_r, 1);
		stack.func_77966_a(Enchantments.field_77334_n, 1);
		player.func_184611_a(EnumHand.MAIN_HAND, stack);
		EntityZombie aimed = sturdyZombie(8.5, 11.5);
		// 45 degrees: outside the plain 40-degree cone, inside the 52 of Sweeping Edge I.
		EntityZombie wide = sturdyZombie(8.5 + 3 * Math.sin(Math.toRadians(45)), 8.5 + 3 * Math.cos(Math.toRadians(45)));
		actions.attack(aimed);
		// doDamage adds twice sharpnessModifier for the level-2 enchantment and smiteArthModifier
		// once to the base; a doDamage of 16 would give 2 of fire plus 26.67, 28.67 in all.
		float doDamage = sword.damage + 2 * sword.sharpnessModifier + sword.smiteArthModifier;
		// Fire Aspect adds doDamage / 8 of fire before the cone falloff.
		assertEquals(doDamage / 8 + doDamage * 1.6666666F, 1000 - aimed.func_110143_aJ(), 0.01);
		assertTrue(aimed.func_70027_ad());
		// For the wider cone only some damage is checked, not its amount.
		assertTrue(wide.func_110143_aJ() < 1000);
	}

	@Test
	public void coneSwingStrengthAddsDamageAndUnbreakingSlowsWear() {
		EssencesSword sword = (EssencesSword) ModItems.electricSword;
		ItemStack stack = new ItemStack(sword);
		stack.func_77966_a(Enchantments.field_185307_s, 1);
		player.func_184611_a(EnumHand.MAIN_HAND, stack);
		player.func_70690_d(new PotionEffect(MobEffects.field_76420_g, 600, 1));
		EntityZombie aimed = sturdyZombie(8.5, 11.5);
		actions.attack(aimed);
		// Strength II (amplifier 1) adds a third.
		assertEquals(sword.damage * 1.6666666F * 4 / 3, 1000 - aimed.func_110143_aJ(), 0.01);
		// Health is raised to 100000 so the next 40 hits can't kill and only the wear is measured.
		aimed.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(100000);
		aimed.func_70606_j(100000);
		// Unbreaking I wears half a point per hit, rounded by chance.
		for (int i = 0; i < 40; i++)
			actions.attack(aimed);
		// 41 hits in all: some wear shows, but staying under 41 means that not every hit wore the
		// sword.
		assertTrue(stack.func_77952_i() > 0 && stack.func_77952_i() < 41);
	}
}
