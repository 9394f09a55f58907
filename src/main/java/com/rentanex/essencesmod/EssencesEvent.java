/*
 * Swaps naturally spawned or lightning-struck vanilla mobs for mod variants, summons an
 * EntityChargedWither from a block pattern, adds skull drops, scales damage and max health by the
 * mod's armor sets, and advances fire lines and ender clouds on each server tick. Every mob swap
 * goes through processMob, and its static UUID set lets each entity be converted at most once
 * across the spawn and lightning handlers. Armor values are read by reflection from static members
 * of ElectricArmor, NetherArmor and EnderArmor. The attack, heal and update handlers all write the
 * static healthShould map, and the update handler compares it with the player's current
 * func_110143_aJ value.
 */
package com.rentanex.essencesmod;

import com.google.common.base.Predicate;
import com.rentanex.essencesmod.electric.ElectricArmor;
import com.rentanex.essencesmod.electric.mob.EntityChargedCreeper;
import com.rentanex.essencesmod.electric.mob.EntityChargedEnderman;
import com.rentanex.essencesmod.electric.mob.EntityChargedSkeleton;
import com.rentanex.essencesmod.electric.mob.EntityChargedWither;
import com.rentanex.essencesmod.electric.mob.EntityChargedZombie;
import com.rentanex.essencesmod.ender.EnderArmor;
import com.rentanex.essencesmod.ender.mob.EntityEnderFireball;
import com.rentanex.essencesmod.ender.mob.EntityEnderIllusion;
import com.rentanex.essencesmod.ender.mob.EntityEnderMystic;
import com.rentanex.essencesmod.ender.mob.EntityEnderWizard;
import com.rentanex.essencesmod.ender.mob.EntityLevitator;
import com.rentanex.essencesmod.ender.mob.EntityMagicMite;
import com.rentanex.essencesmod.nether.FireLineShooter;
import com.rentanex.essencesmod.nether.NetherArmor;
import com.rentanex.essencesmod.nether.mob.EntityFireSkeleton;
import com.rentanex.essencesmod.nether.mob.EntityFlamePig;
import com.rentanex.essencesmod.nether.mob.EntityInfernoBeast;
import com.rentanex.essencesmod.nether.mob.EntityInfusedBlaze;
import com.rentanex.essencesmod.nether.mob.EntityLavaGhast;
import com.rentanex.essencesmod.nether.mob.FireLine;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityBlaze;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.monster.EntityPigZombie;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntityWitherSkeleton;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.apache.logging.log4j.Logger;

public class EssencesEvent {

