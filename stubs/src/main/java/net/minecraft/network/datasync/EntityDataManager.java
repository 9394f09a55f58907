// Stand-in for Minecraft's net.minecraft.network.datasync.EntityDataManager (not the game): an entity's synced fields, kept in a map by key.
package net.minecraft.network.datasync;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.entity.Entity;

public class EntityDataManager {
    /** Highest key id handed out per entity class. */
    private static final Map<Class<?>, Integer> NEXT_ID_MAP = new HashMap<Class<?>, Integer>();

    private final Entity entity;
    private final Map<DataParameter<?>, Object> entries = new IdentityHashMap<DataParameter<?>, Object>();

    public EntityDataManager(Entity entityIn) {
        this.entity = entityIn;
    }

    /** createKey: the next id after every key of this class and its superclasses. */
    public static <T> DataParameter<T> func_187226_a(Class<? extends Entity> clazz, DataSerializer<T> serializer) {
        int id = -1;
        synchronized (NEXT_ID_MAP) {
            for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
                Integer last = NEXT_ID_MAP.get(c);
                if (last != null) {
                    id = last;
                    break;
                }
            }
            id++;
            NEXT_ID_MAP.put(clazz, id);
        }
        return serializer.func_187161_a(id);
    }

    /** register: adds the key with its first value; a key may be registered once. */
    public <T> void func_187214_a(DataParameter<T> key, T value) {
        if (entries.containsKey(key)) {
            throw new IllegalArgumentException("Duplicate id value for " + key.func_187155_a() + "!");
        }
        entries.put(key, value);
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T func_187225_a(DataParameter<T> key) {
        if (!entries.containsKey(key)) {
            throw new IllegalArgumentException("Unknown data parameter " + key.func_187155_a());
        }
        return (T) entries.get(key);
    }

    /** set: stores the value; a change is told to the entity (notifyDataManagerChange). */
    public <T> void func_187227_b(DataParameter<T> key, T value) {
        Object old = func_187225_a(key);
        if (old == null ? value != null : !old.equals(value)) {
            entries.put(key, value);
            entity.func_184206_a(key);
        }
    }
}
