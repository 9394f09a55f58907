/*
 * Checks the mod's registrations in GameTest's worlds and registries: creative tab membership, ore
 * generation per dimension, enchantment acceptance at the anvil, and the ender sword's cooldown
 * and pearl count. It also checks entity renderers with their textures, item models, and the item
 * sucker's pull. World generation is checked by diffing the world's record of set blocks before
 * and after each generated chunk. Textures are read by reflection because the renderer's texture
 * method is protected.
 */
package com.rentanex.essencesmod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Map;

import org.junit.Test;

import com.rentanex.essencesmod.enchantments.ModEnchantments;
import com.rentanex.essencesmod.ender.DamagingEnderPearl;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderLightningBolt;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.client.registry.IRenderFactory;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.EntityRegistry;

/** Issue 5, jobs 1, 2, 11 and 16: creative tab, world generation, enchantments, rendering registration. */
public class CoreTest extends GameTest {

	@Test
	public void creativeTabHoldsEveryItemAndBlock() {
		// Every registered item and block must report this tab.
		CreativeTabs tab = EssencesMod.essencesTab;
		for (Item item : Loader.ITEMS.getValuesCollection())
			assertSame(item.getRegistryName().toString(), tab, item.func_77640_w());
		for (Block block : Loader.BLOCKS.getValuesCollection())
			assertSame(block.getRegistryName().toString(), tab, block.func_149708_J());
		ItemStack icon = tab.func_151244_d();
		// The tab's icon is the item form of the ender essence block.
		assertSame(Item.func_150898_a(ModBlocks.enderEssence), icon.func_77973_b());
		assertEquals("essencesTab", tab.func_78013_b());
	}

	/**
	 * Generates 8 x 8 chunks of the world and gives the kinds of the mod's blocks placed, checking each stands where the
	 * dimension's stone (y stoneMin..stoneMax) was, within the chunk and the three beyond it on +x and +z that the game
	 * has ready while it populates that chunk.
	 */
	private Set<Block> generate(WorldServer world, int stoneMin, int stoneMax) {
		Set<Block> placed = new HashSet<Block>();
		for (int cx = -4; cx < 4; cx++)
			for (int cz = -4; cz < 4; cz++) {
				// A snapshot of the positions already set before this chunk, so only blocks the
				// chunk adds are checked.
				Set<BlockPos> before = new HashSet<BlockPos>(world.getSetBlocks().keySet());
				world.generateChunk(cx, cz);
				for (Map.Entry<BlockPos, IBlockState> set : world.getSetBlocks().entrySet()) {
					Block block = set.getValue().func_177230_c();
					// Positions set earlier and blocks that are not the mod's are skipped.
					if (before.contains(set.getKey()) || !Loader.BLOCKS.getValuesCollection().contains(block))
						continue;
					// dx and dz are offsets from the chunk's corner; 0 to 31 covers the chunk and
					// the chunks one step along +x and +z.
					int y = set.getKey().func_177956_o(), dx = set.getKey().func_177958_n() - cx * 16, dz = set.getKey().func_177952_p() - cz * 16;
					assertTrue(block.getRegistryName() + " at y " + y + " only where the stone was", y >= stoneMin && y <= stoneMax);
					assertTrue(block.getRegistryName() + " at " + set.getKey() + " from chunk " + cx + ", " + cz, dx >= 0 && dx < 32 && dz >= 0 && dz < 32);
					placed.add(block);
				}
			}
		return placed;
	}

	@Test
	public void worldGenerationPlacesEachDimensionsBlocksInItsStone() {
		// Each dimension's stone band: overworld y 1 to 60, nether 1 to 100, end 30 to 60.
		Set<Block> inOverworld = generate(overworld, 1, 60);
		Set<Block> inNether = generate(nether, 1, 100);
		Set<Block> inEnd = generate(end, 30, 60);
		assertEquals(new HashSet<Block>(Arrays.asList(ModBlocks.electricEssence)), inOverworld);
		assertEquals(new HashSet<Block>(Arrays.asList(ModBlocks.netherGemOre, ModBlocks.netherEssence)), inNether);
		assertEquals(new HashSet<Block>(Arrays.asList(ModBlocks.enderiumOre, ModBlocks.enderEssence)), inEnd);
	}

	@Test
	public void worldGenerationReplacesOnlyTheDimensionsStone() {
		// Nether chunk 3, 3 (three gem veins each time) with every spot its veins can reach made soul sand first.
		for (int x = 51; x < 77; x++)
			for (int z = 51; z < 77; z++)
				for (int y = 1; y <= 100; y++)
					nether.func_175656_a(new BlockPos(x, y, z), Blocks.field_150425_aM.func_176223_P());
		// Counted after the soul sand is placed, so only positions the generation adds change the
		// count.
		int before = nether.getSetBlocks().size();
		nether.generateChunk(3, 3);
		assertEquals(before, nether.getSetBlocks().size());
	}

	private static ItemStack book(Enchantment ench, int level) {
		// A book carrying ench at the given level, used as the anvil's second input.
		ItemStack book = new ItemStack(Items.field_151134_bR);
		book.func_77966_a(ench, level);
		return book;
	}

