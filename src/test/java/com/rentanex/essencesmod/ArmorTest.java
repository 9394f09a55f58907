/*
 * Puts mod armour on the test player or a mob through the equipment slots, then hurts or re-equips
 * the wearer and compares health and maximum health with values worked out from the armour
 * classes' ARMOR and HEALTH_BOOST arrays. Each test starts from the world and player that GameTest
 * provides.
 */
package com.rentanex.essencesmod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.rentanex.essencesmod.electric.ElectricArmor;
import com.rentanex.essencesmod.ender.EnderArmor;
import com.rentanex.essencesmod.nether.NetherArmor;

import net.minecraft.entity.monster.EntityMagmaCube;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;

/** Armour damage reduction and the max-health bonus, through the equipment and hurt events. */
public class ArmorTest extends GameTest {

	/**
	 * wear gives piece i to SLOTS[i], so pieces must be passed head, chest, legs, feet; a fifth
	 * piece would run past the array.
	 */
	private static final EntityEquipmentSlot[] SLOTS = {EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST,
			EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET};

	/**
	 * Returns the worn stacks so a test can read their wear after the hit.
	 */
	private ItemStack[] wear(Item... pieces) {
		ItemStack[] stacks = new ItemStack[pieces.length];
		for (int i = 0; i < pieces.length; i++) {
			stacks[i] = new ItemStack(pieces[i]);
			actions.wear(SLOTS[i], stacks[i]);
		}
		return stacks;
	}

	@Test
	public void armourDamageReductionUsesEachPiecesOwnSetAndWears() {
		ItemStack[] stacks = wear(ModItems.electricHelmet, ModItems.netherChestplate, ModItems.enderLeggings);
		// Health is set to 20 first so the expected value has a known starting point.
		player.func_70606_j(20);
		player.func_70097_a(DamageSource.field_76367_g, 10);
		// ARMOR runs feet first: the helmet reads index 3, the chestplate 2, the leggings 1.
		float reduce = 1 + ElectricArmor.ARMOR[3] + NetherArmor.ARMOR[2] + EnderArmor.ARMOR[1];
		assertEquals(20 - 10 / reduce, player.func_110143_aJ(), 1e-4);
		// Wear is 10 / 4 = 2.5 per piece, rounded by chance.
		for (ItemStack stack : stacks)
			assertTrue(stack.func_77952_i() == 2 || stack.func_77952_i() == 3);
	}

	@Test
	public void armourDamageReductionHalvedForUnblockableDamage() {
		wear(ModItems.netherHelmet, ModItems.netherChestplate, ModItems.netherLeggings, ModItems.netherBoots);
		player.func_70606_j(20);
		player.func_70097_a(DamageSource.field_76376_m, 10);
		float sum = 0;
		for (float armor : NetherArmor.ARMOR)
			sum += armor;
		// For unblockable damage the divisor is halved: with four pieces summing to s, a hit of 10
		// costs 10 / ((1 + s) / 2).
		assertEquals(20 - 10 / ((1 + sum) / 2), player.func_110143_aJ(), 1e-4);
	}

	@Test
	public void armourMaxHealthBonusFromSecondChange() {
		float base = player.func_110138_aP();
		actions.wear(EntityEquipmentSlot.HEAD, new ItemStack(ModItems.enderHelmet));
		// A helmet alone adds nothing to maximum health.
		assertEquals(base, player.func_110138_aP(), 0);
		actions.wear(EntityEquipmentSlot.CHEST, new ItemStack(ModItems.enderChestplate));
		actions.wear(EntityEquipmentSlot.LEGS, new ItemStack(ModItems.enderLeggings));
		actions.wear(EntityEquipmentSlot.FEET, new ItemStack(ModItems.enderBoots));
		// The four ender pieces together add 60 to the base of 20.
		assertEquals(20 + 60, player.func_110138_aP(), 0);
		actions.wear(EntityEquipmentSlot.HEAD, ItemStack.field_190927_a);
		// Unlike ARMOR, HEALTH_BOOST is read head first: index 0 is the helmet here, and below 1
		// is the chestplate and 3 the boots.
		assertEquals(20 + 60 - EnderArmor.HEALTH_BOOST[0], player.func_110138_aP(), 0);
	}

	@Test
	public void armourMaxHealthBonusOnMobUsesItsSpawnBase() {
		// The cube is spawned the natural way, so its base maximum health is whatever its spawn
		// gave it, read just below.
		EntityMagmaCube cube = new EntityMagmaCube(overworld);
		overworld.spawnNaturally(cube, 8.5, 61, 3.5);
		float base = cube.func_110138_aP();
		cube.func_184201_a(EntityEquipmentSlot.FEET, new ItemStack(ModItems.electricBoots));
		cube.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(ModItems.electricChestplate));
		assertEquals(base + ElectricArmor.HEALTH_BOOST[3] + ElectricArmor.HEALTH_BOOST[1], cube.func_110138_aP(), 0);
	}
}
