/*
 * Handles server-side entity events for two armor sets and for creepers. It records a value per
 * living-entity class and sometimes strikes newly joined or spawning creepers with lightning, at
 * most once per UUID. It also adds extra drops, divides incoming damage by amounts the armor
 * classes report, and resets an entity's health attribute base when its armor changes. Each class
 * in armorSetClasses is read by reflection: it must expose a public static
 * reduceDamage(LivingHurtEvent) and a public static int array HEALTH_BOOST indexed like slots. All
 * state is static, so it is shared across every event and instance.
 */
package com.rentanex.essencesmod;

import com.rentanex.essencesmod.electric.ElectricArmor;
import com.rentanex.essencesmod.nether.NetherArmor;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.apache.logging.log4j.Logger;

public class EntityEvent {
	/**
	 * UUIDs of creepers already handed to processCreeper; nothing removes entries, so each creeper
	 * is struck at most once while the game runs.
	 */
	private static ArrayList<UUID> processeduuids;
	protected static final UUID MAX_HEALTH_UUID = UUID.fromString("01712f7e-776c-4d28-a28f-0fe6cb491ad9");
	/**
	 * Keyed by runtime class, so the latest value stored for any entity of a class replaces
	 * earlier ones.
	 */
	private static HashMap<Class<? extends EntityLivingBase>, Float> baseHealth = new HashMap<Class<? extends EntityLivingBase>, Float>();
	private static Logger logger = EssencesMod.getLogger();
	/**
	 * UUIDs of entities that have had an armor-slot equipment change.
	 */
	private static ArrayList<UUID> entitiesWithArmor;
	private static Class[] armorSetClasses = new Class[] {ElectricArmor.class, NetherArmor.class};
	/**
	 * Slot order matters: index 0 to 3 is the piece index passed to getHealthBonus and used in
	 * HEALTH_BOOST.
	 */
	private static EntityEquipmentSlot[] slots = new EntityEquipmentSlot[] {EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET};

	static {
		processeduuids = new ArrayList<UUID>();
		entitiesWithArmor = new ArrayList<UUID>();
	}

	@SubscribeEvent
	public void onEntityJoin(EntityJoinWorldEvent e) {
		Entity entity = e.getEntity();
		if (entity.func_130014_f_().field_72995_K) {
			// Client-side
			return;
		}
		if (entity instanceof EntityLivingBase) {
			boolean isWearingArmor = false;
			for (int i = 0; i < 4; i++) {
				Item item = ((EntityLivingBase) entity).func_184582_a(slots[i]).func_77973_b();
				for (Class armorClass : armorSetClasses) {
					// Matching uses exact class equality, so subclasses of an armor set class do
					// not count.
					if (item.getClass().equals(armorClass)) {
						isWearingArmor = true;
					}
				}
			}
			// Entities with any set piece in an armor slot are skipped, so only unarmored ones
			// feed baseHealth.
			if (!isWearingArmor) {
				baseHealth.put(((EntityLivingBase) entity).getClass(), ((EntityLivingBase) entity).func_110138_aP());
			}
		}
		if (!(entity instanceof EntityCreeper)) {
			return;
		}
		// 10% chance to charge the creeper
		// Math.random() is in [0, 1), so only values below 0.1 go on, about one in ten.
		if (Math.random() >= 0.1) {
			return;
		}
		processCreeper((EntityCreeper) entity);
	}

	@SubscribeEvent
	public void EntitySpawn(LivingSpawnEvent.CheckSpawn e) {
		Entity entity = e.getEntity();
		if (entity.func_130014_f_().field_72995_K) {
			// Client-side
			return;
		}
		if (entity instanceof EntityLivingBase) {
			// Unlike onEntityJoin, this stores the value without checking armor.
			baseHealth.put(((EntityLivingBase) entity).getClass(), ((EntityLivingBase) entity).func_110138_aP());
		}
		if (!(entity instanceof EntityCreeper)) {
			return;
		}
		// 10% chance to charge the creeper
		if (Math.random() >= 0.1) {
			return;
		}
		processCreeper((EntityCreeper) entity);
	}

	public void processCreeper(EntityCreeper creeper) {
		UUID uuid = creeper.func_110124_au();
		if (!processeduuids.contains(uuid)) {
			processeduuids.add(uuid);
			// Strike the creeper with a lightning effect through the server's task queue, on the
			// server thread
			((WorldServer) creeper.field_70170_p).func_73046_m().func_152344_a(new Runnable() {
				@Override
				public void run() {
					EntityLightningBolt lightning = new EntityLightningBolt(creeper.field_70170_p, creeper.field_70165_t, creeper.field_70163_u, creeper.field_70161_v, true);
					// Gives the bolt a UUID whose high bits are zero and whose low part lies in 0
					// to 999999.
					lightning.func_184221_a(new UUID(0L, (int) (Math.random() * 1E06)));
					creeper.func_70077_a(lightning);
					creeper.func_70066_B();
				}
			});
		}
	}

