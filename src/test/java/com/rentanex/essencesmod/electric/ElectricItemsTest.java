/*
 * Uses the electric items, armour, block and lightning as the player would, through
 * PlayerInteractionManager and server ticks, and measures the outcome on pig zombies given 200
 * health so each loss can be read exactly. A second all() filters a raw entity list by type:
 * lightning is looked for in the world's field_73007_j list, other entities in field_72996_f.
 * Where an item rolls its damage, the test seeds the player's random and replays the same seed in
 * a new Random to know the value in advance. Cooldowns are counted with GameTest's cooldownTicks,
 * adding 1 where a tick has already run.
 */
package com.rentanex.essencesmod.electric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;

import com.rentanex.essencesmod.GameTest;
import com.rentanex.essencesmod.ModBlocks;
import com.rentanex.essencesmod.ModItems;
import com.rentanex.essencesmod.electric.mob.ChargedWitherSkull;
import com.rentanex.essencesmod.ender.EntityEnderArrow;
import com.rentanex.essencesmod.enchantments.ModEnchantments;

import net.minecraft.entity.Entity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityPigZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemArrow;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SPacketEntityTeleport;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;

/** Issue 6, jobs 1 to 11: the electric items, armour, block and lightning, played as the player and the game do. */
public class ElectricItemsTest extends GameTest {
	/**
	 * 200 leaves room for the largest single hits below, so a loss never hits the floor of zero
	 * health.
	 */
	private static final float HEALTH = 200.0F;

	/** A mob the lightning conversion leaves alone, with room to count the damage it takes. */
	private EntityPigZombie target(double x, double y, double z) {
		EntityPigZombie mob = spawn(new EntityPigZombie(overworld), overworld, x, y, z);
		mob.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(HEALTH);
		mob.func_70606_j(HEALTH);
		return mob;
	}

	private static float loss(EntityPigZombie mob) {
		return HEALTH - mob.func_110143_aJ();
	}

	/**
	 * Unlike GameTest's all(), this keeps entities whatever their removed flag, so bolts and mobs
	 * can be found straight after an action and before any tick.
	 */
	private <T extends Entity> List<T> all(List<Entity> list, Class<T> kind) {
		List<T> found = new ArrayList<T>();
		for (Entity entity : list)
			if (kind.isInstance(entity))
				found.add(kind.cast(entity));
		return found;
	}

	/**
	 * Returns the very stack put in the hand, so tests can read its count and wear after use.
	 */
	private ItemStack hold(Item item) {
		ItemStack stack = new ItemStack(item);
		player.func_184611_a(EnumHand.MAIN_HAND, stack);
		return stack;
	}

