/*
 * Checks what starting the game left behind and that the event bus reaches the mod's handler.
 * Static Item and Block fields of ModItems and ModBlocks, found by reflection, must all be
 * registered, each block with an item form under the same name, and the registry totals must match
 * exactly. Entity registrations are compared against a name-to-id table built here, with spawn
 * eggs only on ids 30 and up, followed by three enchantments and a single world generator. The
 * second test posts a drops event straight on the bus and expects the same skull drop EventsTest
 * sees from a real kill.
 */
package com.rentanex.essencesmod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

import com.rentanex.essencesmod.electric.mob.EntityChargedCreeper;
import com.rentanex.essencesmod.enchantments.ModEnchantments;

import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.util.DamageSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;

/** Issue 3, item 3: what the loaded mod left in the registries, and the event bus reaching EssencesEvent. */
public class StartTest extends GameTest {

	/**
	 * Reads only fields declared on owner itself, static and of exactly the given type, so fields
	 * declared as a subtype are not counted; field.get(null) is enough for statics, and a field
	 * that isn't accessible would throw IllegalAccessException since setAccessible is never
	 * called.
	 */
	private static <T> List<T> staticFields(Class<?> owner, Class<T> type) throws IllegalAccessException {
		List<T> values = new ArrayList<T>();
		for (Field field : owner.getDeclaredFields())
			if (Modifier.isStatic(field.getModifiers()) && field.getType() == type)
				values.add(type.cast(field.get(null)));
		return values;
	}

	@Test
	public void startLoadsEveryRegistry() throws IllegalAccessException {
		List<Item> items = staticFields(ModItems.class, Item.class);
		List<Block> blocks = staticFields(ModBlocks.class, Block.class);
		// 53 item fields plus the 5 blocks' item forms give the 58 registered items checked below.
		assertEquals(53, items.size());
		assertEquals(5, blocks.size());
		Set<Item> registeredItems = new HashSet<Item>(Loader.ITEMS.getValuesCollection());
		for (Item item : items)
			assertTrue(item.getRegistryName() + " registered", registeredItems.contains(item));
		for (Block block : blocks) {
			assertTrue(Loader.BLOCKS.getValuesCollection().contains(block));
			Item form = Item.func_150898_a(block);
			assertTrue(block.getRegistryName() + " has its item form", registeredItems.contains(form));
			assertEquals(block.getRegistryName(), form.getRegistryName());
		}
		assertEquals(58, registeredItems.size());
		assertEquals(5, Loader.BLOCKS.getValuesCollection().size());

		// Expected ids: the mobs from 30 in list order (charged_zombie 30 to ender_mystic 44), the
		// projectiles from 10 (electric_arrow 10 to ender_pearl_projectile 20), and the lightning
		// 9.
		Map<String, Integer> ids = new LinkedHashMap<String, Integer>();
		String[] mobs = {"charged_zombie", "charged_skeleton", "charged_creeper", "charged_enderman", "charged_wither", "flame_pig",
				"fire_skeleton", "infused_blaze", "lava_ghast", "inferno_beast", "magic_mite", "ender_illusion", "levitator",
				"ender_wizard", "ender_mystic"};
		String[] projectiles = {"electric_arrow", "charged_wither_skull", "essences_fireball", "lava_tear", "lava_wall", "ender_arrow",
				"damaging_ender_pearl", "ender_fireball", "levitator_bullet", "telekinesis_block", "ender_pearl_projectile"};
		for (int i = 0; i < mobs.length; i++)
			ids.put("essencesmod:" + mobs[i], 30 + i);
		for (int i = 0; i < projectiles.length; i++)
			ids.put("essencesmod:" + projectiles[i], 10 + i);
		ids.put("essencesmod:essences_lightning", 9);
		Map<String, Integer> registered = new LinkedHashMap<String, Integer>();
		// Each entry's modId is stored as its number; a name missing from ids makes the egg check
		// unbox null and throw, failing before the map comparison, while map equality itself
		// ignores order.
		for (EntityRegistry.EntityRegistration entry : EntityRegistry.getEntries()) {
			registered.put(entry.registryName.toString(), entry.modId);
			assertSame(EssencesMod.instance, entry.mod);
			// Eggs exactly where the expected id is 30 or more, that is, on the mobs only.
			assertEquals(entry.registryName.toString(), entry.hasEgg, ids.get(entry.registryName.toString()) >= 30);
		}
		assertEquals(ids, registered);

		assertEquals(3, Loader.ENCHANTMENTS.getValuesCollection().size());
		assertTrue(Loader.ENCHANTMENTS.getValuesCollection().contains(ModEnchantments.explosive));
		assertTrue(Loader.ENCHANTMENTS.getValuesCollection().contains(ModEnchantments.quickcharge));
		assertTrue(Loader.ENCHANTMENTS.getValuesCollection().contains(ModEnchantments.multishot));
		// Exactly one world generator, and it must be an OreGen.
		assertEquals(1, GameRegistry.getWorldGenerators().size());
		assertTrue(GameRegistry.getWorldGenerators().get(0) instanceof OreGen);
	}

	@Test
	public void startEventBusReachesEssencesEvent() {
		EntityZombie zombie = spawn(new EntityZombie(overworld), overworld, 3, 61, 3);
		EntityChargedCreeper creeper = spawn(new EntityChargedCreeper(overworld), overworld, 5, 61, 3);
		ArrayList<EntityItem> drops = new ArrayList<EntityItem>();
		// The event is posted straight on the bus with a mob source from the charged creeper; the
		// zombie need not actually die for the handler to add its skull.
		MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(zombie, DamageSource.func_76358_a(creeper), drops, 0, true));
		assertEquals(1, drops.size());
		assertSame(Items.field_151144_bL, drops.get(0).func_92059_d().func_77973_b());
		assertEquals(2, drops.get(0).func_92059_d().func_77960_j());
	}
}