	@SubscribeEvent
	public void changeDrops(LivingDropsEvent e) {
		Entity entity = e.getEntity();
		// Both checks can match the same death, giving two pocketLightning items.
		if (e.getSource().func_76346_g() instanceof EntityLightningBolt) {
			addDrop(entity, ModItems.pocketLightning, 1, e);
		}
		if ((entity instanceof EntityCreeper)) {
			if (((EntityCreeper) entity).func_70830_n()) {
				addDrop(entity, ModItems.pocketLightning, 1, e);
			}
		}
	}

	@SubscribeEvent
	public void reduceDamage(LivingHurtEvent e) {
		// The divisor starts at 1 and each armor class adds its share; for example, shares of 0.5
		// and 0 give 1.5, so 6 damage becomes 4.
		float reduce = 1f;
		for (Class armorClass : armorSetClasses) {
			reduce += callStaticMethod(armorClass, "reduceDamage", e);
		}
		e.setAmount(e.getAmount() / (reduce));
	}

	private void addDrop(Entity entity, Item item, int amount, LivingDropsEvent e) {
		// The drop appears at the dying entity's position.
		e.getDrops().add(new EntityItem(entity.field_70170_p, entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, new ItemStack(item, amount)));
	}

	/**
	 * Adds the HEALTH_BOOST entry at index piece for the set class whose item is in slots[piece],
	 * or 0 if none matches; for example, piece 1 (CHEST) with an array of {2, 4, 3, 1} gives 4.
	 */
	private int getHealthBonus(EntityLivingBase entity, int piece) {
		int bonus = 0;
		for (int i = 0; i < armorSetClasses.length; i++) {
			Class armorClass = armorSetClasses[i];
			if (entity.func_184582_a(slots[piece]).func_77973_b().getClass().equals(armorClass)) {
				bonus += getStaticArrayItem(armorClass, "HEALTH_BOOST", piece);
			}
		}
		return bonus;
	}

	@SubscribeEvent
	public void maxHealthBonus(LivingEquipmentChangeEvent e) {
		EntityLivingBase entity = e.getEntityLiving();
		int bonus = getHealthBonus(entity, 0) + getHealthBonus(entity, 1) + getHealthBonus(entity, 2) + getHealthBonus(entity, 3);
		UUID key = entity.func_110124_au();
		IAttributeInstance healthAttribute = entity.func_110148_a(SharedMonsterAttributes.field_111267_a);
		// The body does not use armorClass, so it runs once per set class. On the first armor
		// change for a UUID, the first pass adds the key and the second pass already sets the
		// attribute, so every armor-slot change sets it.
		for (Class armorClass : armorSetClasses) {
			if (e.getSlot() != EntityEquipmentSlot.MAINHAND && e.getSlot() != EntityEquipmentSlot.OFFHAND) {
				if (!entitiesWithArmor.contains(key)) {
					entitiesWithArmor.add(key);
				} else if (entitiesWithArmor.contains(key)) {
					// Uses the class's recorded value, or 20 if none is recorded, plus the summed
					// bonus; for example, 20 plus 6 gives 26.
					healthAttribute.func_111128_a((baseHealth.get(entity.getClass()) == null ? 20 : baseHealth.get(entity.getClass())) + bonus);
				}
			}
		}
	}

	/**
	 * Reads a public static field through get(null) and casts it to int[]. It returns -1 if the
	 * field is missing, not an array, or not accessible.
	 */
	static int getStaticArrayItem(Class c, String name, int index) {
		try {
			Field f = c.getField(name); // Get a reference to the static field
			if (f.getType().isArray()) {
				int[] a = (int[]) f.get(null); // Get the array
				return a[index];
			}
			logger.info("Static field is not an array!");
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
	 * Looks up a public static method taking a LivingHurtEvent, calls it with a null receiver and
	 * unboxes the result to float; any of the caught reflection failures returns -1.
	 */
	static float callStaticMethod(Class c, String name, LivingHurtEvent ev) {
		try {
			Method method = c.getMethod(name, LivingHurtEvent.class);
			return ((float) method.invoke(null, ev));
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
}
