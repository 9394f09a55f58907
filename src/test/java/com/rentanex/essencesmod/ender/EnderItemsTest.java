/*
 * Drives the ender sword, pickaxe, armour, apples, staff, wings, bow, essence block and enderium
 * ore through the harness's player actions and world ticks. Each test then reads entity fields,
 * the world's recorded sounds and particles, the packets sent to a player, and the world's set
 * blocks. Small helpers build each scene: ground, hold, look, playerIn and wearFullSet. Tests that
 * wait for something tick in capped loops, so a failure ends the test instead of hanging it. The
 * regrowth test resets a static ore counter first, because that counter keeps its value from one
 * test to the next.
 */
package com.rentanex.essencesmod.ender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.rentanex.essencesmod.GameTest;
import com.rentanex.essencesmod.ModBlocks;
import com.rentanex.essencesmod.ModItems;
import com.rentanex.essencesmod.enchantments.ModEnchantments;
import com.rentanex.essencesmod.ender.mob.EnderPearlProjectile;
import com.rentanex.essencesmod.ender.mob.EntityEnderFireball;
import com.rentanex.essencesmod.ender.mob.EntityEnderMystic;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.boss.EntityWither;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.monster.EntityEndermite;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.SPacketPlayerPosLook;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/** Issue 8, jobs 1 to 10: the ender items, armour and blocks, through the player's and the game's own actions. */
public class EnderItemsTest extends GameTest {

	/**
	 * Generates chunks -2 to 3 on both axes, 36 chunks in all, so solid ground spans blocks -32 to
	 * 63 on x and z. Any spawn or landing point outside that square needs more chunks, as the
	 * multishot test adds.
	 */
	private void ground(WorldServer world) {
		for (int cx = -2; cx <= 3; cx++)
			for (int cz = -2; cz <= 3; cz++)
				world.generateChunk(cx, cz);
	}

