// Stand-in for Forge's net.minecraftforge.fml.common.registry.EntityRegistry (not Forge): keeps each mod entity's registration and builds entities by name.
package net.minecraftforge.fml.common.registry;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class EntityRegistry {

    /** What one registerModEntity call gave. Egg colours are 0 when hasEgg is false. */
    public static class EntityRegistration {
        public final ResourceLocation registryName;
        public final Class<? extends Entity> entityClass;
        public final String entityName;
        public final int modId;
        public final Object mod;
        public final int trackingRange;
        public final int updateFrequency;
        public final boolean sendsVelocityUpdates;
        public final boolean hasEgg;
        public final int eggPrimary;
        public final int eggSecondary;

        EntityRegistration(ResourceLocation registryName, Class<? extends Entity> entityClass, String entityName, int id, Object mod,
                int trackingRange, int updateFrequency, boolean sendsVelocityUpdates, boolean hasEgg, int eggPrimary, int eggSecondary) {
            this.registryName = registryName;
            this.entityClass = entityClass;
            this.entityName = entityName;
            this.modId = id;
            this.mod = mod;
            this.trackingRange = trackingRange;
            this.updateFrequency = updateFrequency;
            this.sendsVelocityUpdates = sendsVelocityUpdates;
            this.hasEgg = hasEgg;
            this.eggPrimary = eggPrimary;
            this.eggSecondary = eggSecondary;
        }
    }

    private static final List<EntityRegistration> entries = new ArrayList<EntityRegistration>();

    public static void registerModEntity(ResourceLocation registryName, Class<? extends Entity> entityClass, String entityName, int id, Object mod,
            int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        add(new EntityRegistration(registryName, entityClass, entityName, id, mod, trackingRange, updateFrequency, sendsVelocityUpdates, false, 0, 0));
    }

    public static void registerModEntity(ResourceLocation registryName, Class<? extends Entity> entityClass, String entityName, int id, Object mod,
            int trackingRange, int updateFrequency, boolean sendsVelocityUpdates, int eggPrimary, int eggSecondary) {
        add(new EntityRegistration(registryName, entityClass, entityName, id, mod, trackingRange, updateFrequency, sendsVelocityUpdates, true, eggPrimary, eggSecondary));
    }

    private static void add(EntityRegistration entry) {
        for (EntityRegistration old : entries) {
            if (old.registryName.toString().equals(entry.registryName.toString())) {
                throw new IllegalStateException("Entity name " + entry.registryName + " is already registered");
            }
        }
        entries.add(entry);
    }

    /** Every registration, in the order made. */
    public static List<EntityRegistration> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    /** The registration with this registry name ("essencesmod:flame_pig"), or null. */
    public static EntityRegistration getEntry(ResourceLocation registryName) {
        for (EntityRegistration entry : entries) {
            if (entry.registryName.toString().equals(registryName.toString())) {
                return entry;
            }
        }
        return null;
    }

    /** Builds a new entity of the registered name through its (World) constructor, or null if the name is unknown. */
    public static Entity createEntity(ResourceLocation registryName, World world) {
        EntityRegistration entry = getEntry(registryName);
        if (entry == null) {
            return null;
        }
        try {
            Constructor<? extends Entity> constructor = entry.entityClass.getConstructor(World.class);
            return constructor.newInstance(world);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build entity " + registryName, e);
        }
    }
}