	@Test
	public void pocketLightningStrikesFiveBlocksAheadSparingTheUser() {
		// Two in the stack, so one being used up leaves exactly one.
		player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.pocketLightning, 2));
		player.field_70177_z = 90.0F; // facing -x
		// 5 blocks ahead of the player at x 8.5, where the strike lands.
		EntityPigZombie mob = target(3.5, 61, 8.5);
		actions.processRightClick(EnumHand.MAIN_HAND);
		tick(1);
		assertEquals(1, player.func_184614_ca().func_190916_E());
		// damage 30 at the centre of the strike; the user, 5 blocks off, is inside the ring but spared
		assertTrue(loss(mob) >= 30.0F);
		assertEquals(20.0F, player.func_110143_aJ(), 0.0F);
	}

	@Test
	public void electricSwordCallsOneBoltPerMultishotLevelThenCoolsDown() {
		ItemStack sword = hold(ModItems.electricSword);
		// Multishot level 2 calls level + 1 = 3 bolts.
		sword.func_77966_a(ModEnchantments.multishot, 2);
		actions.processRightClick(EnumHand.MAIN_HAND);
		List<EssencesLightning> bolts = all(overworld.field_73007_j, EssencesLightning.class);
		assertEquals(3, bolts.size());
		for (EssencesLightning bolt : bolts) { // nothing in the way: the end of the 12-block trace
			assertEquals(8.5, bolt.field_70165_t, 1e-6);
			assertEquals(20.5, bolt.field_70161_v, 1e-6);
		}
		int wear = sword.func_77952_i();
		assertTrue("3 per bolt, rounded by chance: " + wear, wear >= 9 && wear <= 12);
		// One tick clears the bolts from the list, so the empty check below sees only new ones.
		tick(1);
		// while it cools down a right-click calls nothing and wears nothing
		actions.processRightClick(EnumHand.MAIN_HAND);
		assertTrue(all(overworld.field_73007_j, EssencesLightning.class).isEmpty());
		assertEquals(wear, sword.func_77952_i());
		// One tick has already passed since the use, hence the + 1 in the count.
		int ticks = cooldownTicks(ModItems.electricSword) + 1;
		assertTrue("80 ticks: " + ticks, ticks == 80 || ticks == 81);
	}

	@Test
	public void electricSwordSparesItsUserBesideTheStrike() {
		hold(ModItems.electricSword);
		// The stone at z 10 stops the trace at its face 1.5 blocks ahead, putting the strike right
		// beside the user, who must stay at 20 health and not burning.
		overworld.func_175656_a(new BlockPos(8, 61, 10), Blocks.field_150348_b.func_176223_P());
		actions.processRightClick(EnumHand.MAIN_HAND);
		assertEquals(10.0, all(overworld.field_73007_j, EssencesLightning.class).get(0).field_70161_v, 1e-6);
		tick(1);
		assertEquals(20.0F, player.func_110143_aJ(), 0.0F);
		assertFalse(player.func_70027_ad());
	}

	@Test
	public void electricSwordExplosiveRaisesDamageAndKnockbackQuickchargeShortensCooldown() {
		ItemStack sword = hold(ModItems.electricSword);
		sword.func_77966_a(ModEnchantments.explosive, 1);
		sword.func_77966_a(ModEnchantments.quickcharge, 2);
		overworld.func_175656_a(new BlockPos(8, 61, 15), Blocks.field_150348_b.func_176223_P());
		// the trace stops at the stone's face, z 15; this mob stands 12 off that point, in the outer ring
		EntityPigZombie mob = target(20.5, 61, 15);
		actions.processRightClick(EnumHand.MAIN_HAND);
		EssencesLightning bolt = all(overworld.field_73007_j, EssencesLightning.class).get(0);
		double dx = Math.abs(mob.field_70165_t - bolt.field_70165_t), dz = Math.abs(mob.field_70161_v - bolt.field_70161_v);
		tick(1);
		// Level 1 of explosive adds 22 damage and 0.4 knockback; level 2 of quickcharge scales the
		// cooldown by 0.8 twice.
		float damage = 100 + 22, knockback = 1.8F + 0.4F;
		// sqrt(122) is about 11.05, so the inner ring ends near 10.05 and the mob 12 off loses
		// about 11.05 - 1.95 = 9.1.
		float radiusInner = (float) Math.sqrt(damage) - 1;
		assertEquals(Math.sqrt(damage) - (Math.hypot(dx, dz) - radiusInner), loss(mob), 0.01);
		// With 200 health the first factor is sqrt(2), about 1.414; the knockback on each axis
		// falls with 1 + the distance along that axis.
		double scale = Math.sqrt(HEALTH / 100) * Math.sqrt((mob.func_70658_aO() + 2) / 2);
		assertEquals(knockback / (1 + dx) / scale, mob.field_70159_w, 1e-4);
		assertEquals(knockback / (1 + dz) / scale, mob.field_70179_y, 1e-4);
		int ticks = cooldownTicks(ModItems.electricSword) + 1; // 80 x 0.8^2 = 51.2
		assertTrue("51 or 52 ticks: " + ticks, ticks == 51 || ticks == 52);
	}

	@Test
	public void electricBowShootsAnElectricArrowThatBringsLightningWhereItHits() {
		ItemStack bow = hold(ModItems.electricBow);
		// Three electric arrows in inventory slot 5; a full 20-tick draw uses one of them and
		// wears the bow by 1.
		player.field_71071_by.field_70462_a.set(5, new ItemStack(ModItems.electricArrow, 3));
		EntityPigZombie mob = target(8.5, 61, 20.5), bystander = target(12.5, 61, 17.5);
		actions.processRightClick(EnumHand.MAIN_HAND);
		actions.useFor(20);
		EntityElectricArrow arrow = all(overworld.field_72996_f, EntityElectricArrow.class).get(0);
		assertEquals(2, player.field_71071_by.field_70462_a.get(5).func_190916_E());
		assertEquals(1, bow.func_77952_i());
		assertTrue("a full draw is critical", arrow.func_70241_g());
		// The arrow gets up to 10 ticks to land.
		for (int i = 0; i < 10 && !arrow.field_70128_L; i++)
			tick(1);
		assertTrue(arrow.field_70128_L);
		// Speed is read from the arrow's motion after it has landed, as the assertion below is
		// built from it.
		double speed = Math.sqrt(arrow.field_70159_w * arrow.field_70159_w + arrow.field_70181_x * arrow.field_70181_x + arrow.field_70179_y * arrow.field_70179_y);
		// the arrow's own damage to the mob hit, the lightning's (critical: 3.07 x 29) to the bystander, 4 blocks aside
		assertTrue(loss(mob) >= Math.ceil(speed * 29.0));
		assertTrue(loss(bystander) >= 3.07F * 29.0F / (1 + bystander.func_70032_d(arrow)));
	}

	@Test
	public void electricArrowGivesAnotherBowAPlainArrow() {
		hold(new ItemBow());
		// Another bow loosing these arrow items gets an ordinary arrow, not the mod's own types.
		EntityArrow arrow = ((ItemArrow) ModItems.electricArrow).func_185052_a(overworld, new ItemStack(ModItems.electricArrow), player);
		assertNotNull(arrow);
		assertFalse(arrow instanceof EntityElectricArrow);
		EntityArrow ender = ((ItemArrow) ModItems.enderArrow).func_185052_a(overworld, new ItemStack(ModItems.enderArrow), player);
		assertNotNull(ender);
		assertFalse(ender instanceof EntityEnderArrow);
	}

	@Test
	public void electricBowWithOnlyEnderArrowsFiresNothing() {
		ItemStack bow = hold(ModItems.electricBow);
		player.field_71071_by.field_70462_a.set(5, new ItemStack(ModItems.enderArrow, 3));
		actions.processRightClick(EnumHand.MAIN_HAND);
		actions.useFor(20);
		tick(1);
		// Only the player is in the entity list: nothing was fired, no arrow was used and the bow
		// took no wear.
		assertEquals(1, overworld.field_72996_f.size());
		assertEquals(3, player.field_71071_by.field_70462_a.get(5).func_190916_E());
		assertEquals(0, bow.func_77952_i());
	}

	/**
	 * Breaks each position in turn, then collects the item of every item entity in the world.
	 */
	private List<Item> harvest(BlockPos... ores) {
		for (BlockPos pos : ores)
			actions.tryHarvestBlock(pos);
		List<Item> drops = new ArrayList<Item>();
		for (EntityItem item : all(overworld.field_72996_f, EntityItem.class))
			drops.add(item.func_92059_d().func_77973_b());
		return drops;
	}

	@Test
	public void electricPickaxeSmeltsGoldAndIronOre() {
		BlockPos gold = new BlockPos(8, 62, 10), iron = new BlockPos(9, 62, 10);
		overworld.func_175656_a(gold, Blocks.field_150352_o.func_176223_P());
		overworld.func_175656_a(iron, Blocks.field_150366_p.func_176223_P());
		hold(ModItems.electricPickaxe);
		// The two ores give two drops, the two items checked below, instead of the ore blocks' own
		// forms.
		List<Item> drops = harvest(gold, iron);
		assertEquals(2, drops.size());
		assertTrue(drops.contains(Items.field_151043_k));
		assertTrue(drops.contains(Items.field_151042_j));
	}

	@Test
	public void electricPickaxeOnlySmeltsWhenItIsTheTool() {
		BlockPos gold = new BlockPos(8, 62, 10);
		overworld.func_175656_a(gold, Blocks.field_150352_o.func_176223_P());
		hold(ModItems.netherPickaxe);
		// With another pickaxe in the main hand and the electric one only in the off hand, the
		// ore's own item form drops.
		player.func_184611_a(EnumHand.OFF_HAND, new ItemStack(ModItems.electricPickaxe));
		List<Item> drops = harvest(gold);
		assertEquals(1, drops.size());
		assertEquals(Item.func_150898_a(Blocks.field_150352_o), drops.get(0));
	}

	@Test
	public void electricGearIsRepairedWithTheElectricEssenceBlockOnly() {
		Item[] gear = {ModItems.electricSword, ModItems.electricBow, ModItems.electricPickaxe, ModItems.electricAxe,
				ModItems.electricShovel, ModItems.electricHoe, ModItems.electricHelmet, ModItems.electricChestplate,
				ModItems.electricLeggings, ModItems.electricBoots};
		for (Item item : gear) {
			// Each piece starts at max - 1 wear; 4 of another item repair nothing, while 2 essence
			// blocks take off max / 4 (integer division) each and are used up, e.g. max 1561 gives
			// 390 a block, 780 in all.
			ItemStack worn = new ItemStack(item), essence = new ItemStack(ModBlocks.electricEssence, 2);
			int max = worn.func_77958_k();
			worn.func_77964_b(max - 1);
			actions.repair(worn, new ItemStack(Items.field_151042_j, 4));
			assertEquals(item.getRegistryName().toString(), max - 1, worn.func_77952_i());
			actions.repair(worn, essence); // a quarter of the durability per block
			assertEquals(item.getRegistryName().toString(), max - 1 - 2 * (max / 4), worn.func_77952_i());
			assertTrue(essence.func_190926_b());
		}
	}

	private EntityPlayerMP wearing(EntityPlayerMP wearer, Item... pieces) {
		for (Item piece : pieces)
			wearer.func_184201_a(((ItemArmor) piece).field_77881_a, new ItemStack(piece));
		return wearer;
	}

	private EntityPlayerMP secondPlayer() {
		EntityPlayerMP second = new EntityPlayerMP(overworld, "P2");
		second.func_70012_b(4.5, 61, 4.5, 0, 0);
		overworld.func_72838_d(second);
		return second;
	}

	private static Item[] fullSet() {
		return new Item[] {ModItems.electricHelmet, ModItems.electricChestplate, ModItems.electricLeggings, ModItems.electricBoots};
	}

	/**
	 * -1 stands for no effect, so tests can compare absence and levels alike.
	 */
	private static int amplifier(EntityPlayerMP wearer, Potion potion) {
		PotionEffect effect = wearer.func_70660_b(potion);
		return effect == null ? -1 : effect.func_76458_c();
	}

	@Test
	public void electricArmourInThunderHealsMostAndGivesTheStrongestBoosts() {
		// Both weather flags set gives the thunder case; each of the four pieces heals 0.00875 per
		// tick, 0.035 in all.
		overworld.func_72912_H().func_76084_b(true);
		overworld.func_72912_H().func_76069_a(true);
		wearing(player, fullSet());
		player.func_70606_j(10.0F);
		tick(1);
		assertEquals(10.0F + 4 * 0.00875F, player.func_110143_aJ(), 1e-5);
		assertEquals(4, amplifier(player, MobEffects.field_76430_j));
		assertEquals(3, amplifier(player, MobEffects.field_76424_c));
		// Ticks until the tick count is a multiple of 200, when the thunder absorption of level 1
		// and 300 ticks is given.
		while (player.field_70173_aa % 200 != 0)
			tick(1);
		assertEquals(1, amplifier(player, MobEffects.field_76444_x));
		assertEquals(300, player.func_70660_b(MobEffects.field_76444_x).func_76459_b(), 1);
	}

	@Test
	public void electricArmourInRainBoostsByPairOfPieces() {
		overworld.func_72912_H().func_76084_b(true);
		// Only the first weather flag is set here, for rain; the second player wears two pieces,
		// the helmet and leggings.
		EntityPlayerMP pair = wearing(secondPlayer(), ModItems.electricHelmet, ModItems.electricLeggings);
		wearing(player, fullSet());
		player.func_70606_j(10.0F);
		tick(1);
		// In rain each piece heals 0.0075 per tick, 0.03 for the set.
		assertEquals(10.0F + 4 * 0.0075F, player.func_110143_aJ(), 1e-5);
		assertEquals(1, amplifier(player, MobEffects.field_76430_j));
		assertEquals(1, amplifier(player, MobEffects.field_76424_c));
		// helmet and leggings alone give the jump boost only, and never absorption
		assertEquals(1, amplifier(pair, MobEffects.field_76430_j));
		assertEquals(-1, amplifier(pair, MobEffects.field_76424_c));
		// Absorption comes on a multiple of 400 ticks, lasting 600, and never to the two-piece
		// wearer.
		while (player.field_70173_aa % 400 != 0)
			tick(1);
		assertEquals(600, player.func_70660_b(MobEffects.field_76444_x).func_76459_b(), 1);
		assertNull(pair.func_70660_b(MobEffects.field_76444_x));
	}

	@Test
	public void electricArmourInClearWeatherOnlyHealsAndShields() {
		wearing(player, fullSet());
		player.func_70606_j(10.0F);
		tick(1);
		// Clear weather heals 0.00625 per piece, 0.025 in all, gives no jump or speed, and shields
		// every 800 ticks for 1200.
		assertEquals(10.0F + 4 * 0.00625F, player.func_110143_aJ(), 1e-5);
		assertNull(player.func_70660_b(MobEffects.field_76430_j));
		assertNull(player.func_70660_b(MobEffects.field_76424_c));
		while (player.field_70173_aa % 800 != 0)
			tick(1);
		assertEquals(1200, player.func_70660_b(MobEffects.field_76444_x).func_76459_b(), 1);
	}

	@Test
	public void electricArmourShocksTheAttackerPerWornPiece() {
		wearing(player, fullSet());
		EntityPlayerMP chestOnly = wearing(secondPlayer(), ModItems.electricChestplate);
		EntityPigZombie attacker = target(8.5, 61, 10.5), second = target(4.5, 61, 6.5);
		player.func_70097_a(DamageSource.func_76358_a(attacker), 4.0F);
		chestOnly.func_70097_a(DamageSource.func_76358_a(second), 4.0F);
		// The full set costs the attacker 24 in all, the chestplate alone 10.
		assertEquals(4 + 10 + 7 + 3, loss(attacker), 1e-4);
		assertEquals(10, loss(second), 1e-4);
	}

	@Test
	public void chargedSkullShooterFiresASkullThatBringsLightning() {
		ItemStack shooter = hold(ModItems.chargedSkullShooter);
		EntityPigZombie mob = target(8.5, 61, 15.5);
		actions.processRightClick(EnumHand.MAIN_HAND);
		ChargedWitherSkull skull = all(overworld.field_72996_f, ChargedWitherSkull.class).get(0);
		// The skull's field_70235_a is the player, and it starts more than a block ahead on z.
		assertEquals(player, skull.field_70235_a);
		assertTrue("ahead of the user", skull.field_70161_v > player.field_70161_v + 1);
		assertEquals(1, shooter.func_77952_i());
		// One use wears the shooter by 1 and starts a 6-tick cooldown.
		assertEquals(6, cooldownTicks(ModItems.chargedSkullShooter));
		// The skull gets up to 20 ticks to hit.
		for (int i = 0; i < 20 && !skull.field_70128_L; i++)
			tick(1);
		assertTrue(skull.field_70128_L);
		// the server sent its tracking player the skull's place
		assertTrue(player.field_71135_a.sentPackets.stream().anyMatch(p -> p instanceof SPacketEntityTeleport && ((SPacketEntityTeleport) p).entityId == skull.func_145782_y()));
		// the lightning has at least 60 damage, so the mob takes at least 60 / (distance + 1)
		assertTrue(loss(mob) >= 60.0F / (1 + mob.func_70032_d(skull)));
	}

	@Test
	public void chargedWitherLightningStaffStrikesTheTracedPointSparingTheUser() {
		ItemStack staff = hold(ModItems.chargedWitherLightningStaff);
		overworld.func_175656_a(new BlockPos(8, 61, 14), Blocks.field_150348_b.func_176223_P());
		EntityPigZombie mob = target(8.5, 61, 13.0); // one block before the stone's face
		player.func_70681_au().setSeed(7L);
		// Seed 7 replayed: the damage is 60 plus 160 times the first float, somewhere from 60 to
		// 220.
		float damage = 60.0F + 160.0F * new Random(7L).nextFloat();
		actions.processRightClick(EnumHand.MAIN_HAND);
		EssencesLightning bolt = all(overworld.field_73007_j, EssencesLightning.class).get(0);
		assertEquals(14.0, bolt.field_70161_v, 0.05);
		tick(1);
		// The mob stands 1 block before the stone face at z 14, so it loses at least damage / (1 +
		// 1).
		assertTrue(loss(mob) >= damage / 2);
		assertEquals(20.0F, player.func_110143_aJ(), 0.0F);
		assertEquals(1, staff.func_77952_i());
		assertEquals(19, cooldownTicks(ModItems.chargedWitherLightningStaff) + 1);
	}

	@Test
	public void chargedWitherBeamBlasterHitsWhatIsInFrontOfTheUser() {
		ItemStack blaster = hold(ModItems.chargedWitherBeamBlaster);
		EntityPigZombie ahead = target(8.5, 61, 18.5), aside = target(18.5, 61, 18.5), far = target(28.5, 61, 18.5), behind = target(8.5, 61, 1.5);
		player.func_70681_au().setSeed(11L);
		// Seed 11 replayed: 40 plus 70 times the first float, from 40 to 110.
		float damage = 40.0F + 70.0F * new Random(11L).nextFloat();
		actions.processRightClick(EnumHand.MAIN_HAND);
		// the beam hits by the distance from its line in blocks: 0 ahead, 10 aside (its outer band), 20 beyond its reach
		assertEquals(damage + 0.1F, loss(ahead), 0.01);
		// For a damage of 100, the zombie 10 off the line loses 10 - (10 - 9) = 9.
		assertEquals(Math.sqrt(damage) - (10 - (Math.sqrt(damage) - 1)), loss(aside), 0.01);
		assertEquals(0.0F, loss(far), 0.0F);
		assertEquals(0.0F, loss(behind), 0.0F);
		assertTrue("the beam shown from the server", overworld.particles.contains(EnumParticleTypes.EXPLOSION_NORMAL));
		assertEquals(1, blaster.func_77952_i());
		// One use wears the blaster by 1 and cools it for 16 ticks.
		assertEquals(16, cooldownTicks(ModItems.chargedWitherBeamBlaster));
	}

	@Test
	public void electricEssenceBlockCallsLightningOnARandomTick() {
		BlockPos pos = new BlockPos(3, 61, 3);
		overworld.func_175656_a(pos, ModBlocks.electricEssence.func_176223_P());
		overworld.randomTick(pos);
		List<EntityLightningBolt> bolts = all(overworld.field_73007_j, EntityLightningBolt.class);
		assertEquals(1, bolts.size());
		// A single plain lightning bolt, one block above the essence block.
		assertEquals(new BlockPos(3, 62, 3), new BlockPos(bolts.get(0)));
	}

	@Test
	public void essencesLightningDamagesItsRingWithKnockbackSparesItsFilterAndGoes() {
		// damage 64: the inner ring reaches 7 blocks, the outer ring 15 (beyond: 15.6 off, inside the query box)
		EssencesLightning bolt = new EssencesLightning(overworld, 8.5, 61, 20.5, false, 64.0F, 2.0F);
		// inner stands 4 off, outer 10 off along x, beyond 11 off on both axes (about 15.6), and
		// spared 4 off.
		EntityPigZombie inner = target(8.5, 61, 24.5), outer = target(18.5, 61, 20.5), beyond = target(19.5, 61, 31.5), spared = target(4.5, 61, 20.5);
		// The filter spares exactly that one zombie from both damage and push.
		bolt.noDamageTo = entity -> entity == spared;
		overworld.func_72942_c(bolt);
		tick(1);
		// Inside the inner ring the loss is at least 64 / (1 + 4) = 12.8, and the mob is set on
		// fire.
		assertTrue(loss(inner) >= 64.0F / (1 + 4));
		assertTrue("struck inside the inner ring", inner.func_70027_ad());
		// In the outer ring the loss is sqrt(64) minus the distance past the inner ring: 8 - (10 -
		// 7) = 5, without fire.
		assertEquals(8 - (10 - 7), loss(outer), 1e-4);
		assertFalse(outer.func_70027_ad());
		assertTrue(outer.field_70159_w > 0 && outer.field_70179_y > 0);
		assertEquals(0.0F, loss(beyond), 0.0F);
		assertEquals(0.0, beyond.field_70159_w, 0.0);
		assertEquals(0.0F, loss(spared), 0.0F);
		assertEquals(0.0, spared.field_70179_y, 0.0);
		// After one tick the bolt is removed and gone from the weather list.
		assertTrue(bolt.field_70128_L);
		assertFalse(overworld.field_73007_j.contains(bolt));
	}
}