	@Test
	public void enchantmentsRegisteredForEssencesSwordsOnly() {
		assertSame(ModEnchantments.explosive, Loader.ENCHANTMENTS.getValue(new ResourceLocation("essencesmod", "explosive")));
		assertSame(ModEnchantments.quickcharge, Loader.ENCHANTMENTS.getValue(new ResourceLocation("essencesmod", "quickcharge")));
		assertSame(ModEnchantments.multishot, Loader.ENCHANTMENTS.getValue(new ResourceLocation("essencesmod", "multishot")));
		Enchantment[] all = {ModEnchantments.explosive, ModEnchantments.quickcharge, ModEnchantments.multishot};
		for (Enchantment ench : all) {
			for (Item item : new Item[] {ModItems.electricSword, ModItems.netherSword, ModItems.enderSword, ModItems.enderAxe, ModItems.electricBow, Items.field_151103_aS}) {
				ItemStack stack = new ItemStack(item);
				// Each enchantment is offered at level 2; only the three essence swords take it,
				// while the axe, bow and bone keep level 0.
				actions.repair(stack, book(ench, 2));
				boolean sword = item == ModItems.electricSword || item == ModItems.netherSword || item == ModItems.enderSword;
				assertEquals(ench + " on " + item.getRegistryName(), sword ? 2 : 0, EnchantmentHelper.func_77506_a(ench, stack));
			}
		}
		// at the anvil Quickcharge and Multishot exclude each other; Explosive goes with either
		ItemStack sword = new ItemStack(ModItems.enderSword);
		actions.repair(sword, book(ModEnchantments.multishot, 1));
		actions.repair(sword, book(ModEnchantments.quickcharge, 1));
		actions.repair(sword, book(ModEnchantments.explosive, 1));
		// Quickcharge is refused after Multishot, yet Explosive still joins.
		assertEquals(0, EnchantmentHelper.func_77506_a(ModEnchantments.quickcharge, sword));
		assertEquals(1, EnchantmentHelper.func_77506_a(ModEnchantments.explosive, sword));
		sword = new ItemStack(ModItems.enderSword);
		actions.repair(sword, book(ModEnchantments.quickcharge, 1));
		actions.repair(sword, book(ModEnchantments.multishot, 1));
		assertEquals(0, EnchantmentHelper.func_77506_a(ModEnchantments.multishot, sword));
	}

	/** The ender sword's right click: its cooldown in ticks and the pearls it throws. */
	private int[] rightClickEnderSword(int quickcharge, int multishot) {
		ItemStack sword = new ItemStack(ModItems.enderSword);
		if (quickcharge > 0)
			sword.func_77966_a(ModEnchantments.quickcharge, quickcharge);
		if (multishot > 0)
			sword.func_77966_a(ModEnchantments.multishot, multishot);
		player.func_184611_a(EnumHand.MAIN_HAND, sword);
		actions.processRightClick(EnumHand.MAIN_HAND);
		// Pearls are counted within 5 blocks of the player right after the click.
		int pearls = overworld.func_72872_a(DamagingEnderPearl.class, player.func_174813_aQ().func_186662_g(5)).size();
		return new int[] {cooldownTicks(ModItems.enderSword), pearls};
	}

	@Test
	public void enchantmentLevelsReadBySwords() {
		// With no enchantments the cooldown is 40 ticks and one pearl is thrown; Quickcharge 1
		// cuts it to 32, and Multishot 2 throws 3.
		assertEquals(Arrays.toString(new int[] {40, 1}), Arrays.toString(rightClickEnderSword(0, 0)));
		assertEquals(Arrays.toString(new int[] {32, 3}), Arrays.toString(rightClickEnderSword(1, 2)));
	}

	private static ResourceLocation textureOf(Render<?> render, Entity entity) throws ReflectiveOperationException {
		// The texture method is searched up the class chain, skipping the bridge method the
		// generic override produces, and invoked on a real entity.
		for (Class<?> c = render.getClass(); c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (m.getName().equals("func_110775_a") && !m.isBridge()) {
					m.setAccessible(true);
					return (ResourceLocation) m.invoke(render, entity);
				}
			}
		}
		// Reached only if no class in the chain declares the method.
		throw new AssertionError("no texture method");
	}

	@Test
	public void renderingRegisteredForEveryEntityItemAndBlock() throws ReflectiveOperationException {
		RenderManager manager = new RenderManager();
		// Each of the 27 registered entities needs a render factory, and its renderer must keep
		// the manager it was built with.
		assertEquals(27, EntityRegistry.getEntries().size());
		for (EntityRegistry.EntityRegistration entry : EntityRegistry.getEntries()) {
			IRenderFactory<?> factory = RenderingRegistry.entityRenderers.get(entry.entityClass);
			assertNotNull(entry.entityName + " has a render factory", factory);
			Render<?> render = factory.createRenderFor(manager);
			assertSame(manager, render.func_177068_d());
			ResourceLocation texture = textureOf(render, EntityRegistry.createEntity(entry.registryName, overworld));
			// Lightning is drawn as plain lines, without a texture, as the game's lightning renderer does.
			assertEquals(entry.entityName + " texture", render instanceof RenderLightningBolt, texture == null);
		}
		for (Item item : Loader.ITEMS.getValuesCollection()) {
			// Every item needs its inventory model at metadata 0.
			Map<Integer, ModelResourceLocation> models = ModelLoader.customModels.get(item);
			assertNotNull(item.getRegistryName() + " has a model", models);
			assertEquals(new ModelResourceLocation(item.getRegistryName(), "inventory"), models.get(0));
		}
	}

	@Test
	public void itemSuckerPullsItemsTowardTheHolderSlowly() {
		EntityItem bone = spawn(new EntityItem(overworld, 0, 0, 0, new ItemStack(Items.field_151103_aS)), overworld, 11.5, 61, 8.5);
		double before = bone.field_70159_w;
		// The bone starts 3 blocks east of the holder; a single update of a selected sucker in
		// slot 0 changes its x motion.
		new ItemSucker().func_77663_a(new ItemStack(Items.field_151103_aS), overworld, player, 0, true);
		// 3 blocks east of the holder: a pull of 1/10000 of a block per tick toward it.
		assertEquals(-1e-4, bone.field_70159_w - before, 1e-9);
	}
}