    /**
     * UUIDs of every entity that processMob has handled. Entries are never removed here, so a
     * second conversion attempt on the same entity, from any handler, does nothing.
     */
    private static Set<UUID> processeduuids = new HashSet<UUID>();
    /**
     * Replacement table that EntitySpawn scans in order. A row fires with probability 1/chance, so
     * 16 means 1 in 16. The five EntityEnderman rows are rolled one after another, but the first
     * success records the UUID. Later rows then cannot act on that enderman, even when the winning
     * row (EntityMagicMite) leaves it alive.
     */
    private static Spawn[] spawns = {
	    		new Spawn(EntityZombie.class, e -> !e.func_130014_f_().func_72935_r(), 16, (Entity entity, World world) -> {
	    			processMob(entity, w -> new EntityChargedZombie(w), true);
	    		}),
	    		new Spawn(EntitySkeleton.class, e -> !e.func_130014_f_().func_72935_r(), 24, (Entity entity, World world) -> {
	    			processMob(entity, w -> new EntityChargedSkeleton(w), true);
	    		}),
	    		new Spawn(EntityCreeper.class, e -> !e.func_130014_f_().func_72935_r(), 40, (Entity entity, World world) -> {
	    			processMob(entity, w -> new EntityChargedCreeper(w), true);
	    		}),
	    		new Spawn(EntityEnderman.class, e -> e.field_71093_bK != 0, 100, (Entity entity, World world) -> {
	    			processMob(entity, w -> new EntityChargedEnderman(w), true);
	    		}),
	    		new Spawn(EntityPigZombie.class, e -> e.field_71093_bK == -1, 12, (Entity entity, World world) -> {
	    			processMob(entity, w -> new EntityFlamePig(w), true);
	    		}),
	    		new Spawn(EntityWitherSkeleton.class, e -> e.field_71093_bK == -1, 3, (Entity entity, World world) -> {
	    			processMob(entity, w -> new EntityFireSkeleton(w), false);
	    		}),
	    		new Spawn(EntityBlaze.class, e -> e.field_71093_bK == -1, 15, (Entity entity, World world) -> {
	    			processMob(entity, w -> new EntityInfusedBlaze(w), true);
	    		}),
	    		new Spawn(EntityGhast.class, e -> e.field_71093_bK == -1, 70, (Entity entity, World world) -> {
	    			processMob(entity, w -> new EntityLavaGhast(w), false);
	    		}),
	    		new Spawn(EntityEnderman.class, e -> e.field_71093_bK != 0, 25, (Entity entity, World world) -> {
	    			processMob(entity, w -> new EntityMagicMite(w), false);
	    		}),
	    		new Spawn(EntityEnderman.class, e -> e.field_71093_bK != 0, 80, (Entity entity, World world) -> {
	    			processMob(entity, w -> new EntityEnderIllusion(w), true);
	    		}),
	    		new Spawn(EntityEnderman.class, new Predicate<Entity>() {

					// Accepts only when field_71093_bK is non-zero and the "EndCity" position that
					// func_190528_a finds lies within 36 of the entity on x and z; y is ignored.
					// For offsets of 30 and 20, 900 + 400 = 1300 exceeds 36² = 1296, so the row is
					// skipped.
					@Override
					public boolean apply(Entity e) {
						if (e.field_71093_bK != 0) {
		    				BlockPos pos = e.func_130014_f_().func_190528_a("EndCity", 
		    						e.func_180425_c(), false);
		    				if (pos != null) {
		    					if (Math.pow(e.field_70165_t - pos.func_177958_n(), 2) + Math.pow(e.field_70161_v - pos.func_177952_p(), 2) < Math.pow(36, 2)) {
		    						return true;
		    					}
		    				}
		    			}
						return false;
					}
	    		}, 7, (Entity entity, World world) -> {
	    			processMob(entity, w -> new EntityLevitator(w), true);
	    		}),
	    		new Spawn(EntityEnderman.class, e -> e.field_71093_bK != 0, 160, (Entity entity, World world) -> {
	    			processMob(entity, w -> new EntityEnderWizard(w), true);
	    		})
    		};
    /**
     * One replacement rule: the exact entity class, a condition, the chance denominator, and the
     * action to run when the roll succeeds. EntitySpawn reads the package-private fields directly.
     */
    public static class Spawn {
    	Class<? extends Entity> cls;
    	Predicate<Entity> condition;
    	int chance;
    	IFunctionVoid toDo;
    	public Spawn(Class<? extends Entity> cls, Predicate<Entity> condition, int chance, IFunctionVoid toDo) {
    		this.cls = cls;
    		this.condition = condition;
    		this.chance = chance;
    		this.toDo = toDo;
    	}
    }
    public interface IFunctionVoid {
        void run(Entity entity, World world);
    }
    /**
     * Runs on every CheckSpawn. Classes are compared with equals, so a subclass of a listed type
     * never matches a row.
     */
    @SubscribeEvent
    public void EntitySpawn(LivingSpawnEvent.CheckSpawn e) {
    	Entity entity = e.getEntity();
    	// When field_72995_K is set on the entity's world, nothing is recorded or replaced.
    	if (entity.func_130014_f_().field_72995_K) {
			return;
		}
    	// This is recorded before the spawner check, so mobs from spawners also feed baseHealth.
    	// Each spawn overwrites its class's entry, so the latest value wins.
    	if (entity instanceof EntityLivingBase) {
    		baseHealth.put(((EntityLivingBase) entity).getClass(), ((EntityLivingBase) entity).func_110138_aP());
    	}
    	// Mobs that come from a spawner keep their vanilla form.
    	if (e.getSpawner() != null) {
    		return;
    	}
    	World world = entity.func_130014_f_();
    	for (Spawn s : spawns) {
    		if (entity.getClass().equals(s.cls)) {
    			if (s.condition.apply(entity)) {
    				// Math.random() lies in [0,1), so the roll passes with probability 1/chance.
    				// With chance 3, it passes when the draw is below 1/3.
    				if (Math.random() * s.chance < 1) {
            			s.toDo.run(entity, world);
            		}
    			}
    		}
    	}
    	// For any class spawning with field_71093_bK equal to -1, an EntityInfernoBeast is added
    	// beside it when none is within 400; the original is kept. If a row above already
    	// converted this entity, processMob skips it.
    	if (entity.field_71093_bK == -1 && 
    			world.func_175644_a(EntityInfernoBeast.class, 
    					beast -> entity.func_70032_d(beast) < 400).isEmpty()) {
    		processMob(entity, w -> new EntityInfernoBeast(w), false);
    	}
    	// Same rule for field_71093_bK equal to 1: an EntityEnderMystic is added when none is
    	// within 800, and the original stays.
    	if (entity.field_71093_bK == 1 && 
    			world.func_175644_a(EntityEnderMystic.class, 
    					mystic -> entity.func_70032_d(mystic) < 800).isEmpty()) {
    		processMob(entity, w -> new EntityEnderMystic(w), false);
    	}
    	// Only mobs that processMob converted above are recorded; a mob that passed every roll
    	// stays unrecorded, so the lightning conversions can still take it.
    }
    /**
     * Each strike rolls again, for the exact vanilla classes only, at 0.6, 0.5, 0.35 and 0.25. A
     * failed roll records nothing, so a later strike can still convert the mob. A success records
     * the UUID, as does an earlier spawn conversion, and either blocks any further change.
     */
    @SubscribeEvent
    public void onStruckByLightning(EntityStruckByLightningEvent e) {
    	Entity entity = e.getEntity();
    	if (entity.getClass().equals(EntityZombie.class)) {
    		if (Math.random() < 0.6) {
    			processMob(entity, w -> new EntityChargedZombie(w), true);
    		}
    	}
    	if (entity.getClass().equals(EntitySkeleton.class)) {
    		if (Math.random() < 0.5) {
    			processMob(entity, w -> new EntityChargedSkeleton(w), true);
    		}
    	}
    	if (entity.getClass().equals(EntityCreeper.class)) {
    		if (Math.random() < 0.35) {
    			processMob(entity, w -> new EntityChargedCreeper(w), true);
    		}
    	}
    	if (entity.getClass().equals(EntityEnderman.class)) {
    		if (Math.random() < 0.25) {
    			processMob(entity, w -> new EntityChargedEnderman(w), true);
    		}
    	}
    }
    /**
     * Builds the replacement through getMob, puts it at the original's coordinates, runs
     * func_180482_a with the local difficulty and null, and adds it to the world. The UUID is
     * stored before these steps, so the entity counts as handled even if one of them throws. With
     * doSetDead false, the original stays and the new mob appears on top of it.
     */
    private static void processMob(Entity entity, IFunctionReturnEntity getMob, boolean doSetDead) {
    	UUID uuid = entity.func_110124_au();
    	if (!processeduuids.contains(uuid)) {
    		processeduuids.add(uuid);
    		World world = entity.func_130014_f_();
			EntityLiving mob = getMob.getEntity(world);
			mob.func_70107_b(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
			mob.func_180482_a(world.func_175649_E(new BlockPos(entity)), null);
	        world.func_72838_d(mob);
	        if (doSetDead) {
	        	entity.func_70106_y();
	        }
	}
    	
    }
    public interface IFunctionReturnEntity {
        EntityLiving getEntity(World world);
    }
    /**
     * Runs at LOWEST priority. Only a placed Blocks.field_150465_bP whose func_176201_c value is 1
     * is examined. pos is the block directly under it, and the pattern needs the electric essence
     * there.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onBlockPlace(BlockEvent.PlaceEvent e) {
    	if (e.getState().func_177230_c().equals(Blocks.field_150465_bP)) {
        	if (e.getState().func_177230_c().func_176201_c(e.getState()) == 1) {
        		BlockPos pos = e.getPos().func_177977_b();
        		World world = e.getWorld();
        		// Electric essence on soul sand, with a block and skull on either side (east/west or north/south)
        		if (world.func_180495_p(pos).func_177230_c().equals(ModBlocks.electricEssence) && 
        				world.func_180495_p(pos.func_177977_b()).func_177230_c().equals(Blocks.field_150425_aM) && 
        				((world.func_180495_p(pos.func_177974_f()).func_177230_c().equals(Blocks.field_150425_aM) && 
        						world.func_180495_p(pos.func_177976_e()).func_177230_c().equals(Blocks.field_150425_aM) && 
        						world.func_180495_p(pos.func_177984_a().func_177974_f()).func_177230_c().equals(Blocks.field_150465_bP) && 
        						world.func_180495_p(pos.func_177984_a().func_177974_f()).func_177230_c().func_176201_c(
        								e.getState()) == 1 && 
        						world.func_180495_p(pos.func_177984_a().func_177976_e()).func_177230_c().equals(Blocks.field_150465_bP) && 
        						world.func_180495_p(pos.func_177984_a().func_177976_e()).func_177230_c().func_176201_c(
        								e.getState()) == 1) || 
        					(world.func_180495_p(pos.func_177978_c()).func_177230_c().equals(Blocks.field_150425_aM) && 
        							world.func_180495_p(pos.func_177968_d()).func_177230_c().equals(Blocks.field_150425_aM) && 
        							world.func_180495_p(pos.func_177984_a().func_177978_c()).func_177230_c().equals(Blocks.field_150465_bP) && 
        							world.func_180495_p(pos.func_177984_a().func_177978_c()).func_177230_c().func_176201_c(
        									e.getState()) == 1 && 
        							world.func_180495_p(pos.func_177984_a().func_177968_d()).func_177230_c().equals(Blocks.field_150465_bP) && 
        							world.func_180495_p(pos.func_177984_a().func_177968_d()).func_177230_c().func_176201_c(
        									e.getState()) == 1))) {
        			// Clears the 5×5×5 cube centred on the essence block. Every breakable block
        			// with hardness below 10 is removed without drops, including the skulls, soul
        			// sand and essence of the pattern itself; unbreakable ones (hardness -1) stay.
        			for (int i = -2; i <= 2; i++) {
        				for (int j = -2; j <= 2; j++) {
        					for (int k = -2; k <= 2; k++) {
        						float hardness = world.func_180495_p(pos.func_177982_a(i, j, k)).func_185887_b(world, pos.func_177982_a(i, j, k));
        						if (hardness >= 0 && hardness < 10) {
        							world.func_175655_b(pos.func_177982_a(i, j, k), false);
        						}
        					}
        				}
        			}
        			// Spawned at pos after the cube has been cleared, so the pattern blocks are
        			// already gone.
        			EntityChargedWither chargedWither = new EntityChargedWither(world);
        			chargedWither.func_70634_a(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        			chargedWither.func_180482_a(world.func_175649_E(pos), null);
        		    world.func_72838_d(chargedWither);
        		}
        	}
        }
    }
    /**
     * Latest func_110138_aP value seen at CheckSpawn for each entity class. maxHealthBonus reads
     * it and falls back to 20 for a class with no entry.
     */
    private static HashMap<Class<? extends EntityLivingBase>, Float> baseHealth = new HashMap<Class<? extends EntityLivingBase>, Float>();
    
    /**
     * Appends a new item entity to the event's drop list at the dying entity's position; meta
     * becomes the ItemStack's third argument.
     */
    private void addDrop(Entity entity, Item item, int amount, LivingDropsEvent e, int meta) {
        e.getDrops().add(new EntityItem(entity.field_70170_p, entity.field_70165_t, entity.field_70163_u, entity.field_70161_v,
        		new ItemStack(item, amount, meta)));
    }
    
    /**
     * Drops are added only when the death's func_76346_g is an EntityChargedCreeper. The tests use
     * instanceof and do not exclude each other, so an entity of several listed types gets one
     * Items.field_151144_bL stack per match, with meta 2, 0, 4 or 1.
     */
    @SubscribeEvent
    public void changeDrops(LivingDropsEvent e) {
        Entity entity = e.getEntity();
        if (e.getSource().func_76346_g() instanceof EntityChargedCreeper) {
            if (entity instanceof EntityZombie) {
            	addDrop(entity, Items.field_151144_bL, 1, e, 2);
            }
            if (entity instanceof EntitySkeleton) {
            	addDrop(entity, Items.field_151144_bL, 1, e, 0);
            }
            if (entity instanceof EntityCreeper) {
            	addDrop(entity, Items.field_151144_bL, 1, e, 4);
            }
            if (entity instanceof EntityWitherSkeleton) {
            	addDrop(entity, Items.field_151144_bL, 1, e, 1);
            }
        }
    }
    private static Logger logger = EssencesMod.getLogger();
    /**
     * Reads a public static float[] by name through reflection and returns the element at index. A
     * missing field, a non-array field or a failed access returns -1 after printing or logging. A
     * non-float array or an out-of-range index throws instead, because those exceptions are not
     * caught.
     */
    static float getStaticArrayItem(Class cls, String name, int index) {
    	Field field;
		try {
			field = cls.getField(name);
			if (field.getType().isArray()) {
            	float[] values = (float[]) field.get(null);
            	return values[index];
	    	} else {
	            logger.info("Static field is not an array!");
	    	}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
    	return -1;
    }
    /**
     * Invokes a public static method that takes one LivingHurtEvent, with a null receiver, and
     * unboxes its result as a float. Any reflection failure, including an exception thrown inside
     * the method, prints the trace and returns -1.
     */
    static float callStaticMethod(Class cls, String name, LivingHurtEvent ev) {
    	Method method;
		try {
			method = cls.getMethod(name, new Class[] {LivingHurtEvent.class});
			return (float) method.invoke(null, ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
        return -1;
    }
    /**
     * onLivingUpdate indexes the rows of armorSets by this array, so both must list electric,
     * nether and ender in the same order.
     */
    private static Class[] armorSetClasses = {ElectricArmor.class, NetherArmor.class, EnderArmor.class};
    /**
     * Runs first (HIGHEST) and also for cancelled events. The divisor starts at 1 and adds each
     * set's reduceDamage result. If those return 2, 3 and 0, reduce is 6 and 12 damage becomes 2.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
    public void reduceDamage(LivingHurtEvent e) {
    	float reduce = 1;
    	for (Class c : armorSetClasses) {
    		reduce += callStaticMethod(c, "reduceDamage", e);
    		
    	}
    	// When reduce exceeds 19 and the amount exceeds 1e9, the amount is set to 1 and still
    	// divided below, for example 1/20 = 0.05.
    	if (reduce > 19 && e.getAmount() > 1000000000) {
    		e.setAmount(1);
    	}
        e.setAmount((e.getAmount() / reduce));
    }
    
    /**
     * UUIDs whose first armor-slot change has been seen; maxHealthBonus rewrites the attribute
     * only from the second change onward.
     */
    private static ArrayList<UUID> entitiesWithArmor = new ArrayList<UUID>();
    
    protected static final UUID MAX_HEALTH_UUID = UUID.fromString("01712f7e-776c-4d28-a28f-0fe6cb491ad9");
    /**
     * getHealthBonus uses this slot order, so HEALTH_BOOST arrays are indexed head first: 0 is
     * HEAD and 3 is FEET.
     */
    private static EntityEquipmentSlot[] slots = {
    		EntityEquipmentSlot.HEAD, 
    		EntityEquipmentSlot.CHEST, 
    		EntityEquipmentSlot.LEGS, 
    		EntityEquipmentSlot.FEET
    };
    /**
     * Compares the exact class of the item in slots[piece] with each armor set class and adds that
     * class's HEALTH_BOOST[piece]. The compound += truncates the float to an int, so a value of
     * 2.5 adds 2.
     */
    private int getHealthBonus(EntityLivingBase entity, int piece) {
    	int bonus = 0;
    	for (int i = 0; i < armorSetClasses.length; i++) {
        	Class c = armorSetClasses[i];
        	if (entity.func_184582_a(slots[piece]).func_77973_b().getClass().equals(c)) {
				bonus += getStaticArrayItem(c, "HEALTH_BOOST", piece);
			}
    	}
    	return bonus;
    }
    /**
     * Runs last, also for cancelled attacks. For players already in healthShould, it lowers the
     * tracked value by the raw attack amount. Players enter the map only in onLivingUpdate.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public void onLivingAttack(LivingAttackEvent e) {
    	EntityLivingBase entity = e.getEntityLiving();
    	if (entity instanceof EntityPlayer) {
    		if (healthShould.containsKey(entity)) {
    			healthShould.put((EntityPlayer) entity, 
    					healthShould.get(entity) - e.getAmount());
    		}
    	}
    }
    /**
     * Raises the tracked value by the heal amount, capped at the player's func_110138_aP value.
     * Only players already tracked are affected.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public void onLivingHeal(LivingHealEvent e) {
    	EntityLivingBase entity = e.getEntityLiving();
    	if (entity instanceof EntityPlayer) {
    		if (healthShould.containsKey(entity)) {
    			healthShould.put((EntityPlayer) entity, 
    					Math.min(entity.func_110138_aP(), 
    							healthShould.get(entity) + e.getAmount()));
    		}
    	}
    }

    /**
     * Tracked value for each player, keyed by the player object and refreshed at the end of each
     * server-side update.
     */
    private static HashMap<EntityPlayer, Float> healthShould = new HashMap<EntityPlayer, Float>();
    /**
     * On the server, the gap is handled when the tracked value exceeds the current func_110143_aJ
     * by more than 0.09 and the current value is above 0.01. The gap is divided by the armor
     * divisor and subtracted from the tracked value through func_70606_j. Example: tracked 20,
     * current 14 and reduce 3 give 20 - 6/3 = 18.
     */
    @SubscribeEvent(receiveCanceled = true)
    public void onLivingUpdate(LivingEvent.LivingUpdateEvent e) {
    	EntityLivingBase entity = e.getEntityLiving();
		if (!entity.func_130014_f_().field_72995_K) {
			if (entity instanceof EntityPlayer) {
				EntityPlayer player = (EntityPlayer) entity;
				if (player.func_110143_aJ() > 0.01 && healthShould
						.containsKey(player) && 
						healthShould.get(player) > player.func_110143_aJ() + 0.09) {
					float reduce = 1;
					// Slots are listed head to feet, matching column i of armorSets.
					ItemStack[] entitySlots = new ItemStack[] {
						player.func_184582_a(EntityEquipmentSlot.HEAD),
						player.func_184582_a(EntityEquipmentSlot.CHEST),
						player.func_184582_a(EntityEquipmentSlot.LEGS),
						player.func_184582_a(EntityEquipmentSlot.FEET)
					};
					Item[][] armorSets = {
						{
							ModItems.electricHelmet, 
							ModItems.electricChestplate, 
							ModItems.electricLeggings, 
							ModItems.electricBoots
						},
						{
							ModItems.netherHelmet, 
							ModItems.netherChestplate, 
							ModItems.netherLeggings, 
							ModItems.netherBoots,
						},
	        			{
							ModItems.enderHelmet, 
							ModItems.enderChestplate, 
							ModItems.enderLeggings, 
							ModItems.enderBoots
						}
	        		};
					// ARMOR arrays are read at index 3 - i, feet first, which is the reverse of
					// the HEALTH_BOOST order.
					for (int i = 0; i < 4; i++) {
						ItemStack slot = entitySlots[i];
	            		for (int j = 0; j < armorSetClasses.length; j++) {
		            		if (slot.func_77973_b().equals(armorSets[j][i])) {
		            			reduce += getStaticArrayItem(armorSetClasses[j], 
		            					"ARMOR", 3 - i);
		            			// Each matching piece gains gap/4 divided by (level/3 + 1), where
		            			// level is its Enchantments.field_185307_s level and /3 is integer
		            			// division. A gap of 6 at level 3 gives 6/4/2 = 0.75, which goes
		            			// through EssencesMisc.roundChance before func_77964_b.
		            			slot.func_77964_b(EssencesMisc.roundChance(slot.func_77952_i() + 
		            					(healthShould.get(player) - 
		            							player.func_110143_aJ()) / 4 / 
		            					(EnchantmentHelper.func_77506_a(Enchantments.field_185307_s, slot) / 3 
		            							+ 1)));
		            			// Once func_77952_i reaches func_77958_k, the stack is shrunk by
		            			// one.
		            			if (slot.func_77952_i() >= slot.func_77958_k()) {
		            				slot.func_190918_g(1);
		            			}
		            		}
	            		}
					}
					player.func_70606_j(healthShould.get(player) - 
								(healthShould.get(player) - 
										player.func_110143_aJ()) / 
								reduce);
				}
				// Runs on every server-side player update, including the first, and that first run
				// is what adds the player to healthShould.
				healthShould.put(player, player.func_110143_aJ());
			}
		}
		// Applies to every living entity, outside the field_72995_K check: any of these three
		// fields that is infinite is reset to 0.
		if (Double.isInfinite(entity.field_70159_w)) {
			entity.field_70159_w = 0;
		}
		if (Double.isInfinite(entity.field_70181_x)) {
			entity.field_70181_x = 0;
		}
		if (Double.isInfinite(entity.field_70179_y)) {
			entity.field_70179_y = 0;
		}
	}
    /**
     * Does its work only in the START phase. Each fire line moves 0.8 along its direction per
     * tick, and only the 0.8 segment just past dist is drawn and can hit entities.
     */
    @SubscribeEvent
    public void onGameTick(TickEvent.ServerTickEvent e) {
    	// Any exception silently ends this tick's pass. Lines and clouds not yet reached, and
    	// removals still pending, wait for a later tick.
    	try {
			if (e.phase.equals(TickEvent.Phase.START)) {
				List<FireLine> toRemove = new ArrayList<FireLine>();
				for (FireLine line : FireLineShooter.fireLines) {
					float step = 1f / 25;
					// With damage 16, radInner is 3 and radOuter is 7.
					float radInner = (float) (Math.sqrt(line.damage) - 1);
					float radOuter = (float) (radInner + Math.sqrt(line.damage));
					// The flames are sent from the shooter's server world to the players near them.
					WorldServer world = (WorldServer) line.shooter.func_130014_f_();
					if (world != null) {
						// Points run from dist to dist + 0.8 in steps of 0.04, scaled along the
						// normalised direction and offset from start.
						for (float i = 0; i <= 0.8f; i += step) {
							Vec3d point = line.direction;
							point = point.func_186678_a((line.dist + i) / point.func_72433_c());
							point = point.func_72441_c(line.start.field_72450_a, line.start.field_72448_b, line.start.field_72449_c);
							world.func_175739_a(EnumParticleTypes.FLAME, point.field_72450_a, point.field_72448_b, point.field_72449_c, 1, 0.0D, 0.0D, 0.0D, 0.0D, new int[0]);
						}
					}
					// Candidates are the entities other than the shooter inside its bounding box
					// grown by radMaxDist. The line's start and direction then decide which are
					// actually hit.
					List<Entity> entityList = 
							line.shooter.func_130014_f_().func_72839_b(line.shooter, 
									line.shooter.func_174813_aQ().func_186662_g(line.radMaxDist));
					for (Entity entity : entityList) {
						Vec3d vecToEntity = new Vec3d(
								entity.field_70165_t - line.start.field_72450_a, 
								entity.field_70163_u - line.start.field_72448_b, 
								entity.field_70161_v - line.start.field_72449_c
						);
						// Perpendicular distance from the line: sqrt(|v|² - (d·v)²/|d|²). went is
						// the length of v projected onto d.
						double distance = Math.sqrt(
								vecToEntity.func_189985_c() - 
								Math.pow(line.direction.func_72430_b(vecToEntity), 2) / 
								line.direction.func_189985_c());
						double went = 
								vecToEntity.func_72430_b(
										line.direction) / 
								line.direction.func_72433_c();
						if (went > line.dist) {
							if (went <= line.dist + 0.8f) {
								if (distance < radOuter) {
									entity.func_70015_d(6);
									// Damage falls off smoothly with distance. With damage 16,
									// distance 1 gives 16/2 = 8, and distance 3 gives 4 from
									// either formula. Distance 5 gives 4 - 2 = 2, and the value
									// reaches 0 at 7.
									if (distance > radInner) {
										EssencesMisc.attack((float) (Math.sqrt(line.damage) - 
											(distance - radInner)), entity, DamageSource.func_76358_a(line.shooter));
									} else {
										EssencesMisc.attack((float) (line.damage / 
												(distance + 1)), entity, DamageSource.func_76358_a(line.shooter));
									}
								}
							}
						}
					}
					// A line is still processed on its last tick and is dropped once its next
					// segment would pass radMaxDist. Removal is deferred so the list is not
					// changed while it is being iterated.
					if (line.dist + 0.8f > line.radMaxDist) {
						toRemove.add(line);
					}
					line.dist += 0.8f;
				}
				for (FireLine line : toRemove) {
					FireLineShooter.fireLines.remove(line);
				}
				List<EntityEnderFireball.EnderMagicCloud> cloudsToRemove = new ArrayList<EntityEnderFireball.EnderMagicCloud>();
				// Each cloud ticks once per server tick and is removed when ticksExisted reaches
				// duration.
				for (EntityEnderFireball.EnderMagicCloud cloud : EntityEnderFireball.clouds) {
					cloud.tick();
					if (cloud.ticksExisted >= cloud.duration) {
						cloudsToRemove.add(cloud);
					}
				}
				for (EntityEnderFireball.EnderMagicCloud cloud : cloudsToRemove) {
					EntityEnderFireball.clouds.remove(cloud);
				}
			}
    	} catch (Exception exception) {
    	}
    }
    /**
     * Hand-slot changes are ignored. The first armor change for a UUID only registers it. Later
     * changes set the attribute through func_111128_a to the class's baseHealth (20 if none) plus
     * the four slot bonuses, for example 20 + 4 = 24.
     */
    @SubscribeEvent(receiveCanceled = true)
    public void maxHealthBonus(LivingEquipmentChangeEvent e) {
    	EntityLivingBase entity = e.getEntityLiving();
    	int bonus = 
    		this.getHealthBonus(entity, 0) + 
    		this.getHealthBonus(entity, 1) + 
    		this.getHealthBonus(entity, 2) + 
    		this.getHealthBonus(entity, 3);
    	UUID key = entity.func_110124_au();
    	IAttributeInstance healthAttribute = entity.func_110148_a(SharedMonsterAttributes.field_111267_a);
    	
    	if (e.getSlot() != EntityEquipmentSlot.MAINHAND && e.getSlot() != EntityEquipmentSlot.OFFHAND) {
    		if (!entitiesWithArmor.contains(key)) {
    			entitiesWithArmor.add(key);
    		} else if (entitiesWithArmor.contains(key)) {
    			healthAttribute.func_111128_a((baseHealth.get(entity.getClass()) == null ? 20 : baseHealth.get(entity.getClass())) + bonus);
    		}
    	}
    }
}
