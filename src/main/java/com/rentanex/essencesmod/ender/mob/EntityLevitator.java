/*
 * A flying hostile mob that attacks its revenge target in one of three modes: ramming along a
 * single axis, firing bullets, or tearing nearby blocks out of the world and sending them as
 * telekinesis block entities. A synced peek byte tracks how far its shell is open, and peek zero
 * counts as closed, which raises armor and changes the hurt sound. Each tick the update runs the
 * peek state machine and sets armor on both sides. On the server it also copies the chosen attack
 * into a synced parameter, ages ram cooldowns, prunes dead blocks and runs the current attack.
 * Every 300 ticks with a target, EssencesAI re-weights and re-picks the attack from health
 * changes, and while dying the mob pushes nearby non-friends away and explodes once.
 */
package com.rentanex.essencesmod.ender.mob;

import com.rentanex.essencesmod.EssencesAI;
import com.rentanex.essencesmod.EssencesMisc;
import com.rentanex.essencesmod.EssencesMob;
import com.rentanex.essencesmod.EssencesMod;
import com.rentanex.essencesmod.ModItems;
import com.rentanex.essencesmod.electric.mob.EntityChargedEnderman;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.boss.EntityDragon;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntityShulker;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.datafix.DataFixer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

import org.apache.logging.log4j.Logger;

//A shulker-like ender mob that rams, shoots bullets or throws nearby blocks at its target.
public class EntityLevitator extends EssencesMob {
	/**
	 * Synced shell state. Zero means closed, and the update keeps it between -10 and 10.
	 */
	protected static final DataParameter<Byte> PEEK_TICK = EntityDataManager.func_187226_a(EntityLevitator.class, DataSerializers.field_187191_a);
	/**
	 * Server-written mirror of the attack field, so client-side peek logic follows the same mode.
	 */
	protected static final DataParameter<Integer> ATTACK = EntityDataManager.func_187226_a(EntityLevitator.class, DataSerializers.field_187192_b);
	/**
	 * Holds the peek value read at the start of the current tick, before this tick changes it.
	 */
	byte peekTickPrev = 0;
	/**
	 * Axis-aligned direction of the current ram. It starts at zero, so the first ram tick adds no
	 * push before re-aiming.
	 */
	private Vec3d chargeDir = Vec3d.field_186680_a;
	/**
	 * Remaining cooldown ticks per entity, so a ram damages each entity at most once per 10 ticks.
	 */
	private HashMap<Entity, Integer> damageTime = new HashMap<Entity, Integer>();
	private int chargeTimer = 0;
	/**
	 * Live thrown blocks, capped at five; dead entries are pruned every server tick.
	 */
	private List<EntityTelekinesisBlock> floatingBlocks = new ArrayList<EntityTelekinesisBlock>();
	private int attack = 0; // 0 is ramming, 1 is bullets, 2 is heavy block attacks.
	/**
	 * Per-attack weights keyed by attack index, handed to EssencesAI for learning and choice.
	 */
	private HashMap<Integer, Float> attackChance = new HashMap<>();

	static Logger logger = EssencesMod.getLogger();

	public EntityLevitator(World worldIn) {
		super(worldIn, 2, 60, 2f, 1, 32, "ender");
		this.func_70105_a(1, 1);
		// The three attacks start equally likely.
		attackChance.put(0, 1 / 3F);
		attackChance.put(1, 1 / 3F);
		attackChance.put(2, 1 / 3F);

		// The death explosion at death tick 55 falls inside this 60-tick animation.
		deathAnimTime = 60;

	}

	protected boolean func_70041_e_() {
		return false;
	}

	@Override
	public SoundCategory func_184176_by() {
		return SoundCategory.HOSTILE;
	}

	protected SoundEvent func_184639_G() {
		return SoundEvents.field_187773_eO;
	}

	/**
	 * Skipped entirely while the shell is closed.
	 */
	@Override
	public void func_70642_aH() {
		if (!this.isClosed()) {
			super.func_70642_aH();
		}
	}

	@Override
	protected SoundEvent func_184615_bR() {
		return SoundEvents.field_187781_eS;
	}