	/**
	 * Puts a fresh single stack in the main hand, replacing whatever was held, so repeated calls
	 * within a test switch tools cleanly.
	 */
	private void hold(EntityLivingBase holder, Item item) {
		holder.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item));
	}

	/**
	 * Writes yaw and pitch straight into the player's fields. In this game, yaw -90 faces +x,
	 * which is where the sword, staff and beam tests place their targets.
	 */
	private void look(float yaw, float pitch) {
		player.field_70177_z = yaw;
		player.field_70125_A = pitch;
	}

	private EntityPlayerMP playerIn(WorldServer world, double x, double y, double z) {
		// The name is numbered by the current size of that world list, so successive calls on one
		// world give different names, for example "P1" when the list holds one entry.
		EntityPlayerMP p = new EntityPlayerMP(world, "P" + world.field_73010_i.size());
		p.func_70012_b(x, y, z, 0.0F, 0.0F);
		world.func_72838_d(p);
		return p;
	}

	private void wearFullSet() {
		actions.wear(EntityEquipmentSlot.HEAD, new ItemStack(ModItems.enderHelmet));
		actions.wear(EntityEquipmentSlot.CHEST, new ItemStack(ModItems.enderChestplate));
		actions.wear(EntityEquipmentSlot.LEGS, new ItemStack(ModItems.enderLeggings));
		actions.wear(EntityEquipmentSlot.FEET, new ItemStack(ModItems.enderBoots));
	}

	/**
	 * Returns -1 when the effect is absent, so an assertion can tell "no effect" apart from
	 * amplifier 0, the effect's lowest level.
	 */
	private static int amplifier(EntityLivingBase e, Potion potion) {
		PotionEffect effect = e.func_70660_b(potion);
		return effect == null ? -1 : effect.func_76458_c();
	}

	/**
	 * Compares the doubles exactly on purpose: any change counts as a move, and an entity that was
	 * never moved keeps its exact start coordinates.
	 */
	private static boolean moved(Entity e, double x, double y, double z) {
		return e.field_70165_t != x || e.field_70163_u != y || e.field_70161_v != z;
	}

	/** A spot the mod's teleports accept: air, within 10 blocks on each axis of where the entity stood. */
	private static void assertFreeSpotWithin10(Entity e, double x, double y, double z) {
		// The first check requires the block at the entity's feet to be air.
		assertTrue(e.field_70170_p.func_175623_d(new BlockPos(e)));
		// Allows 10.5 on each axis. For example, from a start x of 8.5 the accepted x range is -2
		// to 19.
		assertTrue(Math.abs(e.field_70165_t - x) <= 10.5 && Math.abs(e.field_70163_u - y) <= 10.5 && Math.abs(e.field_70161_v - z) <= 10.5);
	}

	/** The server's last word to the player's client was where the player now stands, so the client keeps the move. */
	private static void assertClientTold(EntityPlayerMP p) {
		// Only the last packet counts. Anything sent after the position packet fails the check, as
		// does a position that differs in any coordinate.
		List<Packet<?>> sent = p.field_71135_a.sentPackets;
		assertTrue(!sent.isEmpty() && sent.get(sent.size() - 1) instanceof SPacketPlayerPosLook);
		SPacketPlayerPosLook at = (SPacketPlayerPosLook) sent.get(sent.size() - 1);
		assertTrue(at.func_148932_c() == p.field_70165_t && at.func_148928_d() == p.field_70163_u && at.func_148933_e() == p.field_70161_v);
	}

	// ---- job 1: Ender Sword ----

	/** Records each pearl's place every tick until all have landed; returns for each the tick it landed, and where. */
	private double[][] flyPearls(List<DamagingEnderPearl> pearls, double[][] playerAtLanding) {
		// An entry stays null for a pearl still alive after the loop. The playerAtLanding array
		// must have as many entries as pearls, since it is filled at the same index.
		double[][] landed = new double[pearls.size()][];
		// Stops after 60 ticks, or as soon as no pearl of this type is left in the overworld.
		for (int t = 0; t < 60 && !all(overworld, DamagingEnderPearl.class).isEmpty(); t++) {
			double[][] before = new double[pearls.size()][];
			for (int i = 0; i < pearls.size(); i++)
				before[i] = new double[] {pearls.get(i).field_70165_t, pearls.get(i).field_70161_v};
			tick(1);
			for (int i = 0; i < pearls.size(); i++)
				if (landed[i] == null && pearls.get(i).field_70128_L) {
					// Stores the position from before the tick in which the pearl died, meaning
					// its last place in flight, for comparison with where the player stands
					// afterwards.
					landed[i] = before[i];
					playerAtLanding[i] = new double[] {player.field_70165_t, player.field_70161_v};
				}
		}
		return landed;
	}

	@Test
	public void enderSwordThrowsTeleportingPearlThatHurtsItsPathAndWhatItHits() {
		ground(overworld);
		hold(player, ModItems.enderSword);
		look(-90.0F, 0.0F);
		// This mob stands at x 13.5, between the player's x 8.5 and the zombie's x 20.5, so the
		// pearl flies over it on its way along +x.
		EntityEndermite underPath = spawn(new EntityEndermite(overworld), overworld, 13.5, 61, 8.5);
		EntityZombie hit = spawn(new EntityZombie(overworld), overworld, 20.5, 61, 8.5);

		actions.processRightClick(EnumHand.MAIN_HAND);
		List<DamagingEnderPearl> pearls = all(overworld, DamagingEnderPearl.class);
		assertEquals(1, pearls.size());
		double[][] playerAt = new double[1][];
		double[][] landed = flyPearls(pearls, playerAt);

		assertNotNull(landed[0]);
		// Both coordinates must match to 1e-9, so the teleport puts the player exactly at the
		// pearl's last place.
		assertEquals(landed[0][0], playerAt[0][0], 1e-9);
		assertEquals(landed[0][1], playerAt[0][1], 1e-9);
		// Passing x 18 shows the teleport carried the player most of the way toward the struck
		// zombie at 20.5.
		assertTrue(player.field_70165_t > 18);
		assertTrue(hit.func_110143_aJ() < hit.func_110138_aP());
		assertTrue(underPath.func_110143_aJ() < underPath.func_110138_aP());
		// This is the sound the multishot test counts as a blast; with no explosive enchantment on
		// this sword it must not be played.
		assertFalse(overworld.sounds.contains(SoundEvents.field_187539_bB));
		assertTrue(overworld.particles.contains(EnumParticleTypes.SPELL_WITCH));
	}

	@Test
	public void enderSwordMultishotPearlsDoNotTeleportAndExplosiveAddsABlast() {
		ground(overworld);
		// ground farther along +x too: a pearl spread upwards lands beyond x 63
		for (int cx = 4; cx <= 8; cx++)
			for (int cz = -1; cz <= 1; cz++)
				overworld.generateChunk(cx, cz);
		ItemStack sword = new ItemStack(ModItems.enderSword);
		// Multishot level 2 yields three pearls, as asserted below, and explosive level 2 adds the
		// blast sound counted at the end.
		sword.func_77966_a(ModEnchantments.multishot, 2);
		sword.func_77966_a(ModEnchantments.explosive, 2);
		player.func_184611_a(EnumHand.MAIN_HAND, sword);
		// A pitch of 5 aims slightly downward along +x.
		look(-90.0F, 5.0F);

		actions.processRightClick(EnumHand.MAIN_HAND);
		List<DamagingEnderPearl> pearls = all(overworld, DamagingEnderPearl.class);
		assertEquals(3, pearls.size());
		double[][] playerAt = new double[3][];
		double[][] landed = flyPearls(pearls, playerAt);

		// The player stands where the first pearl landed, and no other landing moved it there.
		assertEquals(landed[0][0], player.field_70165_t, 1e-9);
		assertEquals(landed[0][1], player.field_70161_v, 1e-9);
		for (int i = 1; i < 3; i++) {
			assertNotNull(landed[i]);
			// For each extra pearl, the player's position recorded when that pearl landed must
			// differ from the landing spot, so the extra pearls never teleport.
			assertFalse(landed[i][0] == playerAt[i][0] && landed[i][1] == playerAt[i][1]);
		}
		int blasts = 0;
		for (Object sound : overworld.sounds)
			if (sound == SoundEvents.field_187539_bB)
				blasts++;
		// One blast sound per pearl: three pearls give exactly three.
		assertEquals(3, blasts);
	}

	@Test
	public void enderSwordCoolsDownFortyTimesPointEightPerQuickcharge() {
		ItemStack sword = new ItemStack(ModItems.enderSword);
		sword.func_77966_a(ModEnchantments.quickcharge, 2);
		player.func_184611_a(EnumHand.MAIN_HAND, sword);
		look(0.0F, -60.0F);
		actions.processRightClick(EnumHand.MAIN_HAND);
		int ticks = 0;
		// Loops while the sword's cooldown is reported, with a cap of 100 ticks. Every right click
		// during the cooldown must return null, and the number of ticks counted is the cooldown's
		// length.
		while (player.func_184811_cZ().func_185141_a(ModItems.enderSword) && ticks < 100) {
			assertNull(actions.processRightClick(EnumHand.MAIN_HAND));
			tick(1);
			ticks++;
		}
		// 40 x 0.8^2 = 25.6, rounded by chance to one of the two whole numbers around it.
		double cooldown = 40 * Math.pow(0.8, 2);
		assertTrue("cooldown " + ticks, ticks == (int) Math.floor(cooldown) || ticks == (int) Math.ceil(cooldown));
		// Once the cooldown is over, the same click is accepted again.
		assertNotNull(actions.processRightClick(EnumHand.MAIN_HAND));
	}

	@Test
	public void enderSwordSwingIsTheConeSwing() {
		ground(overworld);
		hold(player, ModItems.enderSword);
		look(-90.0F, 0.0F);
		// The front zombie is 3 blocks ahead along +x and the other 3 blocks behind, so an attack
		// on the front one alone tests the swing's cone.
		EntityZombie front = spawn(new EntityZombie(overworld), overworld, 11.5, 61, 8.5);
		EntityZombie behind = spawn(new EntityZombie(overworld), overworld, 5.5, 61, 8.5);
		actions.attack(front);
		assertTrue(front.func_110143_aJ() < front.func_110138_aP());
		// A tolerance of 0 means the zombie behind must be untouched.
		assertEquals(behind.func_110138_aP(), behind.func_110143_aJ(), 0.0F);
	}

	// ---- job 2: Ender Pickaxe ----

	@Test
	public void enderPickaxeGivesHasteVWhileSelectedInTheEnd() {
		end.generateChunk(0, 0);
		// Only this player holds the pickaxe in the End. The main player holds one in the
		// overworld, and the third player carries one in inventory slot 3 without selecting it.
		EntityPlayerMP inEnd = playerIn(end, 8.5, 61, 8.5);
		hold(inEnd, ModItems.enderPickaxe);
		hold(player, ModItems.enderPickaxe);
		EntityPlayerMP notSelected = playerIn(end, 4.5, 61, 4.5);
		notSelected.field_71071_by.field_70462_a.set(3, new ItemStack(ModItems.enderPickaxe));
		tick(1);
		// Amplifier 4 is level V, the level named in the test; both of the other players must show
		// no effect at all.
		assertEquals(4, amplifier(inEnd, MobEffects.field_76422_e));
		assertEquals(-1, amplifier(player, MobEffects.field_76422_e));
		assertEquals(-1, amplifier(notSelected, MobEffects.field_76422_e));
	}

	@Test
	public void enderPickaxeMinesTheEnderEssenceBlockThatNeedsLevel5() {
		overworld.generateChunk(0, 0);
		BlockPos pos = new BlockPos(9, 61, 9);
		overworld.func_175656_a(pos, ModBlocks.enderEssence.func_176223_P());
		hold(player, ModItems.enderPickaxe);
		actions.tryHarvestBlock(pos);
		List<EntityItem> drops = all(overworld, EntityItem.class);
		assertEquals(1, drops.size());
		// The single drop must be the essence block's own item.
		assertSame(Item.func_150898_a(ModBlocks.enderEssence), drops.get(0).func_92059_d().func_77973_b());

		// The first drop is removed so the empty-list check after the second harvest sees only
		// that harvest's drops.
		drops.get(0).func_70106_y();
		overworld.func_175656_a(pos, ModBlocks.enderEssence.func_176223_P());
		hold(player, ModItems.netherPickaxe);
		actions.tryHarvestBlock(pos);
		assertTrue(all(overworld, EntityItem.class).isEmpty());
	}

	// ---- job 3: repair ----

	@Test
	public void enderToolsAndArmourAreRepairedOnlyWithTheEnderEssenceBlock() {
		Item[] ender = {ModItems.enderSword, ModItems.enderPickaxe, ModItems.enderAxe, ModItems.enderShovel, ModItems.enderHoe,
				ModItems.enderBow, ModItems.enderHelmet, ModItems.enderChestplate, ModItems.enderLeggings, ModItems.enderBoots,
				ModItems.enderMysticStaff, ModItems.enderMysticWings};
		for (Item item : ender) {
			ItemStack worn = new ItemStack(item);
			int max = worn.func_77958_k();
			// Damages each item to half its maximum, so a repair can be measured both ways.
			worn.func_77964_b(max / 2);
			actions.repair(worn, new ItemStack(ModBlocks.netherEssence));
			actions.repair(worn, new ItemStack(ModItems.enderium));
			// Neither the nether essence block nor enderium may change the damage; the registry
			// name in the message shows which item failed.
			assertEquals(item.getRegistryName().toString(), max / 2, worn.func_77952_i());
			actions.repair(worn, new ItemStack(ModBlocks.enderEssence));
			// The ender essence block removes a quarter of the maximum, with integer division. For
			// example, a maximum of 250 gives damage 125, then 125 - 62 = 63.
			assertEquals(item.getRegistryName().toString(), max / 2 - max / 4, worn.func_77952_i());
		}
	}

	// ---- job 4: Ender armour ----

	@Test
	public void enderArmourHealsAndBuffsOutsideTheEnd() {
		wearFullSet();
		player.func_70606_j(10.0F);
		tick(1);
		// Four pieces heal 0.0175 each in one tick: 10 + 0.07 = 10.07, within 1e-4.
		assertEquals(10.0F + 4 * 0.0175F, player.func_110143_aJ(), 1e-4F);
		assertEquals(1, amplifier(player, MobEffects.field_76424_c));
		assertEquals(1, amplifier(player, MobEffects.field_76422_e));
		// Outside the End, the last two effects checked here must be absent after the first tick.
		assertEquals(-1, amplifier(player, MobEffects.field_76439_r));
		assertEquals(-1, amplifier(player, MobEffects.field_76444_x));
		// Ticks until the player's tick counter is a multiple of 600; only then does the last
		// effect appear, at amplifier 5.
		while (player.field_70173_aa % 600 != 0)
			tick(1);
		assertEquals(5, amplifier(player, MobEffects.field_76444_x));
	}

	@Test
	public void enderArmourPiecesGiveTheirOwnEffectsInTheEnd() {
		end.generateChunk(0, 0);
		// Two players in the End each wear two pieces, so each piece's own effect shows up on the
		// player wearing it and not on the other.
		EntityPlayerMP head = playerIn(end, 4.5, 61, 4.5);
		head.func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(ModItems.enderHelmet));
		head.func_184201_a(EntityEquipmentSlot.LEGS, new ItemStack(ModItems.enderLeggings));
		EntityPlayerMP body = playerIn(end, 12.5, 61, 12.5);
		body.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(ModItems.enderChestplate));
		body.func_184201_a(EntityEquipmentSlot.FEET, new ItemStack(ModItems.enderBoots));
		head.func_70606_j(10.0F);
		tick(1);
		// Two pieces heal 0.025 each in one tick: 10 + 0.05.
		assertEquals(10.0F + 2 * 0.025F, head.func_110143_aJ(), 1e-4F);
		assertEquals(3, amplifier(head, MobEffects.field_76424_c));
		assertEquals(-1, amplifier(head, MobEffects.field_76439_r));
		assertEquals(0, amplifier(body, MobEffects.field_76439_r));
		assertEquals(-1, amplifier(body, MobEffects.field_76424_c));
		assertEquals(-1, amplifier(body, MobEffects.field_76422_e));

		head.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(ModItems.enderChestplate));
		head.func_184201_a(EntityEquipmentSlot.FEET, new ItemStack(ModItems.enderBoots));
		tick(1);
		// With all four pieces, this player gains an effect that neither half set gave.
		assertEquals(3, amplifier(head, MobEffects.field_76422_e));
		// In the End the full set's period is 300 ticks, half the 600 used outside it.
		while (head.field_70173_aa % 300 != 0)
			tick(1);
		assertEquals(5, amplifier(head, MobEffects.field_76444_x));
	}

	/** An attacker standing near the player; kept out of the world's entity list so only the armour moves it. */
	private <T extends EntityLivingBase> T attacker(T entity) {
		// Places the attacker one block from the player on both x and z, at 9.5 against 8.5.
		entity.func_70012_b(9.5, 61, 9.5, 0.0F, 0.0F);
		return entity;
	}

	/** Hits the player from the attacker up to 60 times (each after the hurt time), until the attacker is moved. */
	private boolean hitUntilMoved(EntityLivingBase attacker) {
		double x = attacker.field_70165_t, y = attacker.field_70163_u, z = attacker.field_70161_v;
		for (int i = 0; i < 60; i++) {
			// Each hit deals 2 damage, with the attacker as the source; at most 60 hits over
			// roughly 660 ticks.
			player.func_70097_a(DamageSource.func_76358_a(attacker), 2.0F);
			if (moved(attacker, x, y, z))
				return true;
			tick(11);
		}
		return false;
	}

	@Test
	public void enderArmourFullSetTeleportsTheAttackerAway() {
		ground(overworld);
		wearFullSet();
		EntityZombie zombie = attacker(new EntityZombie(overworld));
		// The attacker's fall distance is set to 3 so the check below shows the teleport resets it
		// to 0.
		zombie.field_70143_R = 3.0F;
		assertTrue(hitUntilMoved(zombie));
		assertFreeSpotWithin10(zombie, 9.5, 61, 9.5);
		assertEquals(0.0F, zombie.field_70143_R, 0.0F);
		// A player attacker also checks that the server tells that player's client about the move.
		EntityPlayerMP other = attacker(new EntityPlayerMP(overworld, "Q"));
		assertTrue(hitUntilMoved(other));
		assertClientTold(other);
	}

	@Test
	public void enderArmourNeverMovesBossesTier3MobsOrTheAttackerOfAPartialSet() {
		ground(overworld);
		wearFullSet();
		// A boss and the Ender Mystic must stay in place for all 60 hits.
		assertFalse(hitUntilMoved(attacker(new EntityWither(overworld))));
		assertFalse(hitUntilMoved(attacker(new EntityEnderMystic(overworld))));
		// Emptying the boots slot breaks the full set, so the zombie must then stay in place too.
		actions.wear(EntityEquipmentSlot.FEET, ItemStack.field_190927_a);
		assertFalse(hitUntilMoved(attacker(new EntityZombie(overworld))));
	}

	// ---- job 5: Ender apples ----

	private Map<Potion, PotionEffect> eat(Item apple) {
		player.func_70674_bp();
		// A stack of two is given, so finishing one apple leaves exactly one, which confirms the
		// apple was eaten.
		player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(apple, 2));
		actions.processRightClick(EnumHand.MAIN_HAND);
		// Uses the item for 40 ticks, long enough to finish eating it.
		actions.useFor(40);
		assertEquals(1, player.func_184614_ca().func_190916_E());
		// Collects the effects into a map keyed by potion, so each potion appears at most once.
		Map<Potion, PotionEffect> effects = new HashMap<Potion, PotionEffect>();
		for (PotionEffect effect : player.func_70651_bq())
			effects.put(effect.func_188419_a(), effect);
		return effects;
	}

	@Test
	public void enderApplesEatenGiveTheirEffectsTheEnchantedStrongerAndLonger() {
		Map<Potion, PotionEffect> plain = eat(ModItems.enderApple);
		Map<Potion, PotionEffect> enchanted = eat(ModItems.enchEnderApple);
		// The plain apple gives five effects. The enchanted one must give all of those plus the
		// two checked next, each with a higher amplifier and at least the same duration.
		assertEquals(5, plain.size());
		assertTrue(enchanted.keySet().containsAll(plain.keySet()));
		assertTrue(enchanted.containsKey(MobEffects.field_76426_n) && enchanted.containsKey(MobEffects.field_76439_r));
		for (Potion potion : plain.keySet()) {
			assertTrue(enchanted.get(potion).func_76458_c() > plain.get(potion).func_76458_c());
			assertTrue(enchanted.get(potion).func_76459_b() >= plain.get(potion).func_76459_b());
		}
	}

	// ---- job 6: Ender Mystic Staff ----

	/** Uses the staff with the player's random seeded so its first roll picks the attack (seeds 0, 2, 3 roll 0, 1, 2). */
	private void useStaff(long seed) {
		hold(player, ModItems.enderMysticStaff);
		// Seeding the player's random just before the click fixes which attack the staff's first
		// roll picks.
		player.func_70681_au().setSeed(seed);
		actions.processRightClick(EnumHand.MAIN_HAND);
	}

	@Test
	public void enderMysticStaffRainsAimedPearls() {
		ground(overworld);
		look(-90.0F, 0.0F);
		useStaff(0L);
		List<EnderPearlProjectile> pearls = all(overworld, EnderPearlProjectile.class);
		assertEquals(25, pearls.size());
		for (EnderPearlProjectile pearl : pearls) {
			assertSame(player, pearl.field_70192_c);
			// Every pearl must start above the player and move along +x, the direction the player
			// faces.
			assertTrue(pearl.field_70163_u > player.field_70163_u && pearl.field_70159_w > 0);
		}
	}

	@Test
	public void enderMysticStaffShootsAnEnderFireballThatLeavesItsCloud() {
		ground(overworld);
		look(-90.0F, 30.0F);
		// The cloud list is static and may hold clouds from earlier tests, so only growth past
		// this size counts.
		int clouds = EntityEnderFireball.clouds.size();
		useStaff(2L);
		List<EntityEnderFireball> fireballs = all(overworld, EntityEnderFireball.class);
		assertEquals(1, fireballs.size());
		// The fireball starts exactly 5 blocks above the player's y.
		assertEquals(player.field_70163_u + 5.0, fireballs.get(0).field_70163_u, 1e-9);
		// Waits up to 200 ticks for the fireball to die.
		for (int t = 0; t < 200 && !fireballs.get(0).field_70128_L; t++)
			tick(1);
		assertEquals(clouds + 1, EntityEnderFireball.clouds.size());
		EntityEnderFireball.EnderMagicCloud cloud = EntityEnderFireball.clouds.get(clouds);
		assertSame(player, cloud.owner);
		// The new cloud must name the player as its owner and carry 360 damage.
		assertEquals(360.0F, cloud.damage, 0.0F);
	}

	@Test
	public void enderMysticStaffBeamHurtsWhatIsInFrontAndEndsInAnExplosion() {
		ground(overworld);
		look(-90.0F, 0.0F);
		BlockPos wall = new BlockPos(30, 61, 8);
		// A stone block at x 30 in the beam's line; it must be air afterwards, the trace of the
		// explosion at the beam's end.
		overworld.func_175656_a(wall, Blocks.field_150348_b.func_176223_P());
		EntityZombie front = spawn(new EntityZombie(overworld), overworld, 20.5, 61, 8.5);
		// A zombie at x -4.5 stands behind the player, outside the beam.
		EntityZombie behind = spawn(new EntityZombie(overworld), overworld, -4.5, 61, 8.5);
		useStaff(3L);
		assertTrue(front.func_110143_aJ() < front.func_110138_aP());
		assertEquals(behind.func_110138_aP(), behind.func_110143_aJ(), 0.0F);
		assertTrue(overworld.func_175623_d(wall));
		for (EnumParticleTypes beam : new EnumParticleTypes[] {EnumParticleTypes.SPELL_WITCH, EnumParticleTypes.DRAGON_BREATH, EnumParticleTypes.PORTAL})
			assertTrue(beam.toString(), overworld.particles.contains(beam));
	}

	@Test
	public void enderMysticStaffWearsAndCoolsDown20Ticks() {
		// A pitch of -80 aims nearly straight up, so the beam hits nothing in this test.
		look(-90.0F, -80.0F);
		useStaff(3L);
		// One use adds 1 damage; the 20 refused clicks below prove the 20-tick cooldown.
		assertEquals(1, player.func_184614_ca().func_77952_i());
		for (int t = 0; t < 20; t++) {
			assertNull(actions.processRightClick(EnumHand.MAIN_HAND));
			tick(1);
		}
		assertNotNull(actions.processRightClick(EnumHand.MAIN_HAND));
		assertEquals(2, player.func_184614_ca().func_77952_i());

		// Clears the cooldown and sets damage to the maximum, so the next use breaks the staff and
		// leaves an empty stack in the hand.
		player.func_184811_cZ().func_185145_a(ModItems.enderMysticStaff, 0);
		player.func_184614_ca().func_77964_b(player.func_184614_ca().func_77958_k());
		actions.processRightClick(EnumHand.MAIN_HAND);
		assertTrue(player.func_184614_ca().func_190926_b());
	}

	// ---- job 7: Ender Mystic Wings ----

	@Test
	public void enderMysticWingsLetTheCarrierFlyFasterWhileSelected() {
		// The wings sit in slot 5 but are not selected for the first reading.
		player.field_71071_by.field_70462_a.set(5, new ItemStack(ModItems.enderMysticWings));
		tick(1);
		assertTrue(player.field_71075_bZ.field_75101_c);
		float carried = player.field_71075_bZ.func_75093_a();
		player.field_71071_by.field_70461_c = 5;
		tick(1);
		float selected = player.field_71075_bZ.func_75093_a();
		// Selecting slot 5 must raise the value above the carried-only reading.
		assertTrue(selected > carried);
		player.field_71075_bZ.func_75092_a(selected * 2);
		tick(1);
		// A value doubled by other code must survive the next tick, so the wings never lower it.
		assertEquals(selected * 2, player.field_71075_bZ.func_75093_a(), 0.0F);
	}

	// ---- job 8: Ender Bow and Ender Arrow ----

	private void drawAndRelease(Item bow, int ticks) {
		hold(player, bow);
		actions.processRightClick(EnumHand.MAIN_HAND);
		actions.useFor(ticks);
	}

	@Test
	public void enderBowFiresAPiercingEnderArrowThatHurtsAlongItsPath() {
		ground(overworld);
		player.field_71071_by.field_70462_a.set(5, new ItemStack(ModItems.enderArrow, 3));
		// Yaw -45 faces along +x and +z, which is the diagonal through the first two zombies.
		look(-45.0F, -2.0F);
		EntityZombie first = spawn(new EntityZombie(overworld), overworld, 18.5, 61, 18.5);
		EntityZombie beyond = spawn(new EntityZombie(overworld), overworld, 24.5, 61, 24.5);
		// This zombie is off the diagonal: from (8.5, 8.5) it lies 7 blocks on x and 3 on z, about
		// 2.8 blocks from the line, yet the arrow's path damage must still reach it and credit the
		// player.
		EntityZombie beside = spawn(new EntityZombie(overworld), overworld, 15.5, 61, 11.5);
		drawAndRelease(ModItems.enderBow, 25);
		assertEquals(1, all(overworld, EntityEnderArrow.class).size());
		// Exactly one of the three arrows in slot 5 is used up.
		assertEquals(2, player.field_71071_by.field_70462_a.get(5).func_190916_E());
		tick(20);
		assertTrue(first.func_110143_aJ() < first.func_110138_aP());
		assertTrue(beyond.func_110143_aJ() < beyond.func_110138_aP());
		assertTrue(beside.func_110143_aJ() < beside.func_110138_aP());
		assertSame(player, beside.func_70643_av());
		assertTrue(overworld.particles.contains(EnumParticleTypes.SPELL_WITCH));
	}

	@Test
	public void enderArrowImpactCreditsItsShooterAndPushesAMobABlockOnItsNegativeSideGently() {
		ground(overworld);
		EntityEnderArrow arrow = spawn(new EntityEnderArrow(overworld, player), overworld, 8.5, 62.5, 3.5);
		// about a block on the impact's -x side, outside the box of the arrow's path
		EntityZombie near = spawn(new EntityZombie(overworld), overworld, 7.52, 61, 3.5);
		// A block hit at z 3.0, the south face of block (8, 62, 2), half a block from where the
		// arrow stands.
		arrow.func_184549_a(new RayTraceResult(RayTraceResult.Type.BLOCK, new Vec3d(8.5, 62.5, 3.0), EnumFacing.SOUTH, new BlockPos(8, 62, 2)));
		assertSame(player, near.func_70643_av());
		// The push must point toward -x and stay smaller than 2 in size.
		assertTrue("pushed " + near.field_70159_w, near.field_70159_w < 0 && near.field_70159_w > -2);
	}

	@Test
	public void enderArrowsFireFromNoOtherBowNorOnAShortDraw() {
		player.field_71071_by.field_70462_a.set(5, new ItemStack(ModItems.enderArrow, 3));
		// Neither the electric bow nor a 1-tick draw may fire; the arrow count stays at 3 either
		// way.
		drawAndRelease(ModItems.electricBow, 25);
		drawAndRelease(ModItems.enderBow, 1);
		assertTrue(all(overworld, EntityArrow.class).isEmpty());
		assertEquals(3, player.field_71071_by.field_70462_a.get(5).func_190916_E());
	}

	// ---- job 9: Ender Essence block ----

	@Test
	public void enderEssenceRandomTickMovesPlayersWithin15ToAFreeSpot() {
		ground(overworld);
		BlockPos pos = new BlockPos(3, 61, 3);
		// The block at (3, 61, 3) is about 7.8 blocks from the player and 9.5 from the second
		// player, both within 15.
		overworld.func_175656_a(pos, ModBlocks.enderEssence.func_176223_P());
		EntityPlayerMP second = playerIn(overworld, 12.5, 61, 3.5);
		// A nonzero fall distance lets the check at the end show the move resets it.
		player.field_70143_R = 4.0F;
		overworld.randomTick(pos);
		assertFreeSpotWithin10(player, 8.5, 61, 8.5);
		assertFreeSpotWithin10(second, 12.5, 61, 3.5);
		// Both players must actually change position, not merely stay on a free spot.
		assertTrue(moved(player, 8.5, 61, 8.5) && moved(second, 12.5, 61, 3.5));
		assertClientTold(player);
		assertClientTold(second);
		assertEquals(0.0F, player.field_70143_R, 0.0F);
	}

	@Test
	public void enderEssenceLeavesFarPlayersAndPlayersWithNoFreeSpot() {
		ground(overworld);
		// This player is 37.5 blocks from the first block on x, beyond the reach of 15.
		EntityPlayerMP far = playerIn(overworld, 40.5, 61, 3.5);
		// This player is at x 200, outside the generated chunks, so the second block finds no free
		// spot to stand on.
		EntityPlayerMP noGround = playerIn(overworld, 200.5, 61, 200.5);
		BlockPos pos = new BlockPos(3, 61, 3);
		overworld.func_175656_a(pos, ModBlocks.enderEssence.func_176223_P());
		BlockPos pos2 = new BlockPos(200, 73, 200); // above its reach (y 51..71): nothing to stand on
		overworld.func_175656_a(pos2, ModBlocks.enderEssence.func_176223_P());
		overworld.randomTick(pos);
		overworld.randomTick(pos2);
		assertFalse(moved(far, 40.5, 61, 3.5));
		assertFalse(moved(noGround, 200.5, 61, 200.5));
	}

	// ---- job 10: Enderium Ore ----

	private int mineOre(World world, BlockPos pos) {
		// Places the ore, harvests it with whatever the player holds, then checks every dropped
		// item is enderium.
		world.func_175656_a(pos, ModBlocks.enderiumOre.func_176223_P());
		actions.tryHarvestBlock(pos);
		int count = 0;
		for (EntityItem item : all(world, EntityItem.class)) {
			assertSame(ModItems.enderium, item.func_92059_d().func_77973_b());
			count += item.func_92059_d().func_190916_E();
			// Removes each drop so the next call counts only its own break.
			item.func_70106_y();
		}
		return count;
	}

	@Test
	public void enderiumOreBrokenDropsEnderiumAndExperienceAndMovesTheNearPlayer() {
		ground(overworld);
		hold(player, ModItems.netherPickaxe);
		assertEquals(1, mineOre(overworld, new BlockPos(5, 60, 5)));
		List<EntityXPOrb> orbs = all(overworld, EntityXPOrb.class);
		assertEquals(1, orbs.size());
		// A single experience orb worth 7 to 14.
		assertTrue(orbs.get(0).func_70526_d() >= 7 && orbs.get(0).func_70526_d() <= 14);
		// its 11 draws of a spot within 10 all miss the free air about once in 3400 breaks (no move then)
		for (int i = 0; i < 3 && !moved(player, 8.5, 61, 8.5); i++)
			mineOre(overworld, new BlockPos(5, 60, 5));
		// Up to three more breaks allow for the rare break whose draws all miss free air.
		assertTrue(moved(player, 8.5, 61, 8.5));
		assertFreeSpotWithin10(player, 8.5, 61, 8.5);
		assertClientTold(player);
	}

	@Test
	public void enderiumOreSparesEnderPickaxeHoldersAndFarPlayersAndGivesMoreWithFortune() {
		ground(overworld);
		ItemStack pickaxe = new ItemStack(ModItems.enderPickaxe);
		// The enchantment added here at level 3 is what raises the drop count.
		pickaxe.func_77966_a(Enchantments.field_185308_t, 3);
		player.func_184611_a(EnumHand.MAIN_HAND, pickaxe);
		int most = 0;
		// Up to 40 breaks, stopping at the first break that drops two or more items.
		for (int i = 0; i < 40 && most < 2; i++)
			most = Math.max(most, mineOre(overworld, new BlockPos(5, 60, 5)));
		// Holding the ender pickaxe, the player is never moved by these breaks.
		assertTrue(most > 1 && most <= 4);
		assertFalse(moved(player, 8.5, 61, 8.5));

		hold(player, ModItems.netherPickaxe);
		// The player is moved to z 20.5, about 12.5 blocks from the ore at (8, 60, 8), so the
		// break leaves this player in place.
		player.func_70634_a(8.5, 61, 20.5);
		mineOre(overworld, new BlockPos(8, 60, 8));
		assertFalse(moved(player, 8.5, 61, 20.5));
	}

	/**
	 * Scans every block the world reports as set and keeps the positions holding enderium ore.
	 */
	private List<BlockPos> oreIn(World world) {
		List<BlockPos> ores = new ArrayList<BlockPos>();
		for (Map.Entry<BlockPos, IBlockState> entry : world.getSetBlocks().entrySet())
			if (entry.getValue().func_177230_c() == ModBlocks.enderiumOre)
				ores.add(entry.getKey());
		return ores;
	}

	/** 20000 random ticks of the ore: at its 0.002 chance a regrowth shows up many times over when allowed. */
	private void randomTicks(BlockPos pos) {
		// At the 0.002 chance in the comment above, 20000 ticks expect about 40 successful rolls.
		for (int i = 0; i < 20000; i++)
			end.randomTick(pos);
	}

	@Test
	public void enderiumOreRegrowsInEndStoneOnlyWhileMoreWasMinedThanPlaced() {
		ground(end);
		ground(overworld);
		// The count is shared by all worlds: mining and placing in the overworld decides regrowth
		// in the End.
		EnderiumOre.balance = 0; // the count is static: start it as a fresh game would
		BlockPos ore = new BlockPos(8, 45, 8);
		end.func_175656_a(ore, ModBlocks.enderiumOre.func_176223_P());
		List<BlockPos> before = oreIn(end);
		randomTicks(ore);
		// With nothing mined yet, the ore count must not change.
		assertEquals(before.size(), oreIn(end).size());

		hold(player, ModItems.enderPickaxe);
		mineOre(overworld, new BlockPos(5, 60, 5));
		// Placing one back after mining one leaves the count even, so again nothing may grow.
		actions.placeBlock(new BlockPos(5, 60, 5), ModBlocks.enderiumOre.func_176223_P(), new ItemStack(ModBlocks.enderiumOre));
		randomTicks(ore);
		assertEquals(before.size(), oreIn(end).size());

		// This second break puts one more mined than placed; across 40000 ticks exactly one new
		// ore must appear, between y 30 and 60, so one regrowth uses up the surplus.
		mineOre(overworld, new BlockPos(6, 60, 6));
		randomTicks(ore);
		randomTicks(ore);
		List<BlockPos> grown = oreIn(end);
		grown.removeAll(before);
		assertEquals(1, grown.size());
		assertTrue(grown.get(0).func_177956_o() >= 30 && grown.get(0).func_177956_o() <= 60);
	}
}