	protected SoundEvent func_184601_bQ(DamageSource damageSourceIn) {
		// A closed shell uses a different hurt sound than an open one.
		return this.isClosed() ? SoundEvents.field_187785_eU : SoundEvents.field_187783_eT;
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		// Both values default to 0, so a new mob starts closed and in ram mode.
		this.field_70180_af.func_187214_a(PEEK_TICK, (byte) 0);
		this.field_70180_af.func_187214_a(ATTACK, 0);
	}

	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(60);
	}

	public static void registerFixesLevitator(DataFixer fixer) {
		EntityLiving.func_189752_a(fixer, EntityLevitator.class);
	}

	@Override
	public void func_70037_a(NBTTagCompound compound) {
		super.func_70037_a(compound);
		// Only the peek state is saved, so a reloaded mob loses its attack choice, charge
		// direction and tracked blocks, and starts ramming.
		this.field_70180_af.func_187227_b(PEEK_TICK, compound.func_74771_c("Peek"));
	}

	@Override
	public void func_70014_b(NBTTagCompound compound) {
		super.func_70014_b(compound);
		compound.func_74774_a("Peek", this.field_70180_af.func_187225_a(PEEK_TICK));
	}

	@Override
	protected int func_70693_a(EntityPlayer player) {
		// Fixed 40 regardless of the player.
		return (40);
	}


	@Override
	public void func_70636_d() {
		// Motion is damped before any attack adds to it; ram push and damping together set the
		// mob's speed.
		field_70159_w *= 0.8;
		field_70181_x *= 0.8;
		field_70179_y *= 0.8;
		byte peektick = this.field_70180_af.func_187225_a(PEEK_TICK).byteValue();
		int att = this.field_70180_af.func_187225_a(ATTACK).intValue();
		peekTickPrev = peektick;
		// With mode 0 or no health and an open shell, peek moves as |peek|-1 toward 0, e.g. 10 to
		// 9 or -1 to 0. In mode 1 it counts down and stops at 0 or -10. In mode 2 it becomes
		// |peek|+1 and holds at 10, e.g. -5 jumps to 6.
		if (!((att == 0 || this.func_110143_aJ() <= 0) && peektick != 0)) {
			if (att == 1 && peektick != 0 && peektick != -10) {
				this.field_70180_af.func_187227_b(PEEK_TICK, ((byte) (this.getPeekTick() - 1)));
			} else if (att == 2 && peektick != -10 && peektick != 10) {
				this.field_70180_af.func_187227_b(PEEK_TICK, ((byte) (Math.abs(this.getPeekTick()) + 1)));
			}
		} else {
			this.field_70180_af.func_187227_b(PEEK_TICK, ((byte) (Math.abs(this.getPeekTick()) - 1)));
		}
		// Uses the local attack field: closed during bullets or blocks gives 4.5 armor and 0.3
		// regen, closed while ramming gives 3 and 0.6, open gives 2 and 1.
		if (attack != 0 && this.isClosed()) {
			armor = 4.5f;
			regen = 0.3f;
		} else if (this.isClosed()) {
			armor = 3f;
			regen = 0.6f;
		} else {
			armor = 2f;
			regen = 1f;
		}
		if (!this.func_130014_f_().field_72995_K) {
			wanderType = 0;
			this.field_70180_af.func_187227_b(ATTACK, attack);
			List<Entity> toRemove = new ArrayList<Entity>();
			// HashMap.replace updates the entry being iterated, so getValue already shows the
			// decrement; removals wait for the second loop to avoid changing the map
			// mid-iteration.
			for (Map.Entry<Entity, Integer> entry : damageTime.entrySet()) {
				damageTime.replace(entry.getKey(), entry.getValue() - 1);
				if (entry.getValue() <= 0) {
					toRemove.add(entry.getKey());
				}
			}
			for (Entity remove : toRemove) {
				damageTime.remove(remove);
			}
			// Dead blocks are collected first and then removed, so the list is not changed while
			// iterating and the cap of five counts only live blocks.
			List<EntityTelekinesisBlock> deadBlocks = new ArrayList<EntityTelekinesisBlock>();
			for (EntityTelekinesisBlock tblock : floatingBlocks) {
				if (tblock.field_70128_L) {
					deadBlocks.add(tblock);
				}
			}
			for (EntityTelekinesisBlock remove : deadBlocks) {
				floatingBlocks.remove(remove);
			}
			if (revengeTargetReal != null) {
				int dif = this.func_130014_f_().func_175659_aa().func_151525_a();
				// Ram damage is 4 plus 2.5 per difficulty step, e.g. difficulty 2 gives 9.
				if (attack == 0) {
					// The search box is the mob's box grown by 1, shifted by chargeDir and
					// stretched by it, so it reaches into the space ahead of the ram.
					List<Entity> entityList = this.func_130014_f_().func_72839_b(this,
							this.func_174813_aQ().func_186662_g(1).func_191194_a(chargeDir).func_72314_b(chargeDir.field_72450_a, chargeDir.field_72448_b, chargeDir.field_72449_c));
					for (Entity entity : entityList) {
						if (entity instanceof EntityLivingBase && !this.isFriend(entity) && !damageTime.containsKey(entity)) {
							EssencesMisc.attack(4 + (2.5f * dif), entity, DamageSource.func_76358_a(this));
							// Knockback uses the mob's own current motion, so a faster ram throws
							// harder.
							EssencesMisc.knockback((EntityLivingBase) entity, field_70159_w, field_70181_x, field_70179_y);
							damageTime.put(entity, 10);
						}
					}
					// Adding 0.1 per tick after the 0.8 damping settles at 0.5 per tick, since v =
					// 0.8v + 0.1 gives v = 0.5.
					field_70159_w += chargeDir.field_72450_a / 10;
					field_70181_x += chargeDir.field_72448_b / 10;
					field_70179_y += chargeDir.field_72449_c / 10;
					if (chargeTimer <= 0) {
						// Each motion component shrinks by 0.5 toward zero, so a ram at the
						// settled 0.5 stops dead before turning.
						field_70159_w = Math.abs(field_70159_w) <= 0.5 ? 0 : field_70159_w > 0 ? field_70159_w - 0.5 : field_70159_w + 0.5;
						field_70181_x = Math.abs(field_70181_x) <= 0.5 ? 0 : field_70181_x > 0 ? field_70181_x - 0.5 : field_70181_x + 0.5;
						field_70179_y = Math.abs(field_70179_y) <= 0.5 ? 0 : field_70179_y > 0 ? field_70179_y - 0.5 : field_70179_y + 0.5;
						Vec3d vecToTarget = new Vec3d(revengeTargetReal.field_70165_t - field_70165_t, revengeTargetReal.field_70163_u - field_70163_u, revengeTargetReal.field_70161_v - field_70161_v);
						// acos gives 0 to 180 degrees from +x. Under 45 picks +x, 45 to 135 picks
						// -z and 135 or more picks -x. A target on top of the mob gives NaN, which
						// fails every test and picks +x.
						double angle = Math.toDegrees(Math.acos(new Vec3d(1, 0, 0).func_72430_b(vecToTarget) / vecToTarget.func_72433_c()));
						Vec3d direction;
						if (angle >= 45 && angle < 135) {
							direction = new Vec3d(0, 0, -1);
						} else if (angle >= 135 && angle < 225) {
							direction = new Vec3d(-1, 0, 0);
						} else if (angle >= 225 && angle < 305) {
							direction = new Vec3d(0, 0, 1);
						} else {
							direction = new Vec3d(1, 0, 0);
						}
						// Because acos cannot tell +z from -z, a target with larger z flips the
						// choice to +z; e.g. a target straight along +z gives 90 degrees, first
						// -z, then +z.
						if (direction.field_72449_c < -0.5 && revengeTargetReal.field_70161_v > field_70161_v) {
							direction = new Vec3d(0, 0, 1);
						}
						double xz = Math.sqrt(Math.pow(revengeTargetReal.field_70165_t - field_70165_t, 2) + Math.pow(revengeTargetReal.field_70161_v - field_70161_v, 2));
						// Vertical wins when the height gap beats the horizontal distance, e.g. 5
						// up and 3 across gives +y.
						if (revengeTargetReal.field_70163_u - field_70163_u > xz) {
							direction = new Vec3d(0, 1, 0);
						}
						if (field_70163_u - revengeTargetReal.field_70163_u > xz) {
							direction = new Vec3d(0, -1, 0);
						}
						chargeDir = direction;
						// Ticks to cover the distance at about 0.4 per tick, e.g. 8 blocks gives
						// 20 ticks.
						chargeTimer = (int) (func_70032_d(revengeTargetReal) / 0.4);
					} else {
						chargeTimer--;
					}
				}
				if (attack == 1) {
					// In each 60-tick cycle the shell opens negatively from tick 0, four bullets
					// fire at ticks 6 to 24, and the reset to 10 at tick 20 counts down to closed
					// by tick 30.
					int cycle = this.field_70173_aa % 60;
					if (cycle == 0) {
						this.field_70180_af.func_187227_b(PEEK_TICK, ((byte) -1));
					}
					if (cycle == 20) {
						this.field_70180_af.func_187227_b(PEEK_TICK, ((byte) 10));
					}
					if (cycle == 6 || cycle == 12 || cycle == 18 || cycle == 24) {
						EntityLevitatorBullet bullet = new EntityLevitatorBullet(this.func_130014_f_());
						bullet.func_70107_b(field_70165_t, field_70163_u, field_70161_v);
						bullet.owner = this;
						bullet.target = revengeTargetReal;
						this.func_130014_f_().func_72838_d(bullet);
					}
				}

				// Every 20 ticks with fewer than five blocks, it tries up to ten random spots
				// within 7 blocks on each axis. Each spot is the position getToGround returns,
				// moved one block down.
				if (attack == 2 && this.field_70173_aa % 20 == 0) {
					if (floatingBlocks.size() < 5) {
						BlockPos at = new BlockPos(
								EssencesMisc.getToGround(this.func_130014_f_(), new Vec3d(field_70165_t + this.func_70681_au().nextInt(15) - 7, field_70163_u + this.func_70681_au().nextInt(15) - 7, field_70161_v + this.func_70681_au().nextInt(15) - 7))).func_177977_b();
						IBlockState block = this.func_130014_f_().func_180495_p(at);
						for (int i = 0; i < 10; i++) {
							float hardness = block.func_185887_b(this.func_130014_f_(), at);
							// Accepts only a block whose state passes the opacity check, with
							// hardness above 0 and below 6 and within squared distance 147, about
							// 12.1 blocks.
							if (block.func_185914_p() && hardness > 0 && hardness < 6 && this.func_174818_b(at) <= 147) {
								EntityTelekinesisBlock tblock = new EntityTelekinesisBlock(this.func_130014_f_());
								tblock.func_70107_b(at.func_177958_n(), at.func_177956_o(), at.func_177952_p());
								// Damage is 1.8 times hardness and health 8 times hardness, so
								// hardness 1.5 gives 2.7 damage and 12 health.
								tblock.damage = hardness * 1.8f;
								tblock.target = revengeTargetReal;
								tblock.owner = this;
								tblock.origin = at;
								tblock.doDamageTo = entity -> !this.isFriend(entity);
								tblock.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(8 * hardness);
								tblock.func_70606_j(8 * hardness);
								tblock.block = block;
								// The world block is set to air and its state travels with the
								// entity.
								this.func_130014_f_().func_175656_a(at, Blocks.field_150350_a.func_176223_P());
								this.func_130014_f_().func_72838_d(tblock);
								floatingBlocks.add(tblock);
								break;
							}
							// After the tenth failed spot the mob gives up on blocks and switches
							// to ramming or bullets at random.
							if (i == 9) {
								attack = this.func_70681_au().nextInt(2);
								break;
							}
							at = new BlockPos(EssencesMisc.getToGround(this.func_130014_f_(), new Vec3d(field_70165_t + this.func_70681_au().nextInt(15) - 7, field_70163_u + this.func_70681_au().nextInt(15) - 7, field_70161_v + this.func_70681_au().nextInt(15) - 7))).func_177977_b();
							block = this.func_130014_f_().func_180495_p(at);
						}
					}

				}

			}
		}


		if (revengeTargetReal != null) {
			this.func_70671_ap().func_75651_a(revengeTargetReal, 30.0f, 30.0f);
			if (this.field_70173_aa % 300 == 0) {
				// Health snapshots from the last 300-tick window feed the learner, which then
				// picks the next attack; fresh snapshots start the next window.
				EssencesAI.learnBasic(myHealthPrev, this, targetHealthPrev, revengeTargetReal, attackChance, attack, .08f, 0, .73f, 3, 1);
				attack = EssencesAI.chooseNewLearn(attackChance, attack, 0, 3, 1);
				myHealthPrev = this.func_110143_aJ();
				targetHealthPrev = revengeTargetReal.func_110143_aJ();
			}

		}

		// Runs after this tick's motion has been set by the attack logic.
		super.func_70636_d();
	}

	@Override
	protected boolean isFriend(Entity entity) {
		// The friend set excludes these mobs and the mob's own bullets and blocks from ram damage,
		// block damage, the death push and the death explosion.
		return super.isFriend(entity) || entity instanceof EntityEnderman || entity instanceof EntityDragon || entity instanceof EntityShulker
				|| entity instanceof EntityChargedEnderman || entity instanceof EntityLevitatorBullet || entity instanceof EntityTelekinesisBlock;
	}

	@Override
	public boolean func_189652_ae() {
		return true;
	}


	private boolean isClosed() {
		// Only exactly 0 is closed; a negative peek still counts as open.
		return this.getPeekTick() == 0;
	}

	public int getPeekTick() {
		return this.field_70180_af.func_187225_a(PEEK_TICK).byteValue();
	}

	@Override
	public float func_70047_e() {
		return 0.5F;
	}


	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		//Ignores fall damage.
		if (source.equals(DamageSource.field_76379_h)) {
			return false;
		}
		return super.func_70097_a(source, amount);
	}

	@Override
	public void func_70645_a(DamageSource source) {
		int lootingModifier = getLootingLevel(source);
		// Each random count widens with looting, e.g. the first stack is 2 to 6 at looting 0. The
		// arrays are set just before calling super.
		drops = new ItemStack[]{new ItemStack(Items.field_151079_bi, 2 + this.func_70681_au().nextInt(5 + lootingModifier * 3)), new ItemStack(ModItems.levitatorShell, 2 + this.func_70681_au().nextInt(3 + lootingModifier)),
				new ItemStack(Blocks.field_150377_bs, 3 + this.func_70681_au().nextInt(5 + lootingModifier * 3)), new ItemStack(Items.field_185161_cS, 2 + this.func_70681_au().nextInt(2 + lootingModifier * 2)),
				new ItemStack(Items.field_190930_cZ, 3 + this.func_70681_au().nextInt(3 + lootingModifier * 2)), new ItemStack(Items.field_151061_bv), new ItemStack(ModItems.enderiumShard, 2)};
		// Chances pair with drops by index, and the last one rises with looting, e.g. 0.7 at
		// looting 2.
		dropChances = new float[]{1.00f, 1.00F, 1.00f, 0.7F, 1, 0.5f, 0.4f + lootingModifier * 0.15f};
		super.func_70645_a(source);
	}

	@Override
	public void func_70609_aI() {
		// Each death tick holds the mob still and pushes non-friends within 12 blocks away.
		super.func_70609_aI();
		field_70159_w = 0;
		field_70181_x = 0;
		field_70179_y = 0;
		List<Entity> entityList = this.func_130014_f_().func_72839_b(this, this.func_174813_aQ().func_186662_g(12));
		for (Entity entity : entityList) {
			if (entity instanceof EntityLivingBase && !this.isFriend(entity)) {
				// The push away per axis is the inverse of the gap, clamped to ±1 and scaled by
				// 0.15, so nearer entities are pushed harder. A zero gap gives an infinite value,
				// which the clamp turns into ±1.
				Vec3d vec = new Vec3d(1 / (entity.field_70165_t - this.field_70165_t), 1 / (entity.field_70163_u - this.field_70163_u), 1 / (entity.field_70161_v - this.field_70161_v));
				if (Math.abs(vec.field_72450_a) > 1) {
					vec = new Vec3d(vec.field_72450_a > 0 ? 1 : -1, vec.field_72448_b, vec.field_72449_c);
				}
				if (Math.abs(vec.field_72448_b) > 1) {
					vec = new Vec3d(vec.field_72450_a, vec.field_72448_b > 0 ? 1 : -1, vec.field_72449_c);
				}
				if (Math.abs(vec.field_72449_c) > 1) {
					vec = new Vec3d(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c > 0 ? 1 : -1);
				}
				vec = vec.func_186678_a(0.15);
				EssencesMisc.knockback((EntityLivingBase) entity, vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
			}
		}

		if (this.field_70725_aQ == 55) {
			// Fires once, at death tick 55, and its filter spares every entity the mob counts as a
			// friend.
			EssencesMisc.createEssencesExplosion(25f, 2, this.func_130014_f_(), this, this.field_70165_t, this.field_70163_u, this.field_70161_v, false, false, entity -> !this.isFriend(entity));
		}
	}

}
